/*
 * Robolectric tests that drive the settings, about, cache, logout, notification, help, feedback
 * and web-page screens against the backend that AppHarness.WithBackend provides as `server`.
 * Before each test an employer is signed in and kept in `account`. Each test builds screens with
 * open and follows navigation with next. next waits for the Intent a click started, checks which
 * class it targets and consumes it. That Intent is then opened as the next screen, so a flow is
 * checked screen by screen. Results are checked on the views and in `server.store` (files, tokens,
 * feedbacks), and the feedback tests match stored entries by `account.userId`.
 */
package cn.com.zallaro.shellbusiness.modular.system;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.melvelio.shellbusiness.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Help;
import backend.Store;
import cn.com.zallaro.shellbusiness.AppHarness;
import cn.com.zallaro.shellbusiness.api.ApiRequest;
import cn.com.zallaro.shellbusiness.helper.AppSettings;
import cn.com.zallaro.shellbusiness.modular.GuideActivity;
import cn.com.zallaro.shellbusiness.modular.h5.WebPageActivity;
import cn.com.zallaro.shellbusiness.modular.login.LoginActivity;
import cn.com.zallaro.shellbusiness.modular.main.MainActivity;
import cn.com.zallaro.shellbusiness.modular.password.AccountPasswordActivity;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, about, cache, logout, notification switches, help questions, feedback and its threads, web pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsHelpTest extends AppHarness.WithBackend {
    /**
     * Signed-in employer for the current test; the feedback tests use its userId to find their own
     * entries among all stored feedbacks.
     */
    private Store.Account account;

    @Before
    public void signIn() {
        // Runs before every test, so each screen starts signed in with a company of the given
        // name.
        account = signInEmployer("设置公司");
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist on return; a
     * null intent becomes an explicit Intent for the given class.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent == null ? new Intent(RuntimeEnvironment.getApplication(), type) : intent).setup().get();
    }

    private static Intent next(Activity from, Class<?> expected) {
        // Waits up to WAIT, because some click handlers start the next screen only after
        // asynchronous work; the assertion fails if nothing started in time.
        assertTrue(AppHarness.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, WAIT));
        // getNextStartedActivity consumes the Intent, so calling next again on the same activity
        // checks the following start, as the settings-row test does row by row.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String loadedUrl(Activity web) {
        // Reads the last URL the shadow WebView recorded; nothing is fetched.
        return shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    /**
     * The page the web screen loads is one the stand-in serves. (H5UrlManager keeps the host it was
     * first made with, which may be an earlier test class's stand-in: only the path is compared.)
     */
    private static void assertServedPage(String path, Activity web) {
        // For "download" the loaded URL's path must be exactly "/download".
        assertEquals("/" + path, Uri.parse(loadedUrl(web)).getPath());
        // The page must also exist in the server's file store under the same key, without the
        // leading slash.
        assertNotNull(path, server.store.files.get(path));
    }

    @Test
    public void settingsOpenFromTheMeTabAndOpenTheirRows() {
        MainActivity main = open(MainActivity.class, null);
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.navigation_me);
        // Idling the main looper lets the tab switch finish before the settings row is looked up
        // in the Me tab's views.
        shadowOf(Looper.getMainLooper()).idle();
        AppHarness.click(main.findViewById(R.id.tv_setting_mine));
        SettingActivity settings = open(SettingActivity.class, next(main, SettingActivity.class));
        AppHarness.click(settings.findViewById(R.id.accountpsdLayout));
        next(settings, AccountPasswordActivity.class);
        AppHarness.click(settings.findViewById(R.id.aboutLayout));
        next(settings, AboutActivity.class);
        AppHarness.click(settings.findViewById(R.id.rl_msg_notice));
        next(settings, SystemMessageSettingActivity.class);
    }

    @Test
    public void aboutShowsVersionAndOpensItsPages() {
        AboutActivity about = open(AboutActivity.class, null);
        assertEquals("V1.7.0", ((TextView) about.findViewById(R.id.tv_version_code)).getText().toString());
        AppHarness.click(about.findViewById(R.id.tv_guide_about));
        // getIntExtra defaults to 0, so a missing "guider" extra fails this check.
        assertEquals(1, next(about, GuideActivity.class).getIntExtra("guider", 0));
        AppHarness.click(about.findViewById(R.id.tv_agreement_about));
        assertServedPage("useAgreement", open(WebPageActivity.class, next(about, WebPageActivity.class)));
        AppHarness.click(about.findViewById(R.id.tv_download_public_about));
        assertServedPage("download", open(WebPageActivity.class, next(about, WebPageActivity.class)));
    }

    @Test
    public void clearingTheCacheShowsZero() throws Exception {
        // Glide and its disk cache keep the first application's cache folder; this test's application has its own.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        // Glide's static tearDown is private, hence the reflection; without it the cache size
        // would be read from the earlier application's folder.
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        // Clearing the static wrapper lets Glide build a new disk cache for this application's
        // cache directory.
        Field wrapper = DiskLruCacheWrapper.class.getDeclaredField("wrapper");
        wrapper.setAccessible(true);
        wrapper.set(null, null);
        File cache = Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication());
        // Writes 4096 bytes, which the screen must show as 4.00KB (4096 / 1024 = 4.00).
        try (FileOutputStream out = new FileOutputStream(new File(cache, "picture.0"))) {
            out.write(new byte[4096]);
        }
        SettingActivity settings = open(SettingActivity.class, null);
        TextView size = settings.findViewById(R.id.tv_cache_size);
        assertEquals("清除缓存（4.00KB)", size.getText().toString());
        AppHarness.click(settings.findViewById(R.id.clearBtn));
        AppHarness.click(AppHarness.dialogWith(R.id.tv_dialog_ok).findViewById(R.id.tv_dialog_ok));
        // Clearing finishes asynchronously, so the label is polled until it reads zero bytes; the
        // failure message shows the last text seen.
        assertTrue(size.getText().toString(), AppHarness.waitFor(() -> size.getText().toString().equals("清除缓存（0.0Byte)"), WAIT));
    }

    @Test
    public void logoutTellsTheServerAndClearsLocalData() {
        // Token read before logout so the test can check afterwards that the server dropped that
        // exact token.
        String token = AppSettings.getAuthToken(RuntimeEnvironment.getApplication());
        SettingActivity settings = open(SettingActivity.class, null);
        AppHarness.click(settings.findViewById(R.id.logoutBtn));
        AppHarness.click(AppHarness.dialogWith(R.id.tv_dialog_confirm).findViewById(R.id.tv_dialog_confirm));
        next(settings, LoginActivity.class);
        // The server no longer knows the token, the locally stored token is empty and no current
        // company is left in the database.
        assertFalse(server.store.tokens.containsKey(token));
        assertEquals("", AppSettings.getAuthToken(RuntimeEnvironment.getApplication()));
        assertNull(DatabaseManager.getInstance().getCurrentCompany());
    }

    @Test
    public void notificationSwitchesAreSavedAndReceiptDrivesPush() {
        SystemMessageSettingActivity screen = open(SystemMessageSettingActivity.class, null);
        // Sound switch first, then the receive switch; turning receiving off stops JPush and hides
        // the other switch rows.
        AppHarness.click(screen.findViewById(R.id.msg_sound));
        AppHarness.click(screen.findViewById(R.id.msg_img_receive));
        assertTrue(JPushInterface.isPushStopped(screen));
        assertEquals(View.GONE, screen.findViewById(R.id.other_detail_setting_ll).getVisibility());
        // A second instance reads the saved switch states; each switch's tag holds the mipmap id
        // of the image it shows.
        SystemMessageSettingActivity again = open(SystemMessageSettingActivity.class, null);
        assertEquals((Integer) R.mipmap.switch_off, again.findViewById(R.id.msg_sound).getTag());
        assertEquals((Integer) R.mipmap.switch_off, again.findViewById(R.id.msg_img_receive).getTag());
        // reopened with receiving off, the other switches stay hidden
        assertEquals(View.GONE, again.findViewById(R.id.other_detail_setting_ll).getVisibility());
        // Turning receiving back on resumes push and saves "setting_msg_receive" as true.
        AppHarness.click(again.findViewById(R.id.msg_img_receive));
        assertFalse(JPushInterface.isPushStopped(again));
        assertTrue(AppSettings.getBoolean(again, "setting_msg_receive", false));
    }

    @Test
    public void helpQuestionsShowAndOpenTheirAnswer() {
        HelpActivity help = open(HelpActivity.class, null);
        RecyclerView list = help.findViewById(R.id.help_recycler_view);
        // Waits until the adapter holds ten questions and row 0 has been laid out, since the list
        // loads from the server after start.
        assertTrue(AppHarness.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10
                && list.findViewHolderForAdapterPosition(0) != null, WAIT));
        String title = ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_question)).getText().toString();
        // Finds the question id in the seed data by the title shown in row 0, so the test does not
        // depend on the order of the list.
        String id = Store.seedFile("seed-wallet.json").getAsJsonArray("helpQuestions").asList().stream()
                .filter(q -> q.getAsJsonObject().get("title").getAsString().equals(title))
                .findFirst().get().getAsJsonObject().get("questionId").getAsString();
        AppHarness.click(list.findViewHolderForAdapterPosition(0).itemView);
        // The answer page path ends with that question's id.
        assertServedPage("helpfeedback/help/helpcon/" + id, open(WebPageActivity.class, next(help, WebPageActivity.class)));
    }

    @Test
    public void feedbackIsSubmittedWithPhotosAndEmptyTextRefused() throws Exception {
        HelpActivity help = open(HelpActivity.class, null);
        AppHarness.click(help.findViewById(R.id.tv_to_feedback));
        FeedBackActivity feedback = open(FeedBackActivity.class, next(help, FeedBackActivity.class));
        // The condition never holds, so this is a plain one-second pause while the feedback screen
        // finishes its start-up work.
        AppHarness.waitFor(() -> false, 1000);
        AppHarness.click(feedback.findViewById(R.id.tv_choose_category_feed_back));
        AlertDialog categories = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(categories);
        shadowOf(categories).clickOnItem(0);
        // Submitting with empty content is refused with a toast before anything is sent.
        AppHarness.click(feedback.findViewById(R.id.btn_submit_feed_back));
        AppHarness.assertToast("请输入您要反馈的内容");
        AppHarness.click(feedback.findViewById(R.id.iv_add_photo));
        File photo = File.createTempFile("photo", ".jpg");
        // Both picked paths point to the same temp file; the wait needs at least two stored files
        // under "upload/" before the text is entered.
        GalleryFinal.deliverPick(photo.getPath(), photo.getPath());
        assertTrue(AppHarness.waitFor(() -> server.store.files.keySet().stream().filter(k -> k.startsWith("upload/")).count() >= 2, WAIT));
        ((EditText) feedback.findViewById(R.id.et_content_feed_back)).setText("发布按钮没有反应");
        // Half-second pause so the typed text is in place before submitting.
        AppHarness.waitFor(() -> false, 500);
        AppHarness.click(feedback.findViewById(R.id.btn_submit_feed_back));
        AppHarness.assertToast("提交成功");
        Map<String, Object> saved = server.store.feedbacks.values().stream()
                .filter(f -> account.userId.equals(f.get("userId"))).findFirst().get();
        assertEquals("发布按钮没有反应", saved.get("content"));
        assertEquals("0", String.valueOf(saved.get("mold")));
        // The pipe is escaped because split takes a regex; two uploaded photos give two URLs.
        assertEquals(2, ((String) saved.get("pictureUrl")).split("\\|").length);
    }

    @Test
    public void feedbackHistoryOpensTheThreadAndSendsAFollowUp() {
        Map<String, Object> params = new HashMap<>();
        params.put("mold", 1);
        params.put("type", "1");
        params.put("content", "希望增加批量录用");
        // Submits straight through the API, and blockingFirst waits for the reply, so the feedback
        // exists before the history screen opens.
        ApiRequest.getInstance().submitFeedBack(params).blockingFirst();
        String feedbackId = server.store.feedbacks.entrySet().stream()
                .filter(e -> account.userId.equals(e.getValue().get("userId"))).findFirst().get().getKey();
        // Adds a server reply, which makes the history row show the replied label.
        Help.reply(server.store, feedbackId, "已记录您的建议");
        HelpActivity help = open(HelpActivity.class, null);
        AppHarness.click(help.findViewById(R.id.tv_feedBack_history));
        FeedBackHistoryActivity history = open(FeedBackHistoryActivity.class, next(help, FeedBackHistoryActivity.class));
        RecyclerView rows = history.findViewById(R.id.base_recycler_view);
        assertTrue(AppHarness.waitFor(() -> AppHarness.texts(history).contains("已回复") && rows.findViewHolderForAdapterPosition(0) != null, WAIT));
        AppHarness.click(rows.findViewHolderForAdapterPosition(0).itemView);
        FeedBackChatActivity chat = open(FeedBackChatActivity.class, next(history, FeedBackChatActivity.class));
        assertTrue(AppHarness.waitFor(() -> AppHarness.texts(chat).contains("已记录您的建议"), WAIT));
        EditText input = chat.findViewById(R.id.contentEdit);
        input.setText("谢谢");
        // Sending is triggered from the keyboard action on the input field.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> thread = (List<Map<String, Object>>) server.store.feedbacks.get(feedbackId).get("messages");
        // The thread is the server's live list; it must grow to three entries with the follow-up
        // last.
        assertTrue(AppHarness.waitFor(() -> thread.size() == 3 && "谢谢".equals(thread.get(2).get("content")), WAIT));
    }

    /** A page's call to a handler the screen registers: submitFeedback opens the feedback screen. */
    @Test
    public void webPageLoadsItsUrlAndAnswersTheBridge() throws Exception {
        // The page URL goes in the "url" extra; here the full server URL is compared.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebPageActivity.class).putExtra("url", server.url() + "/useAgreement");
        WebPageActivity web = open(WebPageActivity.class, intent);
        assertEquals(server.url() + "/useAgreement", loadedUrl(web));
        // Fetches the object the screen registered as a JavaScript interface under this name.
        Object bridge = shadowOf((WebView) web.findViewById(R.id.web_view)).getJavascriptInterface("YtNativeBridge");
        Method send = bridge.getClass().getMethod("send", String.class);
        // Called by reflection because the interface's class is the screen's own; setAccessible
        // allows the call even if that class is not public.
        send.setAccessible(true);
        // A message naming the submitFeedback handler with empty data, the form a page would send.
        send.invoke(bridge, "{\"handlerName\":\"submitFeedback\",\"data\":\"\"}");
        // The started feedback screen carries intentFrom 1; the default of 0 means the extra is
        // absent.
        assertEquals(1, next(web, FeedBackActivity.class).getIntExtra("intentFrom", 0));
    }
}
