/*
 * Runs ApiRequest and BaseApiRequest against the BackendServer that AppHarness.WithBackend
 * provides, then checks what the server recorded in server.calls and server.store. The first test
 * chains an SMS code, registration, password login and profile calls, blocking on each observable
 * in turn. Storing the login token in AppSettings is what lets the later profile calls be
 * accepted. The second test stores a token, sends a raw GET, and expects ErrorTyp.TOKEN_INVALID, a
 * CountFlag posted on the default EventBus and a cleared token. forgetToken resets the stored
 * token after every test so no session carries into the next one.
 */
package cn.com.zallaro.shellbusiness.api;

import android.content.Context;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;
import cn.com.zallaro.shellbusiness.AppHarness;
import cn.com.zallaro.shellbusiness.bean.RegisterBean;
import cn.com.zallaro.shellbusiness.bean.company.CompanyInfoBean;
import cn.com.zallaro.shellbusiness.event.CountFlag;
import cn.com.zallaro.shellbusiness.helper.AppSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The network layer (ApiRequest, BaseApiRequest, the interceptors) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest extends AppHarness.WithBackend {
    /**
     * Robolectric's application context, through which AppSettings reads and writes the token.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs after each test, even a failed one, and writes the same empty token value the
     * forced-logout test expects to find after clearing.
     */
    @After
    public void forgetToken() {
        AppSettings.saveAuthToken(context, "");
    }

    /**
     * Walks server.calls from the end, so when a path was called more than once the most recent
     * call wins; an AssertionError fails the test instead of returning null.
     */
    private BackendServer.Call last(String path) {
        for (int i = server.calls.size() - 1; i >= 0; i--) {
            if (server.calls.get(i).path.equals(path)) {
                return server.calls.get(i);
            }
        }
        throw new AssertionError("no call to " + path);
    }

    @Test
    public void registerLoginAndProfileGoThroughTheInterceptors() throws Exception {
        String phone = "13900000001";
        // A code of 0 is taken as success throughout; the issued SMS code is read back from
        // store.smsCodes instead of from a real message.
        assertEquals(0, ApiRequest.getInstance().getValidateCode(phone, 1).blockingFirst().getCode());
        String code = server.store.smsCodes.get(phone);
        ApiBean<RegisterBean> registered = ApiRequest.getInstance().register(phone, code, "abc123").blockingFirst();
        assertEquals(registered.getMessage(), 0, registered.getCode());
        // The user id returned by register must match the one the server stored for that phone's
        // account.
        assertEquals(server.store.accounts.get(phone).userId, registered.getData().getUserId());

        ApiBean login = ApiRequest.getInstance().doLogin(phone, "abc123").blockingFirst();
        assertEquals(login.getMessage(), 0, login.getCode());
        // read as LoginPresenter reads it
        JSONObject session = new JSONObject(login.getData().toString());
        // Login data has no typed bean, so it is re-parsed from its toString form before the
        // userId and token are read.
        assertEquals(registered.getData().getUserId(), session.getString("userId"));
        // None of doLogin's arguments supply appCode, terminal, valid_tag or the api_version
        // header, so finding them on the recorded call shows that the interceptors added them.
        BackendServer.Call call = last("user/passwordLogin");
        assertEquals("JZB_BUS_ADR", call.param("appCode"));
        assertEquals("JZB_BUS", call.param("terminal"));
        assertFalse(call.param("valid_tag").isEmpty());
        assertEquals("1.6.0000", call.headers.get("api_version"));

        AppSettings.saveAuthToken(context, session.getString("token"));
        // Before any profile has been saved, the server answers getCompanyInfo with 10101 instead
        // of 0.
        assertEquals(10101, ApiRequest.getInstance().getCompanyInfo("").blockingFirst().getCode());
        Map<String, String> profile = new HashMap<>();
        profile.put("simpleName", "Sample Co");
        profile.put("email", "hr@sample.example");
        assertEquals(0, ApiRequest.getInstance().saveCompanyInfo(profile).blockingFirst().getCode());
        // The token appears as a request parameter only after it was saved in AppSettings, so the
        // interceptor must read it for each request.
        assertEquals(session.getString("token"), last("company/info/save").param("token"));
        ApiBean<CompanyInfoBean> info = ApiRequest.getInstance().getCompanyInfo("").blockingFirst();
        assertEquals("Sample Co", info.getData().getSimpleName());
        assertEquals(phone, info.getData().getLoginNo());
    }

    public static class LogoutWatcher {
        CountFlag flag;

        @Subscribe
        public void onLogout(CountFlag flag) {
            this.flag = flag;
        }
    }

    @Test
    public void tokenInvalidReplyPostsForcedLogoutAndClearsToken() {
        AppSettings.saveAuthToken(context, "expired-token");
        LogoutWatcher watcher = new LogoutWatcher();
        EventBus.getDefault().register(watcher);
        // A one-element array lets the anonymous callback hand its result back to the enclosing
        // test method.
        final ErrorTyp[] result = new ErrorTyp[1];
        try {
            BaseApiRequest.getInstance().get("company/info/getInfo", new HashMap<String, String>(), new BaseCallback() {
                @Override
                public void error(ErrorTyp type) {
                    result[0] = type;
                }

                @Override
                public void responseData(String data) {
                    // Any data reply means the token error went unnoticed, so it fails the test at
                    // once.
                    throw new AssertionError(data);
                }
            });
            // Repeatedly idles Robolectric's main looper and yields to other threads until error()
            // sets result[0] or 10 seconds pass; on timeout result[0] stays null and the assertion
            // below fails.
            for (long end = System.currentTimeMillis() + 10000; result[0] == null && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.yield();
            }
        } finally {
            // Unregisters in finally so the watcher never stays on the shared default bus for
            // later tests.
            EventBus.getDefault().unregister(watcher);
        }
        assertEquals(ErrorTyp.TOKEN_INVALID, result[0]);
        assertNotNull(watcher.flag);
        // The forced-logout flag must carry the count 10004.
        assertEquals(10004, watcher.flag.getCount());
        assertEquals("", AppSettings.getAuthToken(context));
    }
}
