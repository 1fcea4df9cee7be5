/*
 * Exercises the jobs tab of MainActivity under Robolectric against the harness backend. Each test
 * seeds offline jobs with job() or online tasks with onlineTask() directly in server.store, opens
 * the main screen, finds a list fragment by its class and queryTab argument, and waits for a row
 * by title. It then taps a control and checks the server record, the started intent, a toast or
 * the list afterwards. The @Before methods clear the LocationHelper singleton and sign in a
 * certified employer with location permission and fixed coordinates, so every list and detail URL
 * sees the same place. Test reads and writes of the store go through synchronized (server.store),
 * since the backend answering the app's requests uses the same store.
 */
package cn.com.zallaro.shellbusiness.modular.main.fragment.job;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.shellbusiness.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.OnlineTasks;
import backend.Store;
import cn.com.zallaro.shellbusiness.AppHarness;
import cn.com.zallaro.shellbusiness.base.BaseRefreshFragment;
import cn.com.zallaro.shellbusiness.event.LabelFlag;
import cn.com.zallaro.shellbusiness.modular.attendance.AttendanceManagerActivity;
import cn.com.zallaro.shellbusiness.modular.h5.WebPageActivity;
import cn.com.zallaro.shellbusiness.modular.job.OnlineJobDetailActivity;
import cn.com.zallaro.shellbusiness.modular.job.OnlineTaskSubmitListActivity;
import cn.com.zallaro.shellbusiness.modular.job.PrePaymentActivity;
import cn.com.zallaro.shellbusiness.modular.job.ReleaseJobActivity;
import cn.com.zallaro.shellbusiness.modular.job.ReleaseOnlineJobActivity;
import cn.com.zallaro.shellbusiness.modular.main.ConsultationActivity;
import cn.com.zallaro.shellbusiness.modular.main.MainActivity;
import cn.com.zallaro.shellbusiness.modular.main.fragment.job.offline.FinishedFragment;
import cn.com.zallaro.shellbusiness.modular.main.fragment.job.offline.OfflineWaitFragment;
import cn.com.zallaro.shellbusiness.modular.main.fragment.job.offline.RecruitmentFragment;
import cn.com.zallaro.shellbusiness.modular.manager.ApplyManagerActivity;
import cn.com.zallaro.shellbusiness.modular.payroll.PayRollActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs tab of the main screen: offline job lists and online task lists with their actions. */
@RunWith(RobolectricTestRunner.class)
public class JobsTabTest extends AppHarness.WithBackend {
    /**
     * The employer the jobs and tasks belong to; job() stamps its userId on each seeded job.
     */
    private Store.Account account;
    /**
     * Set by openMain(). list() and started() read it, so every test must call openMain before
     * either.
     */
    private MainActivity main;

    @Before
    public void forgetEarlierLocation() throws Exception {
        // the location helper is a singleton: forget where earlier test classes located it
        java.lang.reflect.Field located = cn.com.zallaro.shellbusiness.util.LocationHelper.class.getDeclaredField("instance");
        located.setAccessible(true);
        // Setting the static field to null drops whatever instance an earlier test left behind.
        located.set(null, null);
    }

    @Before
    public void signIn() {
        account = signInEmployer("兼职管理公司");
        // A certified company, as the filter chips of the ended lists need.
        account.company.put("identityStatus", 2);
        AppHarness.reloadCompany();
        // Permissions and the test location are set before openMain, so the screen locates at
        // 113.94, 22.54, the coordinates the detail URL later carries.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        BDLocation here = new BDLocation();
        here.setLongitude(113.94);
        here.setLatitude(22.54);
        LocationClient.setTestLocation(here);
    }

