/*
 * Drives the job-applicants screen with Robolectric against the harness's backend, for one
 * recruiting job that three seekers have signed up to. Each test builds ApplyManagerActivity and
 * acts through row checkboxes, the hire and refuse buttons and their confirm dialogs. It then
 * checks toasts, tab labels, started intents and the sign-up statuses kept in the server store.
 * The helpers share one path: list finds a tab's RecyclerView by its fragment's status argument,
 * row lays that list out so view holders exist, and signUps counts this job's store entries by
 * status. The last test builds the on-site sign-up screen on its own and decodes its QR bitmap
 * with ZXing.
 */
package cn.com.zallaro.shellbusiness.modular.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.yuntongxun.chat.ChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import backend.Staff;
import backend.Store;
import cn.com.zallaro.shellbusiness.AppHarness;
import cn.com.zallaro.shellbusiness.bean.job.JobBean;
import cn.com.zallaro.shellbusiness.modular.manager.flag.RefuseFlagActivity;
import cn.com.zallaro.shellbusiness.modular.manager.fragment.SignUpListFragment;
import cn.com.zallaro.ytlibrary.loading.LoadingDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Applicants of a job: sign-up and hired tabs, hire, refuse, call, chat, resume, on-site sign-up QR code. */
@RunWith(RobolectricTestRunner.class)
public class ApplicantsTest extends AppHarness.WithBackend {
    /**
     * Employer signed in before each test; the job created for it is the one that receives the
     * sign-ups.
     */
    private Store.Account account;
    /**
     * Id of the job created in signIn; signUps filters store entries by it, and intents are
     * checked against it.
     */
    private String jobId;

    /** A recruiting job of a fresh employer: three job seekers sign up for it. */
    @Before
    public void signIn() {
        account = signInEmployer("人员公司");
        jobId = recruitingJob(account, "展会礼仪", "createTime", "2026-12-01 10:00:00");
        // Three sign-ups, so the sign-up tab opens with a count of 3, which openApplicants waits
        // for; each has its own work-time text, and the second one's text is looked for in the
        // first test.
        Staff.signUp(server.store, jobId, "seeker-03", "周六|周日", "朝阳区");
        Staff.signUp(server.store, jobId, "seeker-04", "周一至周五", "海淀区");
        Staff.signUp(server.store, jobId, "seeker-05", "全天", "东城区");
    }

