/*
 * Tests the attendance screens of one job against the test backend. AttendanceManagerActivity
 * lists the chosen day's records; from it come the range dialog, the reject flow in
 * AttendanceRejectActivity, the remark dialogs, the offline sign-in dialog and
 * AttendanceStatsActivity with its per-worker detail. Before each test, signIn seeds a recruiting
 * job with two hired seekers and today's records. openManager opens the manager with that job's id
 * and waits until both rows are bound. Rows are read after a forced layout. Records in
 * server.store, keyed by job, seeker and day, confirm what the screens sent.
 */
package cn.com.zallaro.shellbusiness.modular.attendance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvelio.shellbusiness.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import backend.Staff;
import calendar.DayGridView;
import cn.com.zallaro.shellbusiness.AppHarness;
import cn.com.zallaro.shellbusiness.bean.attendance.AttendanceStatsBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Attendance of a job: the day's sign-in records, range, reject/correct, remarks, offline sign-ins, statistics. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest extends AppHarness.WithBackend {
    /**
     * Today's date in yyyy-MM-dd, the format used both for the store keys and for the date part of
     * the displayed sign-in time.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    private String jobId;

    /** A job with two hired workers: seeker-03 signed in and out today, seeker-04 signed in offline only. */
    @Before
    public void signIn() {
        // The job starts with an attendanceDistance of 300, which the range label must show as
        // 300.
        jobId = recruitingJob(signInEmployer("考勤公司"), "超市促销", "attendanceDistance", 300);
        for (String seeker : new String[]{"seeker-03", "seeker-04"}) {
            // Both seekers are set to Staff.HIRED on the map signUp returns; openManager waits for
            // exactly these two rows.
            Staff.signUp(server.store, jobId, seeker, "周六", "朝阳区").put("status", Staff.HIRED);
        }
        // seeker-03 gets a sign-in and a sign-out, while seeker-04 gets an offline sign-in with no
        // sign-out.
        Staff.attend(server.store, jobId, "seeker-03", today, Staff.SIGNED, Staff.SIGNED);
        Map<String, Object> offline = Staff.attend(server.store, jobId, "seeker-04", today, Staff.OFFLINE, Staff.NONE);
        offline.put("signInRemark", "手机没网，拍照为证");
        // Two URLs joined by "|", which the offline dialog must show as two photo pages.
        offline.put("signInPhoto", "http://127.0.0.1/a.png|http://127.0.0.1/b.png");
    }

    /** As the recruiting list's attendance button opens it. */
    private Activity openManager() {
        // The job id travels in the "parttimeId" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttendanceManagerActivity.class).putExtra("parttimeId", jobId);
        Activity activity = Robolectric.buildActivity(AttendanceManagerActivity.class, intent).setup().get();
        // Returns only once the list's adapter holds both seeded workers, or fails after WAIT.
        assertTrue(AppHarness.waitFor(() -> list(activity).getAdapter().getItemCount() == 2, WAIT));
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rvScheduleList);
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = list(activity);
        // RecyclerView only has view holders for laid-out positions, so a fixed 720x1280 measure
        // and layout runs before every lookup; without it findViewHolderForAdapterPosition can
        // return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private Map<String, Object> record(String seeker) {
        // The store keys attendance by "jobId|seekerId|date"; the result is null for a day with no
        // record.
        return server.store.attendance.get(jobId + "|" + seeker + "|" + today);
    }

    @Test
    public void theChosenDaysSignInRecordsShowWithTheirStates() {
        Activity activity = openManager();
        // Row 0 is seeker-03 and row 1 is seeker-04, matching the seeding order.
        View signed = row(activity, 0), offline = row(activity, 1);
        assertEquals(server.store.seekers.get("seeker-03").get("userName"), text(signed, R.id.tv_user_name_attendance_manager_item));
        // The seeded sign-in time shows as today's date followed by 09:00:00.
        assertEquals(today + " 09:00:00", text(signed, R.id.tv_sign_in_attendance_manager_item));
        assertEquals("离线", text(offline, R.id.tv_sign_in_state_attendance_manager_item));
        assertEquals("--", text(offline, R.id.tv_sign_out_attendance_manager_item));
        assertTrue(AppHarness.texts(activity).contains("考勤范围：300米"));

        // Another month's day: nobody signed in then.
        ((DayGridView) activity.findViewById(R.id.mcvCalendar)).page(-1);
        // After paging the calendar back one month, both rows show "--". The month label must then
        // differ from today's label; for a today of 2025-03-14 that label would be 2025年03月.
        assertTrue(AppHarness.waitFor(() -> "--".equals(text(row(activity, 0), R.id.tv_sign_in_attendance_manager_item)), WAIT));
        assertEquals("--", text(row(activity, 1), R.id.tv_sign_in_attendance_manager_item));
        String month = text(activity.getWindow().getDecorView(), R.id.tv_attendance_month);
        assertTrue(month, !month.equals(today.substring(0, 4) + "年" + today.substring(5, 7) + "月"));
    }

    @Test
    public void theAttendanceRangeIsSetAndShown() {
        Activity activity = openManager();
        AppHarness.click(activity.findViewById(R.id.tv_attendance_range));
        // The range editor is found as the dialog holding et_message_dialog; confirming 500
        // updates the label at once and the job on the server afterwards.
        Dialog dialog = AppHarness.dialogWith(R.id.et_message_dialog);
        ((EditText) dialog.findViewById(R.id.et_message_dialog)).setText("500");
        AppHarness.click(dialog.findViewById(R.id.tv_dialog_edit_ok));
        assertTrue(AppHarness.texts(activity).contains("考勤范围：500米"));
        // Integer.valueOf(500).equals only matches a stored Integer, so the saved distance must
        // arrive as an int, not as text or a long.
        assertTrue(AppHarness.waitFor(() -> Integer.valueOf(500).equals(server.store.jobs.get(jobId).get("attendanceDistance")), WAIT));
    }

    @Test
    public void rejectingASignInChecksTheFormAndChangesTheRecord() {
        Activity activity = openManager();
        // With no worker checked, reject only shows a toast and starts nothing.
        AppHarness.click(activity.findViewById(R.id.tv_attendance_invalid));
        assertEquals("请选择考勤人员", ShadowToast.getTextOfLatestToast());

        // Checking row 0 selects seeker-03, and reject then starts AttendanceRejectActivity for a
        // result.
        AppHarness.click(row(activity, 0).findViewById(R.id.cb_attendance_manager_item));
        AppHarness.click(activity.findViewById(R.id.tv_attendance_invalid));
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AttendanceRejectActivity.class.getName(), started.getComponent().getClassName());

        Activity reject = Robolectric.buildActivity(AttendanceRejectActivity.class, started).setup().get();
        // The reject form checks in order: an operation type must be chosen, then an explanation
        // must be entered, each reported with its own toast before the screen can finish.
        AppHarness.click(reject.findViewById(R.id.btn_update_attendance_ok));
        assertEquals("请选择操作类型", ShadowToast.getTextOfLatestToast());
        AppHarness.click(reject.findViewById(R.id.no_attendance_card_view));
        AppHarness.click(reject.findViewById(R.id.btn_update_attendance_ok));
        assertEquals("请输入考勤变更说明", ShadowToast.getTextOfLatestToast());
        ((EditText) reject.findViewById(R.id.et_attendance_reject_update_info)).setText("当天未到岗");
        AppHarness.click(reject.findViewById(R.id.btn_update_attendance_ok));
        assertTrue(reject.isFinishing());
        // A valid rejection finishes the screen with result code 2001.
        assertEquals(2001, shadowOf(reject).getResultCode());

        // Separately built activities don't pass results to each other, so the result is delivered
        // by hand; the manager then reloads and row 0 shows the rejected state.
        shadowOf(activity).receiveResult(started, 2001, shadowOf(reject).getResultIntent());
        assertTrue(AppHarness.waitFor(() -> "驳回".equals(text(row(activity, 0), R.id.tv_sign_in_attendance_manager_item)), WAIT));
        assertEquals(Staff.REJECTED, record("seeker-03").get("signInState"));
        assertEquals("当天未到岗", record("seeker-03").get("updateInfo"));
        // seeker-04 was not checked, so its offline state is untouched.
        assertEquals(Staff.OFFLINE, record("seeker-04").get("signInState"));
    }

    @Test
    public void aRemarkIsAddedAndReadBackAndAnOfflineSignInShowsItsNoteAndPhotos() {
        Activity activity = openManager();
        AppHarness.click(row(activity, 1).findViewById(R.id.cb_attendance_manager_item));
        AppHarness.click(activity.findViewById(R.id.tv_attendance_remark));
        Dialog dialog = AppHarness.dialogWith(R.id.et_message_dialog);
        // An empty remark is refused with a toast and the dialog stays open.
        AppHarness.click(dialog.findViewById(R.id.tv_dialog_edit_ok));
        assertEquals("请输入备注内容", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_message_dialog)).setText("迟到十分钟");
        AppHarness.click(dialog.findViewById(R.id.tv_dialog_edit_ok));
        // Once saved, the row's remark cell switches to its view label, and the server stores the
        // text under remarkConfirm.
        assertTrue(AppHarness.waitFor(() -> "查看".equals(text(row(activity, 1), R.id.tv_remark_attendance_manager_item)), WAIT));
        assertEquals("迟到十分钟", record("seeker-04").get("remarkConfirm"));
        // Tapping the view label opens the same kind of dialog prefilled with the saved remark; it
        // is dismissed before the next step.
        AppHarness.click(row(activity, 1).findViewById(R.id.tv_remark_attendance_manager_item));
        assertEquals("迟到十分钟", ((EditText) AppHarness.dialogWith(R.id.et_message_dialog).findViewById(R.id.et_message_dialog)).getText().toString());
        AppHarness.dialogWith(R.id.et_message_dialog).dismiss();

        AppHarness.click(row(activity, 1).findViewById(R.id.tv_sign_in_state_attendance_manager_item));
        // Tapping the offline state opens a DialogFragment; the wait lasts until it is attached
        // and has created its view.
        assertTrue(AppHarness.waitFor(() -> offlineDialog(activity) != null && offlineDialog(activity).getView() != null, WAIT));
        View view = offlineDialog(activity).getView();
        assertEquals("手机没网，拍照为证", text(view, R.id.tv_attendance_offline_explain_dialog));
        ViewPager photos = view.findViewById(R.id.attendance_offline_dialog_view_pager);
        assertEquals(2, photos.getAdapter().getCount());
        // The wait's result is ignored; if the image never appears, the click on the next line
        // fails instead.
        AppHarness.waitFor(() -> photos.findViewById(R.id.iv_fragment) != null, WAIT);
        AppHarness.click(photos.findViewById(R.id.iv_fragment));
        Intent preview = shadowOf(activity).getNextStartedActivity();
        // The preview screen is identified by its class-name suffix.
        assertTrue(preview.getComponent().getClassName(), preview.getComponent().getClassName().endsWith("PicturePriviewActivity"));
    }

    /**
     * Returns the first DialogFragment in the support fragment manager, or null when none is
     * attached.
     */
    private static DialogFragment offlineDialog(Activity activity) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    @Test
    public void statisticsCountEachWorkersDaysAndOpenOneWorkersDetail() {
        // Adds a second day for seeker-03 with a sign-in but no sign-out, so the statistics cover
        // two days for that worker.
        Staff.attend(server.store, jobId, "seeker-03", "2026-01-05", Staff.SIGNED, Staff.NONE);
        Activity manager = openManager();
        // The title bar's right button opens the statistics screen.
        AppHarness.click(manager.findViewById(R.id.tv_title_right));
        Intent intent = shadowOf(manager).getNextStartedActivity();
        Activity stats = Robolectric.buildActivity(AttendanceStatsActivity.class, intent).setup().get();
        assertTrue(AppHarness.waitFor(() -> AppHarness.texts(stats).contains("缺卡1次"), WAIT));
        List<String> texts = AppHarness.texts(stats);
        String name = (String) server.store.seekers.get("seeker-03").get("userName");
        // Texts come in view order, so the worker's two counts are expected as the two entries
        // right after the name.
        int at = texts.indexOf(name);
        assertEquals(texts.toString(), "正常1次", texts.get(at + 1));
        assertEquals(texts.toString(), "缺卡1次", texts.get(at + 2));

        RecyclerView list = stats.findViewById(R.id.base_recycler_view);
        // Row 0 is seeker-03; its click passes an AttendanceStatsBean under "statsBean" to the
        // per-user detail screen.
        AppHarness.click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent next = shadowOf(stats).getNextStartedActivity();
        assertEquals(AttendanceDetailByUserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("seeker-03", ((AttendanceStatsBean) next.getSerializableExtra("statsBean")).getUserId());
        Activity detail = Robolectric.buildActivity(AttendanceDetailByUserActivity.class, next).setup().get();
        // The detail lists both the seeded 2026-01-05 day and today.
        assertTrue(AppHarness.waitFor(() -> AppHarness.texts(detail).contains("2026-01-05"), WAIT));
        assertTrue(AppHarness.texts(detail).contains(today));
    }
}