    /** An offline job of this employer as the publishing form stores it, in the given state. */
    private Map<String, Object> job(String name, int state) {
        Map<String, Object> job = new LinkedHashMap<>();
        // The new id is both the store key and the parttimeId value that tests compare with intent
        // extras.
        String id = server.store.newId();
        job.put("parttimeId", id);
        job.put("userId", account.userId);
        job.put("createTime", "2026-12-01 09:30:00");
        job.put("name", name);
        job.put("jobType", "2");
        job.put("money", "150");
        job.put("payUnit", "2");
        // A JSON array string of places. The lists show each place's area, joined by commas when
        // there are several, as waitingListShowsTheJobsAwaitingReview checks.
        job.put("address", "[{\"province\":\"440000\",\"city\":\"440300\",\"area\":\"440305\",\"address\":\"科技园\"}]");
        job.put("state", state);
        // Written under the store's lock, like state()'s reads, because the backend changes the
        // same maps when the app acts on a job.
        synchronized (server.store) {
            server.store.jobs.put(id, job);
        }
        // The returned map is the stored record itself, so a test's later put on it changes what
        // the server answers, as with the empty address in the cancelling test.
        return job;
    }

    private void openMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private <T extends Fragment> T list(Class<T> type, int queryTab) {
        T found = find(main.getSupportFragmentManager(), type, queryTab);
        // Fails with the class's simple name when nothing matches, so callers use the result
        // without a null check.
        assertTrue(type.getSimpleName(), found != null);
        return found;
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type, int queryTab) {
        for (Fragment fragment : manager.getFragments()) {
            // A queryTab of 0 matches any instance; otherwise the fragment's queryTab argument
            // must equal it. This tells apart the OnlineJobListFragment pages 1, 2 and 3.
            if (type.isInstance(fragment) && (queryTab == 0 || fragment.getArguments().getInt("queryTab") == queryTab)) {
                return type.cast(fragment);
            }
            // Depth-first: each fragment is tested before its children, and only added fragments
            // are searched further, which reaches lists nested inside JobFragment's pages.
            T inner = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type, queryTab) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static View row(BaseRefreshFragment list, String title) {
        RecyclerView rows = list.getRecyclerView();
        // Only the RecyclerView's attached child views are scanned, so a row scrolled out of view
        // is not found.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(R.id.tv_item_job_title);
            // The title must also be shown, which skips rows whose title view is hidden;
            // contentEquals compares the text's characters, not the object.
            if (text != null && text.isShown() && title.contentEquals(text.getText())) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    private static View shownRow(BaseRefreshFragment list, String title) {
        // Polls for up to 10 s and fails with the title as the message, then looks the row up
        // again because the lambda cannot hand it out.
        assertTrue(title, AppHarness.waitFor(() -> row(list, title) != null, 10000));
        return row(list, title);
    }

    private static boolean gone(BaseRefreshFragment list, String title) {
        // True once the row is absent within 10 s, false if it is still there when time runs out.
        return AppHarness.waitFor(() -> row(list, title) == null, 10000);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The web page at the address the app opens, as the stand-in answers it (status 200). */
    private static String page(String url) throws Exception {
        // A plain OkHttp call fetches the URL outside the app; try-with-resources closes the
        // response, and any status but 200 fails with the URL as the message.
        try (okhttp3.Response reply = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            assertEquals(url, 200, reply.code());
            return reply.body().string();
        }
    }

    /** Asserts the confirmation dialog that an action asks first, and confirms it. */
    private static void confirm(String title) {
        // Takes the most recent dialog, so the action must have just opened it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, ((TextView) dialog.findViewById(R.id.tv_notice_dialog_title)).getText().toString());
        // shown once its window is laid out (Butter Knife's click guard needs the button attached)
        View ok = dialog.findViewById(R.id.tv_notice_dialog_confirm);
        assertTrue(AppHarness.waitFor(ok::isAttachedToWindow, 5000));
        ok.performClick();
    }

    private Intent started(Class<? extends Activity> type) {
        // A one-element array carries the matching intent out of the lambda.
        Intent[] found = new Intent[1];
        assertTrue(type.getSimpleName(), AppHarness.waitFor(() -> {
            // Drains the activity's started-intent queue, discarding intents for other classes,
            // and repeats on each poll for up to 5 s because the start may follow a server reply.
            for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        }, 5000));
        return found[0];
    }

    /** Lets the lists' delayed reloads (posted 50 ms and 1 s ahead) run. */
    private static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void tapChip(BaseRefreshFragment list, String label) {
        RecyclerView chips = list.getView().findViewById(R.id.recycler_view_sort_off_header);
        assertTrue(chips.isShown());
        for (int i = 0; i < chips.getChildCount(); i++) {
            // Clicks every chip whose text equals the label, not just the first one.
            if (label.contentEquals(((TextView) chips.getChildAt(i)).getText())) {
                chips.getChildAt(i).performClick();
            }
        }
        // 100 ms of looper time lets the shorter of the delayed reloads run before the caller
        // checks rows.
        later(100);
    }

    private static int state(Map<String, Object> record, String key) {
        synchronized (server.store) {
            // String.valueOf then parseInt accepts either an Integer or a numeric String in the
            // record, so 4 and "4" both give 4.
            return Integer.parseInt(String.valueOf(record.get(key)));
        }
    }

    // ---- offline jobs ----

    @Test
    public void waitingListShowsTheJobsAwaitingReview() {
        // State 0 jobs belong in the waiting list and state 1 in the recruiting list, as the
        // assertions below check.
        job("商场促销员", 0);
        job("展会传单派发", 2).put("address", "[{\"city\":\"110000\",\"area\":\"110105\",\"address\":\"三里屯\"},"
                + "{\"city\":\"440100\",\"area\":\"440104\",\"address\":\"北京路\"}]");
        job("超市理货员", 1);
        openMain();
        OfflineWaitFragment waiting = list(OfflineWaitFragment.class, 0);
        View row = shownRow(waiting, "商场促销员");
        // The row shows the area of the address's single place and the money field exactly as
        // stored.
        assertEquals("南山区", text(row, R.id.tv_item_job_location));
        assertEquals("150", text(row, R.id.tv_item_job_money));
        // Two places give their two areas joined by a comma with no space.
        assertEquals("朝阳区,越秀区", text(shownRow(waiting, "展会传单派发"), R.id.tv_item_job_location));
        // The state 1 job is absent from the waiting list and shows in RecruitmentFragment
        // instead.
        assertNull(row(waiting, "超市理货员"));
        shownRow(list(RecruitmentFragment.class, 0), "超市理货员");
    }

    @Test
    public void editingAWaitingJobOpensThePublishingScreen() {
        Map<String, Object> job = job("商场促销员", 0);
        openMain();
        shownRow(list(OfflineWaitFragment.class, 0), "商场促销员").findViewById(R.id.tv_item_job_edit).performClick();
        // The edit button hands the job's id to the publishing screen as the parttimeId extra.
        assertEquals(job.get("parttimeId"), started(ReleaseJobActivity.class).getStringExtra("parttimeId"));
    }

    @Test
    public void cancellingAWaitingJobMovesItToTheEndedList() {
        // Two jobs already ended, in states 5 and 9, let the test check the cancelled job's order
        // and labels against them.
        job("结束的岗位", 5);
        job("下架的岗位", 9);
        Map<String, Object> job = job("商场促销员", 0);
        job.put("address", "[]"); // any area
        openMain();
        OfflineWaitFragment waiting = list(OfflineWaitFragment.class, 0);
        FinishedFragment ended = list(FinishedFragment.class, 0);
        shownRow(ended, "结束的岗位");
        shownRow(waiting, "商场促销员").findViewById(R.id.tv_item_job_cancel).performClick();
        confirm("取消发布");
        // Polls the stored state until the confirmed cancel has reached the server, which sets it
        // to 4.
        assertTrue(AppHarness.waitFor(() -> state(job, "state") == 4, 10000));
        assertTrue(gone(waiting, "商场促销员"));
        // it comes first in the ended list, above the jobs already there
        assertEquals("已取消", text(shownRow(ended, "商场促销员"), R.id.tv_item_job_state));
        assertEquals("", text(row(ended, "商场促销员"), R.id.tv_item_job_location)); // no other job's place
        // A job already in the ended list keeps its own state label after the new one is added.
        assertEquals("管理员下架", text(shownRow(ended, "下架的岗位"), R.id.tv_item_job_state));
    }

    @Test
    public void recruitingListShowsTheCountersOfEachJob() {
        Map<String, Object> job = job("超市理货员", 1);
        // Counters are stored under their server keys and must appear unchanged on the row's three
        // counters.
        job.put("adviceNum", 2);
        job.put("enrollNum", 5);
        job.put("balanceNum", 1);
        openMain();
        View row = shownRow(list(RecruitmentFragment.class, 0), "超市理货员");
        assertEquals("2", text(row, R.id.tv_new_advice_num));
        assertEquals("5", text(row, R.id.tv_new_sign_num));
        assertEquals("1", text(row, R.id.tv_pay_money_num));
    }

    @Test
    public void endingAJobMovesItToTheEndedList() {
        Map<String, Object> job = job("超市理货员", 1);
        openMain();
        RecruitmentFragment recruiting = list(RecruitmentFragment.class, 0);
        shownRow(recruiting, "超市理货员").findViewById(R.id.tv_item_job_finish).performClick();
        confirm("结束兼职");
        // Ending changes the state from 1 to 5, and the row leaves the recruiting list for the
        // ended list.
        assertTrue(AppHarness.waitFor(() -> state(job, "state") == 5, 10000));
        assertTrue(gone(recruiting, "超市理货员"));
        assertEquals("兼职结束", text(shownRow(list(FinishedFragment.class, 0), "超市理货员"), R.id.tv_item_job_state));
    }

    @Test
    public void closingSignUpKeepsTheJobWithoutItsButton() {
        Map<String, Object> job = job("超市理货员", 1);
        openMain();
        RecruitmentFragment recruiting = list(RecruitmentFragment.class, 0);
        View stop = shownRow(recruiting, "超市理货员").findViewById(R.id.tv_item_job_stop_sign);
        stop.performClick();
        confirm("结束报名");
        // State 6 keeps the job in the recruiting list; only its stop-sign button becomes GONE.
        assertTrue(AppHarness.waitFor(() -> state(job, "state") == 6, 10000));
        assertTrue(AppHarness.waitFor(() -> row(recruiting, "超市理货员") != null
                && row(recruiting, "超市理货员").findViewById(R.id.tv_item_job_stop_sign).getVisibility() == View.GONE, 10000));
    }

    @Test
    public void aRecruitingJobOpensItsSignUpsConsultationsPayAndAttendance() {
        String id = (String) job("超市理货员", 1).get("parttimeId");
        openMain();
        RecruitmentFragment recruiting = list(RecruitmentFragment.class, 0);
        // Each area of the row starts its own screen with the job id. Because started() drains the
        // queue, each check sees only its own click's intent.
        shownRow(recruiting, "超市理货员").findViewById(R.id.ll_sign).performClick();
        assertEquals(id, started(ApplyManagerActivity.class).getStringExtra("parttimeId"));
        // The plain row() lookup is enough here, since the row was already shown.
        row(recruiting, "超市理货员").findViewById(R.id.ll_advice).performClick();
        assertEquals(id, started(ConsultationActivity.class).getStringExtra("parttimeId"));
        row(recruiting, "超市理货员").findViewById(R.id.ll_balance).performClick();
        Intent pay = started(PayRollActivity.class);
        assertEquals(id, pay.getStringExtra("parttimeId"));
        // The pay screen also gets the job's money field as payUnitMoney, "150" here.
        assertEquals("150", pay.getStringExtra("payUnitMoney"));
        row(recruiting, "超市理货员").findViewById(R.id.tv_item_job_attendance).performClick();
        assertEquals(id, started(AttendanceManagerActivity.class).getStringExtra("parttimeId"));
    }

    @Test
    public void endedListChipsFilterByState() {
        job("被拒的岗位", 3);
        job("取消的岗位", 4);
        openMain();
        FinishedFragment ended = list(FinishedFragment.class, 0);
        shownRow(ended, "被拒的岗位");
        shownRow(ended, "取消的岗位");
        // Tapping the cancelled chip drops the refused job (state 3) and keeps the cancelled one
        // (state 4).
        tapChip(ended, "已取消");
        assertTrue(gone(ended, "被拒的岗位"));
        shownRow(ended, "取消的岗位");
    }

    @Test
    public void deletingAnEndedJobRemovesIt() {
        Map<String, Object> job = job("结束的岗位", 5);
        openMain();
        FinishedFragment ended = list(FinishedFragment.class, 0);
        // btn1 on an ended row deletes the job; the record must then disappear from
        // server.store.jobs.
        shownRow(ended, "结束的岗位").findViewById(R.id.tv_item_finish_btn1).performClick();
        confirm("删除");
        assertTrue(AppHarness.waitFor(() -> !server.store.jobs.containsKey(job.get("parttimeId")), 10000));
        assertTrue(gone(ended, "结束的岗位"));
    }

    @Test
    public void republishingAnEndedJobOpensThePublishingScreenWithItsState() {
        String cancelled = (String) job("取消的岗位", 4).get("parttimeId");
        String finished = (String) job("结束的岗位", 5).get("parttimeId");
        openMain();
        FinishedFragment ended = list(FinishedFragment.class, 0);
        shownRow(ended, "取消的岗位").findViewById(R.id.tv_item_finish_btn2).performClick();
        confirm("重新发布");
        Intent again = started(ReleaseJobActivity.class);
        assertEquals(cancelled, again.getStringExtra("parttimeId"));
        // On a cancelled job, btn2 republishes and passes the job's state, 4, as the type extra.
        assertEquals(4, again.getIntExtra("type", 0));
        // On a finished job the same btn2 asks a confirmation with a different title but also
        // opens the publishing screen with the job id.
        shownRow(ended, "结束的岗位").findViewById(R.id.tv_item_finish_btn2).performClick();
        confirm("再次发布");
        assertEquals(finished, started(ReleaseJobActivity.class).getStringExtra("parttimeId"));
    }

    @Test
    public void theReasonOfARefusedJobOpensItsH5Page() throws Exception {
        Map<String, Object> job = job("被拒的岗位", 3);
        job.put("reason", "岗位描述不完整"); // the platform's review
        String id = (String) job.get("parttimeId");
        openMain();
        View row = shownRow(list(FinishedFragment.class, 0), "被拒的岗位");
        // For a refused job, btn2 shows the reason label instead of a republish action.
        assertEquals("拒绝原因", text(row, R.id.tv_item_finish_btn2));
        row.findViewById(R.id.tv_item_finish_btn2).performClick();
        String url = started(WebPageActivity.class).getStringExtra("url");
        // The URL ends with the reason page path and the job id; page() then checks that the
        // served HTML holds the name and the stored reason.
        assertTrue(url.endsWith("/jobs/xjInfo/" + id));
        String page = page(url);
        assertTrue(page, page.contains("被拒的岗位") && page.contains("拒绝原因：岗位描述不完整"));
    }

    @Test
    public void tappingAJobOpensItsH5DetailAtTheCurrentLocation() throws Exception {
        String id = (String) job("商场促销员", 0).get("parttimeId");
        openMain();
        shownRow(list(OfflineWaitFragment.class, 0), "商场促销员").performClick();
        String url = started(WebPageActivity.class).getStringExtra("url");
        // The detail URL carries the longitude and latitude set in signIn, so the located place
        // must have reached the list before the tap.
        assertTrue(url, url.endsWith("/jobs/jobDetail/" + id + "?longitude=113.94&latitude=22.54"));
        String page = page(url);
        // The served page must contain the job name, the money with its unit and the area with the
        // street.
        assertTrue(page, page.contains("商场促销员") && page.contains("150元/天") && page.contains("南山区 科技园"));
    }

    @Test
    public void aRefusedStateChangeIsToastedAndTheRowStays() {
        Map<String, Object> job = job("商场促销员", 0);
        openMain();
        OfflineWaitFragment waiting = list(OfflineWaitFragment.class, 0);
        View row = shownRow(waiting, "商场促销员");
        // meanwhile the platform passed the job: it can no longer be cancelled
        synchronized (server.store) {
            // The state is changed after the row is shown, so the row still offers cancel and the
            // server must refuse it.
            job.put("state", 1);
        }
        row.findViewById(R.id.tv_item_job_cancel).performClick();
        confirm("取消发布");
        // The refusal comes back as a toast; the stored state stays 1 and the row remains in the
        // waiting list.
        assertTrue(AppHarness.waitFor(() -> "该兼职当前不能进行此操作".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(1, state(job, "state"));
        assertTrue(row(waiting, "商场促销员") != null);
    }

    @Test
    public void listsPageAndPullToRefreshStartsAgainFromTheFirstPage() throws Exception {
        // 25 jobs are more than one page of 20, so the list first holds 20 and loads the rest only
        // on scrolling to the end.
        for (int i = 1; i <= 25; i++) {
            job(String.format("岗位%02d", i), 0);
        }
        openMain();
        OfflineWaitFragment waiting = list(OfflineWaitFragment.class, 0);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) waiting.getRecyclerView().getAdapter();
        // Waiting for this row means the first page has arrived before its size is checked.
        shownRow(waiting, "岗位25");
        assertEquals(20, adapter.getData().size());
        // Scrolling to the last item makes the list load its next page, after which the data holds
        // all 25.
        waiting.getRecyclerView().scrollToPosition(adapter.getItemCount() - 1);
        assertTrue(AppHarness.waitFor(() -> adapter.getData().size() == 25, 10000));
        job("新岗位", 0);
        // a pull starts at the top of the list
        waiting.getRecyclerView().scrollToPosition(0);
        // A condition that is always false just waits the full 200 ms for the scroll to settle.
        AppHarness.waitFor(() -> false, 200);
        SwipeRefreshLayout swipe = waiting.getView().findViewById(R.id.swipe_refresh_layout);
        // The refresh listener is read by reflection from SwipeRefreshLayout's mListener field and
        // called directly, as a pull would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // 1100 ms passes the 1 s delayed reload so the refreshed first page is requested.
        later(1100);
        // After refreshing, the list is back to one page of 20, and the job added last comes
        // first.
        assertTrue(AppHarness.waitFor(() -> adapter.getData().size() == 20
                && "新岗位".equals(((cn.com.zallaro.shellbusiness.bean.job.JobBean) adapter.getData().get(0)).getName()), 10000));
    }

    // ---- online tasks ----

    private void showOnlineTasks() {
        JobFragment jobs = list(JobFragment.class, 0);
        // Index 1 of the jobs fragment's pager is the online page; the 200 ms wait lets its list
        // fragments be created before list() looks for them.
        jobs.flJobContent.setCurrentItem(1);
        AppHarness.waitFor(() -> false, 200);
    }

    @Test
    public void onlineTasksAreSortedIntoTheirThreeLists() throws Exception {
        // One task in each of five states. The OnlineJobListFragment pages with queryTab 1, 2 and
        // 3 hold review and unpaid, published, and ended tasks.
        onlineTask(account, "待审核的任务", OnlineTasks.REVIEWING);
        onlineTask(account, "待支付的任务", OnlineTasks.UNPAID);
        onlineTask(account, "招聘中的任务", OnlineTasks.PUBLISHED);
        onlineTask(account, "被拒绝的任务", OnlineTasks.REJECTED);
        onlineTask(account, "已取消的任务", OnlineTasks.CANCELLED);
        openMain();
        showOnlineTasks();
        OnlineJobListFragment first = list(OnlineJobListFragment.class, 1);
        View row = shownRow(first, "待审核的任务");
        // The info text ends with the task count and unit price seeded by onlineTask, 20 and 2.50.
        assertTrue(text(row, R.id.tv_item_job_info).endsWith("数量20个 | 单价2.50元"));
        shownRow(first, "待支付的任务");
        assertNull(row(first, "招聘中的任务"));
        shownRow(list(OnlineJobListFragment.class, 2), "招聘中的任务");
        OnlineJobListFragment ended = list(OnlineJobListFragment.class, 3);
        assertEquals("审核拒绝", text(shownRow(ended, "被拒绝的任务"), R.id.tv_item_job_state));
        shownRow(ended, "已取消的任务");
        tapChip(ended, "已取消");
        assertTrue(gone(ended, "被拒绝的任务"));
        shownRow(ended, "已取消的任务");
        // a push about a refused task shows the refused tasks of the ended list; no list fails on it
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new LabelFlag("push_013", true));
        EventBus.getDefault().unregister(this);
        later(100);
        assertTrue(subscriberFailures.toString(), subscriberFailures.isEmpty());
        // The push turns the online pager to index 2, the ended list, and its filter then keeps
        // only refused tasks.
        assertEquals(2, list(OnlineJobFragment.class, 0).jobViewPager.getCurrentItem());
        assertTrue(gone(ended, "已取消的任务"));
        shownRow(ended, "被拒绝的任务");
    }

    /**
     * Filled by onSubscriberFailure while the test is registered; EventBus posts a
     * SubscriberExceptionEvent when a subscriber throws.
     */
    private final List<Throwable> subscriberFailures = new ArrayList<>();

    @Subscribe
    public void onSubscriberFailure(SubscriberExceptionEvent event) {
        subscriberFailures.add(event.throwable);
    }

    @Test
    public void tappingATaskOpensItsDetail() throws Exception {
        String id = (String) onlineTask(account, "招聘中的任务", OnlineTasks.PUBLISHED).get("id");
        openMain();
        showOnlineTasks();
        shownRow(list(OnlineJobListFragment.class, 2), "招聘中的任务").performClick();
        // A task row hands its id to the detail screen as the taskId extra.
        assertEquals(id, started(OnlineJobDetailActivity.class).getStringExtra("taskId"));
    }

    @Test
    public void cancellingAPrepaidTaskRefundsItAndMovesItToTheEndedList() throws Exception {
        Map<String, Object> task = onlineTask(account, "待审核的任务", OnlineTasks.REVIEWING);
        openMain();
        showOnlineTasks();
        OnlineJobListFragment first = list(OnlineJobListFragment.class, 1);
        shownRow(first, "待审核的任务").findViewById(R.id.tv_item_job_cancel).performClick();
        confirm("取消发布");
        // Cancelling a task under review sets it to CANCELLED on the server and refunds its
        // prepaid total, 50.00, to the account balance.
        assertTrue(AppHarness.waitFor(() -> state(task, "taskState") == OnlineTasks.CANCELLED, 10000));
        // compareTo rather than equals, since BigDecimal equals also compares scale, for example
        // 50.00 against 50.0.
        assertEquals(0, new BigDecimal("50.00").compareTo(account.balance));
        assertTrue(gone(first, "待审核的任务"));
        assertEquals("已取消", text(shownRow(list(OnlineJobListFragment.class, 3), "待审核的任务"), R.id.tv_item_job_state));
    }

    @Test
    public void deletingAnEndedTaskRemovesIt() throws Exception {
        Map<String, Object> task = onlineTask(account, "已取消的任务", OnlineTasks.CANCELLED);
        openMain();
        showOnlineTasks();
        OnlineJobListFragment ended = list(OnlineJobListFragment.class, 3);
        shownRow(ended, "已取消的任务").findViewById(R.id.tv_task_delete).performClick();
        confirm("删除任务");
        assertTrue(AppHarness.waitFor(() -> !server.store.tasks.containsKey(task.get("id")), 10000));
        assertTrue(gone(ended, "已取消的任务"));
    }

    @Test
    public void payingAnUnpaidTaskShowsItsTotalOnThePrePaymentScreen() throws Exception {
        onlineTask(account, "待支付的任务", OnlineTasks.UNPAID);
        openMain();
        showOnlineTasks();
        shownRow(list(OnlineJobListFragment.class, 1), "待支付的任务").findViewById(R.id.tv_item_job_pay).performClick();
        // The started intent is used to build PrePaymentActivity, so its shown total, ￥50.00,
        // comes from those extras and whatever it loads.
        Activity pay = Robolectric.buildActivity(PrePaymentActivity.class, started(PrePaymentActivity.class)).setup().get();
        assertEquals("￥50.00", ((TextView) pay.findViewById(R.id.tv_task_total_price)).getText().toString());
    }

    @Test
    public void republishingACancelledTaskOpensTheWizardWithIt() throws Exception {
        String id = (String) onlineTask(account, "已取消的任务", OnlineTasks.CANCELLED).get("id");
        openMain();
        showOnlineTasks();
        shownRow(list(OnlineJobListFragment.class, 3), "已取消的任务").findViewById(R.id.tv_task_republish).performClick();
        confirm("重新发布");
        assertEquals(id, started(ReleaseOnlineJobActivity.class).getStringExtra("taskId"));
    }

    @Test
    public void submissionsAwaitingCheckOpenTheirList() throws Exception {
        Map<String, Object> task = onlineTask(account, "招聘中的任务", OnlineTasks.PUBLISHED);
        synchronized (server.store) {
            // One seeker submits a result under the lock, so the row's check button must count 1.
            OnlineTasks.submit(server.store, (String) task.get("id"), server.store.seekers.keySet().iterator().next(), "已完成", "");
        }
        openMain();
        showOnlineTasks();
        View check = shownRow(list(OnlineJobListFragment.class, 2), "招聘中的任务").findViewById(R.id.tv_task_wait_check_btn);
        assertEquals("待验证(1)", ((TextView) check).getText().toString());
        check.performClick();
        Intent submissions = started(OnlineTaskSubmitListActivity.class);
        // The submissions screen gets the task id as onlineTaskId and its name as taskName.
        assertEquals(task.get("id"), submissions.getStringExtra("onlineTaskId"));
        assertEquals("招聘中的任务", submissions.getStringExtra("taskName"));
    }

    @Test
    public void theRefusalNoteOfATaskOpensItsH5Page() throws Exception {
        Map<String, Object> task = onlineTask(account, "被拒绝的任务", OnlineTasks.REJECTED);
        task.put("reason", "任务步骤不清楚"); // the platform's review
        openMain();
        showOnlineTasks();
        shownRow(list(OnlineJobListFragment.class, 3), "被拒绝的任务").findViewById(R.id.tv_task_off_shell_info).performClick();
        String url = started(WebPageActivity.class).getStringExtra("url");
        assertTrue(url.endsWith("/jobs/xjTaskInfo/" + task.get("id")));
        String page = page(url);
        // The refusal page must show the name, the unit price and the stored reason.
        assertTrue(page, page.contains("被拒绝的任务") && page.contains("单价：2.50元") && page.contains("拒绝原因：任务步骤不清楚"));
    }

    @Test
    public void taskStatesChangeOnlyAlongTheirWay() throws Exception {
        Map<String, Object> unpaid = onlineTask(account, "待支付的任务", OnlineTasks.UNPAID);
        openMain();
        showOnlineTasks();
        OnlineJobListFragment first = list(OnlineJobListFragment.class, 1);
        View row = shownRow(first, "待支付的任务");
        // meanwhile the platform published the task: it can no longer be cancelled
        synchronized (server.store) {
            // Published after the row was shown, so the cancel is refused with a toast and the
            // state stays PUBLISHED.
            unpaid.put("taskState", OnlineTasks.PUBLISHED);
        }
        row.findViewById(R.id.tv_item_job_cancel).performClick();
        confirm("取消发布");
        assertTrue(AppHarness.waitFor(() -> "该任务当前不能取消".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(row(first, "待支付的任务") != null);
        assertEquals(OnlineTasks.PUBLISHED, state(unpaid, "taskState"));
        // an unpaid task is cancelled without any refund
        synchronized (server.store) {
            // Reset to UNPAID, the same row's cancel then goes through, and since nothing was paid
            // the balance stays at zero.
            unpaid.put("taskState", OnlineTasks.UNPAID);
        }
        row.findViewById(R.id.tv_item_job_cancel).performClick();
        confirm("取消发布");
        assertTrue(AppHarness.waitFor(() -> state(unpaid, "taskState") == OnlineTasks.CANCELLED, 10000));
        assertEquals(0, BigDecimal.ZERO.compareTo(account.balance));
    }
}