    /** As the recruiting list's sign-up button opens it (Navigator.openApplyManager). */
    private Activity openApplicants() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyManagerActivity.class)
                .putExtra("parttimeId", jobId).putExtra("jobName", "展会礼仪").putExtra("tabPosition", 0);
        Activity activity = Robolectric.buildActivity(ApplyManagerActivity.class, intent).setup().get();
        // Loading is asynchronous, so the activity is returned only after the sign-up tab label
        // shows 3; on failure the message lists every visible text.
        assertTrue(AppHarness.texts(activity).toString(), AppHarness.waitFor(() -> AppHarness.texts(activity).contains("报名(3)"), WAIT));
        return activity;
    }

    /**
     * Matches fragments on the "status" argument they were created with, and every caller here
     * passes 0 for the sign-up tab. It throws instead of returning null, so a missing tab fails
     * with its status in the message.
     */
    private static RecyclerView list(Activity activity, int status) {
        for (Fragment f : ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof SignUpListFragment && f.getArguments().getInt("status") == status) {
                return f.getView().findViewById(R.id.recycler_view_apply);
            }
        }
        throw new AssertionError("no tab of status " + status);
    }

    /**
     * A RecyclerView binds no rows until it is measured and laid out, so the list is given a fixed
     * 720x1280 layout before a view holder is asked for by adapter position.
     */
    private static View row(Activity activity, int position) {
        RecyclerView list = list(activity, 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_user_name_apply)).getText().toString();
    }

    /**
     * The hire, refuse and call actions each open the notice dialog first; this presses its
     * confirm view so the action goes ahead.
     */
    private static void confirm() {
        AppHarness.click(AppHarness.dialogWith(R.id.tv_notice_dialog_confirm).findViewById(R.id.tv_notice_dialog_confirm));
    }

    /**
     * Counts this job's sign-ups in the server store with the given status. The status is read
     * through Number so that any boxed numeric type stored there compares the same way.
     */
    private long signUps(int status) {
        return server.store.signUps.values().stream()
                .filter(s -> jobId.equals(s.get("parttimeId")) && ((Number) s.get("status")).intValue() == status).count();
    }

    /**
     * Counts come from the tab labels, and the seeker name is read from the store, so the test
     * does not depend on which names the backend gives out.
     */
    @Test
    public void applicantsShowInTheSignUpTabWithTheCounts() {
        Activity activity = openApplicants();
        List<String> texts = AppHarness.texts(activity);
        assertTrue(texts.toString(), texts.contains("录用(0)"));
        assertTrue(texts.toString(), texts.contains(server.store.seekers.get("seeker-04").get("userName")));
        assertTrue(texts.toString(), texts.contains("周一至周五"));
        assertEquals(3, list(activity, 0).getAdapter().getItemCount());
    }

    @Test
    public void hiringMovesTheChosenApplicantToTheHiredTab() {
        Activity activity = openApplicants();
        View row = row(activity, 0);
        String name = name(row);
        // The name was read before checking the box so it can later be matched against the seeker
        // of the hired sign-up.
        AppHarness.click(row.findViewById(R.id.cb_item_apply_manager));
        AppHarness.click(activity.findViewById(R.id.tv_employ_apply));
        confirm();
        AppHarness.assertToast("录用成功");
        // Both labels change together: sign-ups go from 3 to 2 and hires from 0 to 1.
        assertTrue(AppHarness.waitFor(() -> AppHarness.texts(activity).contains("报名(2)") && AppHarness.texts(activity).contains("录用(1)"), WAIT));
        assertEquals(1, signUps(Staff.HIRED));
        assertEquals(2, signUps(Staff.SIGNED_UP));
        // Follows the single hired sign-up's userId into the seekers table to prove that the
        // checked row, and not another applicant, was hired.
        assertEquals(name, server.store.seekers.get(server.store.signUps.values().stream()
                .filter(s -> jobId.equals(s.get("parttimeId")) && ((Number) s.get("status")).intValue() == Staff.HIRED)
                .findFirst().get().get("userId")).get("userName"));
    }

    @Test
    public void refusingRemovesTheChosenApplicantsAndShowsTheRefusedScreen() {
        Activity activity = openApplicants();
        // Two of the three rows are checked, so two sign-ups become refused and the sign-up label
        // drops to 1.
        AppHarness.click(row(activity, 0).findViewById(R.id.cb_item_apply_manager));
        AppHarness.click(row(activity, 1).findViewById(R.id.cb_item_apply_manager));
        AppHarness.click(activity.findViewById(R.id.tv_refuse_apply));
        confirm();
        AppHarness.assertToast("驳回成功");
        assertTrue(AppHarness.waitFor(() -> AppHarness.texts(activity).contains("报名(1)"), WAIT));
        assertEquals(2, signUps(Staff.REFUSED));
        // Refusing starts RefuseFlagActivity; it is then built from that same intent to check that
        // its back button finishes it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RefuseFlagActivity.class.getName(), next.getComponent().getClassName());
        Activity flag = Robolectric.buildActivity(RefuseFlagActivity.class, next).setup().get();
        AppHarness.click(flag.findViewById(R.id.btn_back));
        assertTrue(flag.isFinishing());
    }

    @Test
    public void actingWithNobodyChosenChangesNothing() {
        Activity activity = openApplicants();
        // The call count is taken after loading has finished, so only requests caused by the two
        // taps could change it.
        int calls = server.calls.size();
        AppHarness.click(activity.findViewById(R.id.tv_employ_apply));
        assertEquals("您还未选择报名用户", ShadowToast.getTextOfLatestToast());
        // Reset so that the next assertion reads the refuse button's own toast and not the one
        // left over from hire.
        ShadowToast.reset();
        AppHarness.click(activity.findViewById(R.id.tv_refuse_apply));
        assertEquals("您还未选择报名用户", ShadowToast.getTextOfLatestToast());
        // The condition never holds, so this is a plain 500 ms wait that gives any stray request
        // time to reach the server before the count is compared.
        AppHarness.waitFor(() -> false, 500);
        assertEquals(calls, server.calls.size());
        assertEquals(3, signUps(Staff.SIGNED_UP));
    }

    @Test
    public void aHireThatFailsOnTheServerClosesTheLoadingAndKeepsTheScreen() throws Exception {
        // The stand-in answers the hire with a server error; the screen stays, its loading closes.
        server.route("parttime/relation/employParttime", call -> {
            throw new IllegalStateException("down");
        });
        try {
            Activity activity = openApplicants();
            AppHarness.click(row(activity, 0).findViewById(R.id.cb_item_apply_manager));
            AppHarness.click(activity.findViewById(R.id.tv_employ_apply));
            confirm();
            // Waits until the hire request has reached the server and no LoadingDialog is still
            // showing, which means the loading opened on confirm was closed after the failure.
            assertTrue(AppHarness.waitFor(() -> server.calls.stream().anyMatch(c -> c.path.equals("parttime/relation/employParttime"))
                    && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadingDialog && d.isShowing()), WAIT));
            assertFalse(activity.isFinishing());
            // The route threw before any change was made, so all three sign-ups keep their status.
            assertEquals(3, signUps(Staff.SIGNED_UP));
        } finally {
            // A fresh stand-in, with its own hire route, for the other tests.
            stopBackend();
            startBackend();
        }
    }

    @Test
    public void aPullToRefreshDropsTheChosenApplicants() throws Exception {
        // The user checks an applicant, pulls the list to refresh, then taps hire: nobody is chosen any more.
        Activity activity = openApplicants();
        AppHarness.click(row(activity, 0).findViewById(R.id.cb_item_apply_manager));
        // SwipeRefreshLayout keeps its refresh listener in a private field, so it is read by
        // reflection and called directly, just as a pull gesture would. The list's parent is that
        // layout.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list(activity, 0).getParent())).onRefresh();
        // Seeing at least 3 rows again means the reload finished; the hire tap that follows then
        // shows the earlier choice was cleared.
        assertTrue(AppHarness.waitFor(() -> list(activity, 0).getAdapter().getItemCount() >= 3, WAIT));
        AppHarness.click(activity.findViewById(R.id.tv_employ_apply));
        assertEquals("您还未选择报名用户", ShadowToast.getTextOfLatestToast());
        assertEquals(3, signUps(Staff.SIGNED_UP));
    }

    @Test
    public void anApplicantCanBeCalledChattedWithAndTheirResumeOpened() {
        // Grants CALL_PHONE up front so that the call button can go on to start a dialing intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity activity = openApplicants();
        View row = row(activity, 0);
        // The seeker behind row 0 is found by its displayed name, because the screen decides the
        // row order.
        Map<String, Object> seeker = server.store.seekers.values().stream()
                .filter(s -> name(row).equals(s.get("userName"))).findFirst().get();

        AppHarness.click(row.findViewById(R.id.iv_call_apply));
        // The call happens only after confirming; the intent must dial the telephone number stored
        // for that seeker.
        confirm();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + seeker.get("telephone"), call.getDataString());

        AppHarness.click(row.findViewById(R.id.iv_message_apply));
        // The chat intent is waited for, unlike the call and resume intents, which are checked at
        // once. Its extras must mention the seeker's userId.
        assertTrue(AppHarness.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, WAIT));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getExtras().toString(), chat.getExtras().toString().contains((String) seeker.get("userId")));

        // Clicking the row itself opens the resume preview, carrying both the seeker id and the
        // job id.
        AppHarness.click(row);
        Intent resume = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResumePreviewActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals(seeker.get("userId"), resume.getStringExtra("userId"));
        assertEquals(jobId, resume.getStringExtra("parttimeId"));
    }

    @Test
    public void theOnSiteSignUpQrCodeCarriesTheJobsCurrentCode() throws Exception {
        // The bean carries only the job fields the screen is given; the QR content is compared
        // against the sceneCode stored for this job.
        JobBean job = new JobBean();
        job.setParttimeId(jobId);
        job.setName("展会礼仪");
        job.setArea("朝阳区");
        job.setCreateTime("2026-12-01 10:00:00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SceneEmployActivity.class).putExtra("jobBean", job);
        Activity activity = Robolectric.buildActivity(SceneEmployActivity.class, intent).setup().get();
        ImageView qr = activity.findViewById(R.id.iv_qr_code);
        // The image is set asynchronously; once a BitmapDrawable appears, the code has been drawn.
        assertTrue(AppHarness.waitFor(() -> qr.getDrawable() instanceof BitmapDrawable, WAIT));
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // ZXing reads ARGB ints, so the pixels are copied row by row with a stride equal to the
        // width; a 400x400 bitmap, for example, fills a 160000-entry array.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // PURE_BARCODE tells the reader that the image holds only the code with nothing around it,
        // so the generated bitmap can be decoded as it is.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // The decoded text must equal the stored sceneCode exactly and must also contain the job
        // id.
        assertEquals(server.store.jobs.get(jobId).get("sceneCode"), text);
        assertTrue(text, text.contains(jobId));
        assertTrue(AppHarness.texts(activity).contains("展会礼仪"));
    }
}
