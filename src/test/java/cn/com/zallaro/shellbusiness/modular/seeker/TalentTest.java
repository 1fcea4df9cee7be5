/*
 * Exercises the talent tab of MainActivity and the resume screen against the in-process backend.
 * talentTab() builds the main screen and runs its start-up services until the job-type and area
 * dictionaries have loaded, because the filter popups read them. Expected counts come from
 * server.store.seekers through seekers(). lastListCall() returns the most recent
 * user/talent/getList request the server recorded, so the test can check the sent parameters.
 * Tests change the account (certification, ban, contact history) or swap a server route, then
 * drive the screens and assert both what is shown and the backend state.
 */
package cn.com.zallaro.shellbusiness.modular.seeker;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.yuntongxun.chat.ChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import backend.BackendServer;
import backend.Company;
import backend.Store;
import cn.com.zallaro.shellbusiness.AppHarness;
import cn.com.zallaro.shellbusiness.api.BaseApiRequest;
import cn.com.zallaro.shellbusiness.bean.seeker.SeekerBean;
import cn.com.zallaro.shellbusiness.helper.AreaDictManager;
import cn.com.zallaro.shellbusiness.modular.main.MainActivity;
import cn.com.zallaro.shellbusiness.modular.main.adapter.JobSeekerAdapter;
import cn.com.zallaro.shellbusiness.modular.manager.ResumePreviewActivity;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.ytlibrary.loading.LoadingDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Talent tab: browse and filter job seekers, their resume, following them, their contact, calling and chatting. */
@RunWith(RobolectricTestRunner.class)
public class TalentTest extends AppHarness.WithBackend {
    /**
     * Backend record of the signed-in employer. Tests set its company status, banned flag and
     * seekerContacts directly.
     */
    private Store.Account account;

    @Before
    public void signIn() {
        account = signInEmployer("人才公司");
        // As the main screen does after login: requests go to the signed-in account's server.
        BaseApiRequest.getInstance().update();
    }

