/*
 * Robolectric tests that drive the app's account screens against the harness's backend: login,
 * registration by SMS code, completing the company profile, resetting and changing the password,
 * and forced logout. Each test types into real views, clicks, and then checks what the app did:
 * the next activity it started, the latest toast or dialog, the auth token in AppSettings, the
 * cached company, and the records in server.store and server.calls. Helpers build on each other:
 * account prepares a signed-out user, login fills and submits the login form, and nextScreen and
 * toast wait for the app's asynchronous results. The shared ActivityStack and EventBus
 * registrations are reset before and after each test.
 */
package cn.com.zallaro.shellbusiness.modular.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.melvelio.shellbusiness.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.com.zallaro.shellbusiness.AppHarness;
import cn.com.zallaro.shellbusiness.api.ApiRequest;
import cn.com.zallaro.shellbusiness.helper.AppSettings;
import cn.com.zallaro.shellbusiness.modular.h5.WebPageActivity;
import cn.com.zallaro.shellbusiness.modular.main.MainActivity;
import cn.com.zallaro.shellbusiness.modular.password.AccountPasswordActivity;
import cn.com.zallaro.shellbusiness.modular.register.RegisterActivity;
import cn.com.zallaro.shellbusiness.modular.register.RegisterPerfectActivity;
import cn.com.zallaro.shellbusiness.util.ActivityStack;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account: log in, register and complete the profile, reset and change the password, forced logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppHarness.WithBackend {
    /**
     * The Robolectric application context, used to read and write the saved auth token and to
     * build intents to the activities under test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs both before and after each test so that neither leftovers from an earlier test nor this
     * test's own screens reach the next one.
     */
    @Before
    @After
    public void isolate() {
        // screens left by other tests must not answer this one's events
        for (Activity activity : ActivityStack.getInstance().getActivities()) {
            // Unregistering has to come before the clear below; once the list is emptied, the
            // activities that are still subscribed can no longer be reached.
            EventBus.getDefault().unregister(activity);
        }
        ActivityStack.getInstance().getActivities().clear();
    }

    /** An account with the password AppHarness.PASSWORD, signed out on this device. */
    private void account(String phone, String company) {
        // signIn creates the account on the server (company may be null) and leaves the device
        // logged in.
        AppHarness.signIn(server, phone, company);
        // Blanking the token and deleting the cached company rows make the device look signed out,
        // so any token or company found later must come from the login under test.
        AppSettings.saveAuthToken(context, "");
        DatabaseManager.getInstance().getDaoSession().getCompanyInfoBeanDao().deleteAll();
    }

    /**
     * The view with this id must exist in the activity's layout and be a TextView, or the cast
     * fails.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String toast() {
        // Toasts posted from asynchronous callbacks appear only after the main looper runs its
        // pending tasks, so it is idled before reading. The result is null when no toast has been
        // shown.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static boolean toastSays(String text) {
        // Polls toast() until the latest toast equals the text. If it never does within the 10000
        // limit, false is returned and the caller's assertTrue fails.
        return AppHarness.waitFor(() -> text.equals(toast()), 10000);
    }

    private static Intent nextScreen(Activity activity) {
        // peek does not remove the intent, so waiting leaves it in place. get then consumes it, so
        // a later call sees the next started activity. If none appears in time, get returns null
        // and screen(null) yields null, which fails the caller's assertEquals.
        AppHarness.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        // Accepts null so that the case where nothing was started becomes a plain assertion
        // failure instead of an exception.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private LoginActivity login(String phone, String password) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // anything is typed.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_mobile_login, phone);
        type(login, R.id.et_pass_word_login, password);
        AppHarness.click(login, R.id.btn_submit_login);
        return login;
    }

    @Test
    public void logInKeepsTheTokenLoadsTheCompanyAndOpensTheMainScreen() {
        account("13700000101", "Login Co");
        LoginActivity login = login("13700000101", AppHarness.PASSWORD);
        assertEquals(MainActivity.class.getName(), screen(nextScreen(login)));
        // The token the app saved must map to this same account in the server's token table. Since
        // account() blanked the token, this proves the login stored a fresh one.
        assertEquals(server.store.accounts.get("13700000101"), server.store.tokens.get(AppSettings.getAuthToken(context)));
        assertEquals("Login Co", DatabaseManager.getInstance().getCurrentCompany().getSimpleName());
    }

    @Test
    public void logInAskedForByAPageOpensThatPage() {
        account("13700000109", "Return Co");
        // A page on the test server, passed as RETURN_URL; after login it must come back as the
        // "url" extra of the web page screen.
        String page = server.url() + "/useAgreement";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(context, LoginActivity.class).putExtra("RETURN_URL", page)).setup().get();
        type(login, R.id.et_mobile_login, "13700000109");
        type(login, R.id.et_pass_word_login, AppHarness.PASSWORD);
        AppHarness.click(login, R.id.btn_submit_login);
        Intent next = nextScreen(login);
        assertEquals(WebPageActivity.class.getName(), screen(next));
        assertEquals(page, next.getStringExtra("url"));
    }

    @Test
    public void logInWithoutCompanyOpensTheProfileAndAWrongPasswordStays() {
        account("13700000102", null);
        // The same account fails first with a wrong password and then succeeds with the right one,
        // so the failure depends only on the password.
        LoginActivity wrong = login("13700000102", "wrong1");
        assertTrue(toastSays("密码错误"));
        // Consuming null here means the wrong password started no screen at all.
        assertNull(shadowOf(wrong).getNextStartedActivity());
        assertFalse(wrong.isFinishing());

        LoginActivity login = login("13700000102", AppHarness.PASSWORD);
        assertEquals(RegisterPerfectActivity.class.getName(), screen(nextScreen(login)));
        // Read right away, without polling, because nextScreen has already waited for the app to
        // react to the login.
        assertEquals("请先完善企业资料", toast());
    }

    @Test
    public void aPhoneNumberWithACommaIsRefusedBeforeLoggingIn() {
        // the phone keypad also types ','; the app itself refuses such a number and never sends it to log in
        LoginActivity login = login("1,700000102", AppHarness.PASSWORD);
        assertTrue(toastSays("手机号格式不正确"));
        assertNull(shadowOf(login).getNextStartedActivity());
        // server.calls keeps every request the backend received. None may be a password login
        // carrying the comma number, which shows the app refused it locally rather than the server
        // rejecting it.
        assertTrue(server.calls.stream().noneMatch(c -> c.path.equals("user/passwordLogin") && "1,700000102".equals(c.param("telephone"))));
    }

    @Test
    public void registerWithAnSmsCode() {
        String phone = "13700000103";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppHarness.click(login, R.id.tv_register_login);
        // The intent the register link started is used to build RegisterActivity, so the screen
        // gets whatever extras the login screen put on it.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, nextScreen(login)).setup().get();
        type(register, R.id.et_phone_register, phone);
        AppHarness.click(register, R.id.tv_get_code_register);
        assertTrue(toastSays("短信已发送"));
        // The code the server recorded as sent to this phone stands in for reading the SMS.
        String sent = server.store.smsCodes.get(phone);
        assertNotNull(sent);
        // the button counts down
        assertNotEquals("获取验证码", ((TextView) register.findViewById(R.id.tv_get_code_register)).getText().toString());

        // Picks a code that is sure to differ from the sent one. For example, if the server sent
        // 000000 the test types 000001; otherwise it types 000000.
        type(register, R.id.et_code_register, sent.equals("000000") ? "000001" : "000000");
        type(register, R.id.et_pass_word_register, "abc123");
        AppHarness.click(register, R.id.btn_submit_register);
        assertTrue(toastSays("验证码错误"));
        // A wrong code must not create the account.
        assertFalse(server.store.accounts.containsKey(phone));

        type(register, R.id.et_code_register, sent);
        AppHarness.click(register, R.id.btn_submit_register);
        assertEquals(RegisterPerfectActivity.class.getName(), screen(nextScreen(register)));
        // After the correct code, the account exists with the typed password and the device holds
        // a token for it.
        assertEquals("abc123", server.store.accounts.get(phone).password);
        assertEquals(server.store.accounts.get(phone), server.store.tokens.get(AppSettings.getAuthToken(context)));
    }

    @Test
    public void leavingRegistrationAsksForConfirmation() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.onBackPressed();
        // The back press must open a confirmation dialog instead of leaving the screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        AppHarness.click(dialog.findViewById(R.id.tv_dialog_cancel));
        // Cancel closes the dialog and leaves the screen open.
        assertFalse(register.isFinishing());
        register.onBackPressed();
        AppHarness.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        // Runs pending main-thread work before checking, in case finishing happens in a posted
        // task after the confirm click.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(register.isFinishing());
    }

    @Test
    public void completeTheCompanyProfileThenReachTheMainScreen() {
        // Signed in with no company, the profile screen acts for an authenticated user whose
        // company is still null on the server.
        AppHarness.signIn(server, "13700000104", null);
        RegisterPerfectActivity perfect = Robolectric.buildActivity(RegisterPerfectActivity.class).setup().get();
        AppHarness.click(perfect, R.id.btn_submit_register);
        assertEquals("企业名称不能为空", toast());
        type(perfect, R.id.et_company_name, "Perfect Co");
        type(perfect, R.id.et_company_receive_email, "not-an-email");
        AppHarness.click(perfect, R.id.btn_submit_register);
        assertEquals("请输入合法有效的邮箱", toast());
        // Both refused submissions must leave the server's company unset.
        assertNull(server.store.accounts.get("13700000104").company);

        type(perfect, R.id.et_company_receive_email, "hr@perfect.example");
        AppHarness.click(perfect, R.id.btn_submit_register);
        assertEquals(MainActivity.class.getName(), screen(nextScreen(perfect)));
        assertEquals("Perfect Co", server.store.accounts.get("13700000104").company.get("simpleName"));
        assertEquals("hr@perfect.example", server.store.accounts.get("13700000104").company.get("email"));
    }

    @Test
    public void resetAForgottenPasswordBySmsThenLogInWithIt() {
        account("13700000105", "Reset Co");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppHarness.click(login, R.id.tv_forget_pass_login);
        ForgetPassActivity forget = Robolectric.buildActivity(ForgetPassActivity.class, nextScreen(login)).setup().get();
        type(forget, R.id.et_mobile_forget, "13700000105");
        AppHarness.click(forget, R.id.tv_get_code_forget);
        assertTrue(toastSays("短信已发送"));
        // Types the code the server recorded for this phone.
        type(forget, R.id.et_msg_code_forget, server.store.smsCodes.get("13700000105"));
        type(forget, R.id.et_new_pass, "abc");
        AppHarness.click(forget, R.id.btn_next_forget);
        // A three-character password is refused before any request is sent, with the 6–12
        // character rule message.
        assertEquals("请输入6-12位数字或字母新密码", toast());
        type(forget, R.id.et_new_pass, "xyz789");
        AppHarness.click(forget, R.id.btn_next_forget);
        assertTrue(toastSays("设置成功，请重新登录"));
        assertTrue(forget.isFinishing());

        // Calls the API directly. blockingFirst waits for the first response; a nonzero code means
        // the login failed, and code 0 means success.
        assertNotEquals(0, ApiRequest.getInstance().doLogin("13700000105", AppHarness.PASSWORD).blockingFirst().getCode());
        assertEquals(MainActivity.class.getName(), screen(nextScreen(login("13700000105", "xyz789"))));
    }

    @Test
    public void changeThePasswordThenTheOldOneNoLongerWorks() {
        AppHarness.signIn(server, "13700000106", "Change Co");
        AccountPasswordActivity change = Robolectric.buildActivity(AccountPasswordActivity.class).setup().get();
        type(change, R.id.et_old_pass, AppHarness.PASSWORD);
        type(change, R.id.et_new_pass, "new456");
        type(change, R.id.et_confirm_new_pass, "new457");
        AppHarness.click(change, R.id.btn_submit_update_pass);
        assertEquals("两次密码不一致", toast());
        type(change, R.id.et_confirm_new_pass, "new456");
        AppHarness.click(change, R.id.btn_submit_update_pass);

        // the success notice closes by itself and leads to the login screen
        assertTrue(AppHarness.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return shadowOf(change).peekNextStartedActivity() != null;
        }, 10000));
        assertEquals(LoginActivity.class.getName(), screen(shadowOf(change).getNextStartedActivity()));
        // The change signs the device out, leaving an empty token.
        assertEquals("", AppSettings.getAuthToken(context));
        assertNotEquals(0, ApiRequest.getInstance().doLogin("13700000106", AppHarness.PASSWORD).blockingFirst().getCode());
        assertEquals(0, ApiRequest.getInstance().doLogin("13700000106", "new456").blockingFirst().getCode());
    }

    /**
     * The screen is built while the token is still valid. Then the account is either banned or all
     * tokens expire, and the next request the app sends (a password change) meets that server
     * state. The wait checks for the notice's title view, not just for any dialog, so some other
     * latest dialog cannot satisfy it. The notice is returned so each caller can check its own
     * message.
     */
    private Dialog offlineNotice(String phone, boolean banned) {
        AppHarness.signIn(server, phone, "Offline Co");
        AccountPasswordActivity screen = Robolectric.buildActivity(AccountPasswordActivity.class).setup().get();
        if (banned) {
            server.store.accounts.get(phone).banned = true;
        } else {
            server.store.expireTokens();
        }
        type(screen, R.id.et_old_pass, AppHarness.PASSWORD);
        type(screen, R.id.et_new_pass, "new456");
        type(screen, R.id.et_confirm_new_pass, "new456");
        AppHarness.click(screen, R.id.btn_submit_update_pass);
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_notice_dialog_title) != null, 10000));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("下线通知", ((TextView) notice.findViewById(R.id.tv_notice_dialog_title)).getText().toString());
        // Showing the notice also clears the saved token.
        assertEquals("", AppSettings.getAuthToken(context));
        AppHarness.click(notice.findViewById(R.id.tv_notice_dialog_confirm));
        // Confirming the notice starts the login screen from the screen that sent the request.
        assertEquals(LoginActivity.class.getName(), screen(shadowOf(screen).getNextStartedActivity()));
        return notice;
    }

    @Test
    public void forcedLogoutWhenTheTokenIsNoLongerValid() {
        Dialog notice = offlineNotice("13700000107", false);
        // An expired token gives a message about the account having logged in on another device.
        assertTrue(((TextView) notice.findViewById(R.id.tv_notice_dialog_message)).getText().toString().contains("其他设备登录"));
    }

    @Test
    public void forcedLogoutOfABannedAccount() {
        Dialog notice = offlineNotice("13700000108", true);
        // A banned account gets its own fixed message instead of the other-device one.
        assertEquals("您的账号存在违规操作，已被迫下线", ((TextView) notice.findViewById(R.id.tv_notice_dialog_message)).getText().toString());
    }
}