    /** The main screen as after login, its start-up service run, switched to the talent tab. */
    private static MainActivity talentTab() {
        // setup() runs the main screen through its lifecycle, as after login.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait needs both dictionaries to be non-empty, because the job-type and city popups
        // list them.
        AppHarness.runStartedServices();
        assertTrue(AppHarness.waitFor(() -> !DatabaseManager.getInstance().getJobTypes().isEmpty()
                && !AreaDictManager.getInstance().getAllAreas().isEmpty(), WAIT));
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_release_job);
        // Idling the main looper lets the tab switch and the talent list's first request run.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static List<SeekerBean> rows(Activity activity, int listId) {
        // Returns the adapter's loaded rows, which grow as later pages are appended.
        return ((JobSeekerAdapter) ((RecyclerView) activity.findViewById(listId)).getAdapter()).getData();
    }

    /**
     * A fixed 720x1280 measure and layout makes lists create child views for the rows that fit.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** The texts shown in a view and its children. */
    private static List<String> texts(View view) {
        List<String> texts = new java.util.ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Taps the row of a list in a popup that shows the text. */
    private static void tapRow(PopupWindow popup, int listId, String text) {
        // Laying out first creates the popup list's children. Only rows laid out on screen are
        // searched, so a text further down throws the AssertionError.
        layout(popup.getContentView());
        RecyclerView list = popup.getContentView().findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                AppHarness.click(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The number of seeded seekers the filter keeps. */
    private static long seekers(Predicate<Map<String, Object>> filter) {
        // Records without a sexCode are left out of every count.
        return server.store.seekers.values().stream().filter(s -> s.containsKey("sexCode")).filter(filter).count();
    }

    private static BackendServer.Call lastListCall() {
        // reduce keeps the last matching call. get() throws if the list was never requested.
        return server.calls.stream().filter(c -> c.path.equals("user/talent/getList")).reduce((a, b) -> b).get();
    }

    private static int number(Object value) {
        // Store values may be any Number type, and the jobTypes checks compare against 4.0, so
        // values are turned into int here before comparing.
        return ((Number) value).intValue();
    }

    /** Scrolls the seeker list to its last row, as the user does to get the next page. */
    private static void scrollToTheEnd(Activity main) {
        RecyclerView list = main.findViewById(R.id.job_seeker_recycler_view);
        // scrollToPosition only takes effect on the next layout. Laying out before and after binds
        // the last row, which asks for the next page.
        layout(main.getWindow().getDecorView());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(main.getWindow().getDecorView());
    }

    @Test
    public void browsesSeekersPageByPageAndFilters() {
        MainActivity main = talentTab();
        long all = seekers(s -> true);
        // The first page holds 20 rows. Scrolling then loads the rest until every counted seeker
        // is listed.
        assertTrue(AppHarness.waitFor(() -> rows(main, R.id.job_seeker_recycler_view).size() == 20, WAIT));
        scrollToTheEnd(main);
        assertTrue(AppHarness.waitFor(() -> rows(main, R.id.job_seeker_recycler_view).size() == all, WAIT));

        AppHarness.click(main.findViewById(R.id.tv_seeker_sex));
        AppHarness.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.limit_man_rb));
        // Seekers with sexCode 1 are the ones expected to show as 男, as the next assertion checks.
        long men = seekers(s -> number(s.get("sexCode")) == 1);
        assertTrue(AppHarness.waitFor(() -> rows(main, R.id.job_seeker_recycler_view).size() == men, WAIT));
        assertTrue(rows(main, R.id.job_seeker_recycler_view).stream().allMatch(s -> s.getUserSexCN().equals("男")));

        AppHarness.click(main.findViewById(R.id.tv_job_type));
        tapRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), R.id.popup_recycler_view, "家教");
        // Filters add up: the sex filter stays in force while the job-type filter is added.
        long waiters = seekers(s -> number(s.get("sexCode")) == 1 && ((List<?>) s.get("jobTypes")).contains(4.0));
        assertTrue(AppHarness.waitFor(() -> rows(main, R.id.job_seeker_recycler_view).size() == waiters, WAIT));
        assertEquals("家教", ((TextView) main.findViewById(R.id.tv_job_type)).getText().toString());

        AppHarness.click(main.findViewById(R.id.tv_city));
        PopupWindow cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tapRow(cities, R.id.left_province_recycler_view, "广东省");
        tapRow(cities, R.id.right_city_recycler_view, "广州市");
        // The expected city filter keeps cityCode values starting with 4401, and the request must
        // carry "440100".
        long inGuangzhou = seekers(s -> number(s.get("sexCode")) == 1 && ((List<?>) s.get("jobTypes")).contains(4.0)
                && s.get("cityCode").toString().startsWith("4401"));
        assertTrue(AppHarness.waitFor(() -> rows(main, R.id.job_seeker_recycler_view).size() == inGuangzhou
                && "440100".equals(lastListCall().param("cityCode")), WAIT));
        // Proves the city filter really narrows the list and that the expected set is not empty.
        assertTrue(0 < inGuangzhou && inGuangzhou < waiters);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPageThatComesBackAfterAPullToRefreshIsDropped() throws Exception {
        // The original handler is read through reflection so the wrapper can delegate to it and
        // finally can put it back.
        Field routes = BackendServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        BackendServer.Endpoint list = ((Map<String, BackendServer.Endpoint>) routes.get(server)).get("user/talent/getList");
        CountDownLatch late = new CountDownLatch(1);
        server.route("user/talent/getList", call -> {
            try {
                // the stand-in holds page 2 back until the test lets it go
                late.await("2".equals(call.param("pageIndex")) ? WAIT : 0, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the interruption is not lost.
                Thread.currentThread().interrupt();
            }
            return list.handle(call);
        });
        try {
            MainActivity main = talentTab();
            long all = seekers(s -> true);
            assertTrue(AppHarness.waitFor(() -> rows(main, R.id.job_seeker_recycler_view).size() == 20, WAIT));
            scrollToTheEnd(main);
            // Page 2 has been requested and is now being held by the wrapper.
            assertTrue(AppHarness.waitFor(() -> "2".equals(lastListCall().param("pageIndex")), WAIT));
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.seeker_swipe_refresh_layout))).onRefresh();
            // 50 ms of looper time lets the refresh send its page 1 request before page 2 is
            // released.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            AppHarness.settle();
            // Releasing the held page 2 after the refresh. Its reply must not be added, which
            // leaves the refreshed 20 rows.
            late.countDown();
            AppHarness.settle();
            assertEquals(20, rows(main, R.id.job_seeker_recycler_view).size());
            // and the next page still comes when the user scrolls down again
            scrollToTheEnd(main);
            assertTrue(AppHarness.waitFor(() -> rows(main, R.id.job_seeker_recycler_view).size() == all, WAIT));
        } finally {
            // Puts the original route back so later tests get unheld replies.
            server.route("user/talent/getList", list);
        }
    }

    @Test
    public void opensAResumeWithDetailsSkillsAndEducation() {
        MainActivity main = talentTab();
        assertTrue(AppHarness.waitFor(() -> rows(main, R.id.job_seeker_recycler_view).size() > 0, WAIT));
        layout(main.getWindow().getDecorView());
        AppHarness.click(((RecyclerView) main.findViewById(R.id.job_seeker_recycler_view)).getChildAt(0));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ResumePreviewActivity.class.getName(), intent.getComponent().getClassName());
        // The userId extra identifies which seeded seeker the first row opened.
        Map<String, Object> seeker = server.store.seekers.get(intent.getStringExtra("userId"));

        Activity resume = Robolectric.buildActivity(ResumePreviewActivity.class, intent).setup().get();
        assertTrue(AppHarness.waitFor(() -> AppHarness.texts(resume).contains("姓名：" + seeker.get("userName")), WAIT));
        @SuppressWarnings("unchecked")
        Map<String, Object> education = ((List<Map<String, Object>>) seeker.get("educations")).get(0);
        assertTrue(AppHarness.texts(resume).contains("学校：" + education.get("school")));
        // Every stored skill must appear as one item in the skill list.
        assertEquals(((List<?>) seeker.get("skills")).size(),
                ((RecyclerView) resume.findViewById(R.id.skill_recycler_view)).getAdapter().getItemCount());
        // Until the contact is got, the phone is shown masked.
        assertFalse(AppHarness.texts(resume).contains("手机：" + seeker.get("telephone")));
    }

    @Test
    public void followsFromTheResumeAndDropsFromTheFollowedList() {
        String userId = "seeker-05";
        Activity resume = Robolectric.buildActivity(ResumePreviewActivity.class, new Intent()
                .putExtra("userId", userId).putExtra("userName", "张伟").putExtra("userSex", 2)
                .putExtra("hasFollow", false)).setup().get();
        TextView follow = resume.findViewById(R.id.tv_attention_action);
        // Waits for the resume request so the follow tap comes after the screen has loaded.
        assertTrue(AppHarness.waitFor(() -> server.calls.stream().anyMatch(c -> c.path.equals("user/talent/resumePreview")), WAIT));
        AppHarness.click(follow);
        assertTrue(AppHarness.waitFor(() -> follow.getText().toString().equals("已关注"), WAIT));
        assertTrue(account.followedSeekers.contains(userId));

        // The followed-list screen stays alive while the resume is reopened from it, so the later
        // count reads the same screen.
        ActivityController<MyAttentionSeekerActivity> followed = Robolectric.buildActivity(MyAttentionSeekerActivity.class).setup();
        assertTrue(AppHarness.waitFor(() -> rows(followed.get(), R.id.base_recycler_view).size() == 1, WAIT));
        layout(followed.get().getWindow().getDecorView());
        AppHarness.click(((RecyclerView) followed.get().findViewById(R.id.base_recycler_view)).getChildAt(0));
        Intent intent = shadowOf(followed.get()).getNextStartedActivity();
        // A row opened from the followed list passes hasFollow true.
        assertTrue(intent.getBooleanExtra("hasFollow", false));
        ActivityController<ResumePreviewActivity> again = Robolectric.buildActivity(ResumePreviewActivity.class, intent).setup();
        TextView unfollow = again.get().findViewById(R.id.tv_attention_action);
        assertEquals("已关注", unfollow.getText().toString());
        AppHarness.click(unfollow);
        assertTrue(AppHarness.waitFor(() -> unfollow.getText().toString().equals("关注"), WAIT));
        assertFalse(account.followedSeekers.contains(userId));
        // After unfollowing, destroying the resume and idling is followed by an empty followed
        // list, which the assertion checks.
        again.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rows(followed.get(), R.id.base_recycler_view).size());

        // once the account is banned, the server refuses the tap and the loading closes
        account.banned = true;
        AppHarness.click(follow);
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof LoadingDialog && d.isShowing()), WAIT));
    }

    private void certify() {
        // Marks the company certified on the backend, then reloads it so the app sees the change.
        account.company.put("identityStatus", Company.CERTIFIED);
        AppHarness.reloadCompany();
    }

    private static Activity resume(String userId) {
        Activity resume = Robolectric.buildActivity(ResumePreviewActivity.class, new Intent()
                .putExtra("userId", userId).putExtra("userName", "name").putExtra("userSex", 1)).setup().get();
        // Returns only once the resume has loaded, shown by a 姓名： line.
        assertTrue(AppHarness.waitFor(() -> AppHarness.texts(resume).stream().anyMatch(t -> t.startsWith("姓名：")), WAIT));
        return resume;
    }

    private static Dialog dialogWith(String message) {
        // Searches only dialogs still showing whose texts contain the message. Throws when none
        // matches.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(message))) {
                return dialog;
            }
        }
        throw new AssertionError("no dialog says " + message);
    }

    @Test
    public void getsTheContactThenCallsAndChats() {
        certify();
        String userId = "seeker-07";
        Map<String, Object> seeker = server.store.seekers.get(userId);
        Activity resume = resume(userId);
        AppHarness.click(resume.findViewById(R.id.tv_get_contact_info));
        // With 5 contacts left today, confirming fetches the contact.
        AppHarness.click(dialogWith("您今日还可以获取5 份").findViewById(R.id.tv_notice_dialog_confirm));
        View call = resume.findViewById(R.id.tv_contact_phone);
        assertTrue(AppHarness.waitFor(() -> call.getVisibility() == View.VISIBLE
                && AppHarness.texts(resume).contains("手机：" + seeker.get("telephone")), WAIT));
        // The backend records the fetched contact against the seeker.
        assertTrue(account.seekerContacts.containsKey(userId));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        AppHarness.click(call);
        Intent dial = shadowOf(resume).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Even with CALL_PHONE granted, the tap starts an ACTION_DIAL intent with the seeker's
        // number.
        assertEquals("tel:" + seeker.get("telephone"), dial.getDataString());

        AppHarness.click(resume.findViewById(R.id.tv_im_action));
        Intent chat = shadowOf(resume).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // Opening chat leaves a dialogue record sent from this account to the seeker.
        assertTrue(server.store.dialogues.values().stream().anyMatch(d -> userId.equals(d.get("receivId"))
                && account.userId.equals(d.get("sendId"))));
    }

    @Test
    public void contactNeedsACertifiedCompanyAndTodaysCountLeft() {
        Activity resume = resume("seeker-08");
        AppHarness.click(resume.findViewById(R.id.tv_get_contact_info));
        // An uncertified company is refused and cancels the dialog, so no contact is recorded.
        AppHarness.click(dialogWith("认证商家才能联系人才哦~").findViewById(R.id.tv_notice_dialog_cancel));
        assertTrue(account.seekerContacts.isEmpty());

        certify();
        // Same yyyy-MM-dd form as the dates stored per contact, so these entries count as today's.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Five contacts today, seeker-11 to seeker-15, use up the 5 a day shown in the other test.
        for (int i = 11; i < 16; i++) {
            account.seekerContacts.put("seeker-" + i, today);
        }
        Activity limited = resume("seeker-08");
        AppHarness.click(limited.findViewById(R.id.tv_get_contact_info));
        // dialogWith throws when the dialog is missing, so this call is itself the assertion.
        dialogWith("抱歉，您今日次数已用完");
        assertFalse(account.seekerContacts.containsKey("seeker-08"));
    }
}
