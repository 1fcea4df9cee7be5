/*
 * Robolectric tests that drive the app's online-task screens against a test backend whose records
 * in server.store the tests seed, read and change directly. A task is seeded with onlineTask in a
 * given state and workers' submissions with OnlineTasks.submit. Each test then opens a screen with
 * an Intent built the way the calling screen would build it, types and clicks, and asserts on both
 * the views and the store maps. The app's server calls finish asynchronously, so almost every
 * check waits through AppHarness.waitFor before asserting. The helpers here only open screens,
 * read or type text, click and check toasts; the employer account from signIn is the owner of
 * every seeded task.
 */
package cn.com.zallaro.shellbusiness.modular.job;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.melvelio.shellbusiness.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import backend.OnlineTasks;
import backend.Store;
import cn.com.zallaro.shellbusiness.AppHarness;
import cn.com.zallaro.shellbusiness.api.ApiRequest;
import cn.com.zallaro.shellbusiness.bean.company.CompanyInfoBean;
import cn.com.zallaro.shellbusiness.bean.job.JobDictBean;
import cn.com.zallaro.shellbusiness.bean.job.OnlineResultBean;
import cn.com.zallaro.shellbusiness.modular.main.dialogs.ShareDialog;
import cn.com.zallaro.shellbusiness.presenter.AppDataPresenter;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.shellbusiness.util.HashUtil;
import cn.finalteam.galleryfinal.GalleryFinal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Online tasks: publishing, pre-payment, republishing, detail, workers' submissions and their review. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTaskTest extends AppHarness.WithBackend {
    /**
     * The employer signed in before each test; tasks are seeded for it, stored tasks are checked
     * against its userId, and wallet() writes its balance and pay-password fields in place.
     */
    private Store.Account account;

    @Before
    public void signIn() {
        // Butter Knife ignores clicks until its "enable again" post has run on the main looper; a
        // test that ended before that would leave every click of the next test ignored.
        AppHarness.enableClicks();
        // Called after enableClicks so that any click made while signing in is not swallowed by a
        // debounce left over from the previous test.
        account = signInEmployer("线上任务公司");
    }

    /**
     * setup() takes the activity through create, start and resume; settle then runs before the
     * caller reads or touches any view, so work started in onCreate has had its chance to run.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        AppHarness.settle();
        return activity;
    }

    /**
     * Works for any TextView subclass, including EditText, so it reads both labels and typed
     * fields.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void assertToast(String text) {
        // The result of waitFor is ignored here; the assertEquals after it turns a timeout into a
        // failure that shows which toast came last instead of a bare false.
        AppHarness.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The condition is never true, so this only waits out the 200 ms, which gives the click's
        // asynchronous follow-up time to run before the next step.
        AppHarness.waitFor(() -> false, 200);
    }

    /**
     * Picks a large photo (shrunk before its upload, so it comes back last) and a small one in the
     * gallery stand-in, waits until the app has uploaded both, deletes the large one in the grid
     * and gives the small one's bytes.
     */
    private static byte[] pickTwoPhotosAndDeleteTheLarge(Activity activity, int addButton, int grid) throws Exception {
        // The current file count is part of the name, so two calls in one test (step photo, then
        // sample photo) write to different files.
        File large = new File(activity.getCacheDir(), "large" + server.store.files.size() + ".png");
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        // Seed 1 keeps the pixels the same on every run; random pixels keep the PNG from
        // compressing much, so this file stays large.
        Random random = new Random(1);
        for (int pixel = 0; pixel < 300 * 300; pixel++) {
            image.setRGB(pixel % 300, pixel / 300, random.nextInt());
        }
        ImageIO.write(image, "png", large);
        File small = new File(activity.getCacheDir(), "small" + server.store.files.size() + ".png");
        // Starts like a PNG signature and ends with the current upload count, so each call's small
        // file has its own bytes that assertArrayEquals can match on the server side.
        byte[] smallBytes = {(byte) 0x89, 'P', 'N', 'G', (byte) server.store.files.size()};
        Files.write(small.toPath(), smallBytes);
        // Taken just before the pick, so the wait below looks for exactly two new uploads from
        // this call.
        int uploaded = server.store.files.size();
        click(activity, addButton);
        GalleryFinal.deliverPick(large.getPath(), small.getPath());
        // Both photos must be in the store and the loading dialog closed before the delete,
        // otherwise the delete could race an upload still in progress.
        assertTrue(AppHarness.waitFor(() -> server.store.files.size() == uploaded + 2 && !ShadowDialog.getLatestDialog().isShowing(), 15000));
        // Removes the first cell of the grid, leaving one photo; the returned small bytes are what
        // the task record is later expected to reference.
        AppHarness.click(((RecyclerView) activity.findViewById(grid)).getChildAt(0).findViewById(R.id.iv_choose_item_delete));
        return smallBytes;
    }

    @Test
    public void publishesATaskInThreeStepsAndGoesOnToPrePayment() throws Exception {
        // the main screen loads the task types into the local database at start
        new AppDataPresenter(null).loadJobDict();
        // The type chooser is opened only after the dictionary rows are in the local database;
        // without this wait its list could still be empty.
        assertTrue(AppHarness.waitFor(() -> DatabaseManager.getInstance().getDaoSession().getJobDictBeanDao().count() > 0, 10000));
        ReleaseOnlineJobActivity activity = open(ReleaseOnlineJobActivity.class, new Intent());
        click(activity, R.id.tv_task_type);
        // Robolectric records the started intent instead of launching the activity; the test
        // builds the chooser itself from that intent.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        ChooseJobTypeActivity types = open(ChooseJobTypeActivity.class, chooser);
        assertEquals("任务类型", text(types, cn.com.zallaro.ytlibrary.R.id.tv_title));
        RecyclerView typeList = types.findViewById(R.id.job_type_recycler_view);
        // Row 3 is the questionnaire type; its dictionary value is what later shows up as taskType
        // "4" in the stored task.
        assertEquals("问卷", ((TextView) typeList.getChildAt(3).findViewById(R.id.tv_job_type_name)).getText().toString());
        typeList.getChildAt(3).performClick();
        assertTrue(types.isFinishing());
        // Hands the chooser's result code and intent back to the wizard, which is what the
        // framework would do when the chooser finishes.
        shadowOf(activity).receiveResult(chooser, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("问卷", text(activity, R.id.tv_task_type));
        type(activity, R.id.et_task_name, "填写购物问卷");
        type(activity, R.id.et_task_num, "20");
        // Price typed in yuan; the task record keeps it as "250", that is 2.5 × 100.
        type(activity, R.id.et_task_price, "2.5");
        // Before the unit is changed, the time unit shows hours.
        assertTrue(AppHarness.texts(activity).contains("小时"));
        type(activity, R.id.et_task_time, "1");
        click(activity, R.id.tv_task_time_type);
        // Row 1 of the unit dialog is days, so the 1 typed above becomes one day, which is stored
        // as submitTimeLimit "1440" (1 × 24 × 60 minutes).
        AppHarness.click(((RecyclerView) AppHarness.dialogWith(R.id.dialog_dict_rv).findViewById(R.id.dialog_dict_rv)).getChildAt(1));
        assertEquals("天", text(activity, R.id.tv_task_time_type));
        click(activity, R.id.tv_task_end_time);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are zero-based, so 5 is June; using next year keeps the end date in the
        // future whatever day the test runs.
        picker.updateDate(Calendar.getInstance().get(Calendar.YEAR) + 1, 5, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.waitFor(() -> false, 200);
        click(activity, R.id.tv_title_right);
        // The latest toast is the failure message, so a validation error that keeps the wizard on
        // step one shows its reason.
        assertEquals(ShadowToast.getTextOfLatestToast(), "任务步骤（2/3）", text(activity, cn.com.zallaro.ytlibrary.R.id.tv_title));

        // Step two rejects going on with no step at all, and rejects adding a step whose
        // description is empty.
        click(activity, R.id.tv_title_right);
        assertToast("步骤描述不能为空");
        click(activity, R.id.btn_add_step);
        assertToast("请输入步骤描述");
        type(activity, R.id.et_step_description, "打开问卷链接并作答");
        byte[] stepPhoto = pickTwoPhotosAndDeleteTheLarge(activity, R.id.iv_step_card_add_photo, R.id.step_image_recycler_view);
        click(activity, R.id.tv_title_right);
        type(activity, R.id.et_task_need_info, "问卷完成页截图");
        byte[] samplePhoto = pickTwoPhotosAndDeleteTheLarge(activity, R.id.iv_step_simple_add_photo, R.id.simple_image_recycler_view);
        // The last "next" publishes the task and then starts the pre-payment screen, which the
        // wait below looks for.
        click(activity, R.id.tv_title_right);

        assertTrue(AppHarness.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrePaymentActivity.class.getName(), pay.getComponent().getClassName());
        OnlineResultBean result = (OnlineResultBean) pay.getSerializableExtra("onlineResult");
        // The id in the pre-payment bean is the key of the new task in the store, which ties the
        // screen to the record checked below.
        Map<String, Object> task = server.store.tasks.get(result.getId());
        assertEquals(account.userId, task.get("ownerId"));
        assertEquals(OnlineTasks.UNPAID, task.get("taskState"));
        assertEquals("填写购物问卷", task.get("taskName"));
        assertEquals("4", task.get("taskType"));
        assertEquals("250", task.get("taskPrice"));
        assertEquals("1440", task.get("submitTimeLimit"));
        Map<String, Object> step = ((List<Map<String, Object>>) task.get("steps")).get(0);
        assertEquals("打开问卷链接并作答", step.get("description"));
        assertArrayEquals(stepPhoto, server.store.files.get((String) step.get("screenshot")));
        assertArrayEquals(samplePhoto, server.store.files.get((String) task.get("submitScreenshotRequired")));
        // Amount is 20 tasks × 2.50 yuan = 50.00.
        assertEquals("50.00", result.getAmount());
    }

    @Test
    public void wizardStopsOnAMissingOrWrongTaskInfo() {
        ReleaseOnlineJobActivity activity = open(ReleaseOnlineJobActivity.class, new Intent());
        // With nothing filled in, the first check to fail is the missing task type.
        click(activity, R.id.tv_title_right);
        assertToast("请选择任务类型");
        click(activity, R.id.tv_task_type);
        // Skips the chooser and hands the wizard a result with code 10010 and a dictBean, the
        // shape the chooser returns.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, 10010,
                new Intent().putExtra("dictBean", new JobDictBean(null, "注册", "onlinetask_type_1", 1, "注册", "", "onlinetask_type", 1)));
        // A two-character name fails the length check before any other field is looked at.
        type(activity, R.id.et_task_name, "太短");
        click(activity, R.id.tv_title_right);
        assertToast("任务名称格式长度不正确");
        type(activity, R.id.et_task_name, "注册一个账号");
        type(activity, R.id.et_task_num, "5");
        // Count is valid here, so the zero price is the only field that fails.
        type(activity, R.id.et_task_price, "0");
        click(activity, R.id.tv_title_right);
        assertToast("任务单价不能为0");
        // Each failed check keeps the wizard on step one, and no task with this name reaches the
        // store.
        assertEquals("任务步骤（1/3）", text(activity, cn.com.zallaro.ytlibrary.R.id.tv_title));
        assertTrue(server.store.tasks.values().stream().noneMatch(t -> "注册一个账号".equals(t.get("taskName"))));
    }

    @Test
    public void aPhotoThatCannotBeCompressedClosesTheLoading() throws Exception {
        // A cancelled task opened by id fills the wizard, so two "next" clicks are enough to reach
        // step three without typing.
        Map<String, Object> cancelled = onlineTask(account, "选不能压缩的照片", OnlineTasks.CANCELLED);
        ReleaseOnlineJobActivity activity = open(ReleaseOnlineJobActivity.class,
                new Intent().putExtra("taskId", (String) cancelled.get("id")));
        click(activity, R.id.tv_title_right);
        click(activity, R.id.tv_title_right);
        // on step three the user taps the add cell and picks a photo that can no longer be read
        AppHarness.click(((RecyclerView) activity.findViewById(R.id.simple_image_recycler_view)).getChildAt(1));
        // The file is never written, so the pick points at a path that cannot be read.
        GalleryFinal.deliverPick(new File(activity.getCacheDir(), "gone.png").getPath());
        // The loading dialog shows first, and the test then requires it to close within 5 s
        // instead of staying open after the failed read.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppHarness.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));
    }

    /**
     * Builds the Intent the wizard would pass to PrePaymentActivity for a stored task. taskNum
     * must be an Integer in the store for the cast below to work. Amount is price × count with the
     * point moved two places left, for example "250" × 20 = 5000 → "50.00"; isRepublish is set
     * true.
     */
    private Intent prePayment(Map<String, Object> task) {
        OnlineResultBean result = new OnlineResultBean();
        result.setId((String) task.get("id"));
        result.setTaskName((String) task.get("taskName"));
        result.setTaskNum(String.valueOf(task.get("taskNum")));
        result.setTaskPrice((String) task.get("taskPrice"));
        result.setAmount(new BigDecimal((String) task.get("taskPrice")).multiply(BigDecimal.valueOf((Integer) task.get("taskNum"))).movePointLeft(2).toPlainString());
        return new Intent().putExtra("onlineResult", result).putExtra("isRepublish", true);
    }

    /** Gives the wallet a balance and a pay password, and keeps the profile locally as the app does after login. */
    private void wallet(String yuan) {
        account.balance = new BigDecimal(yuan);
        // Stored hashed through HashUtil, the same helper the test uses for every pay password, so
        // "123456" is the correct entry.
        account.payPassword = HashUtil.hashPayPassword("123456");
        // Starts the wrong-entry count at zero; after one wrong password the test expects "4 tries
        // left".
        account.payPasswordWrong = 0;
        // blockingFirst waits for the backend's answer, so the profile is in the local database
        // before any payment screen is opened.
        CompanyInfoBean company = ApiRequest.getInstance().getCompanyInfo("").blockingFirst().getData();
        DatabaseManager.getInstance().saveCompanyInfo(company);
        DatabaseManager.getInstance().setCurrentCompany(company);
    }

    /**
     * Reads the newest dialog, so it has to be called while the pay-password dialog is the latest
     * one shown.
     */
    private static TextView enterPayPassword(String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView input = dialog.findViewById(R.id.piv_pass_dialog);
        // Setting the text is the whole entry; the error-tip view is returned so the caller can
        // wait on its message.
        input.setText(password);
        return dialog.findViewById(R.id.tv_error_tips);
    }

    @Test
    public void prePaysFromTheWalletBehindThePayPassword() throws Exception {
        // Balance 80.00 against a 50.00 task leaves 30.00 after a successful payment.
        wallet("80.00");
        Map<String, Object> task = onlineTask(account, "钱包支付任务", OnlineTasks.UNPAID);
        PrePaymentActivity activity = open(PrePaymentActivity.class, prePayment(task));
        assertEquals("余额：￥80.00", text(activity, R.id.tv_balance_qb));
        click(activity, R.id.rl_wallet);
        click(activity, R.id.tv_pay_now);
        TextView tips = enterPayPassword("654321");
        // A wrong password only shows the tip; the task stays unpaid.
        assertTrue(AppHarness.waitFor(() -> tips.getText().toString().equals("支付密码不正确，还可输入4次"), 10000));
        assertEquals(OnlineTasks.UNPAID, task.get("taskState"));

        // The field is emptied first, so the correct password is typed into an empty input rather
        // than added to the wrong one.
        enterPayPassword("");
        enterPayPassword("123456");
        // A successful payment moves the task from UNPAID to REVIEWING and takes 50.00 from the
        // balance.
        assertTrue(AppHarness.waitFor(() -> (Integer) task.get("taskState") == OnlineTasks.REVIEWING, 10000));
        assertEquals(0, new BigDecimal("30.00").compareTo(account.balance));
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit_success_message)).getText().toString().contains("审核上架"), 5000));
    }

    @Test
    public void walletPaymentNeedsEnoughBalanceAndAPayWay() throws Exception {
        // 10.00 is less than the 50.00 this task costs.
        wallet("10.00");
        Map<String, Object> task = onlineTask(account, "余额不足任务", OnlineTasks.UNPAID);
        PrePaymentActivity activity = open(PrePaymentActivity.class, prePayment(task));
        // No payment way is chosen yet, so paying is refused before any balance check.
        click(activity, R.id.tv_pay_now);
        assertToast("请选择支付方式");
        assertEquals("余额￥10.0，不足支付", text(activity, R.id.tv_balance_qb));
        // The balance check happens when the wallet is chosen, not when paying.
        click(activity, R.id.rl_wallet);
        assertToast("余额不足，无法支付");
        assertEquals(OnlineTasks.UNPAID, task.get("taskState"));
    }

    @Test
    public void alipayAndWechatLeaveTheTaskUnpaidUnlessAlipayPays() throws Exception {
        wallet("0.00");
        Map<String, Object> task = onlineTask(account, "支付宝支付任务", OnlineTasks.UNPAID);
        PrePaymentActivity activity = open(PrePaymentActivity.class, prePayment(task));
        click(activity, R.id.rl_weixin);
        // WeChat is rejected at pay time with "not supported yet".
        click(activity, R.id.tv_pay_now);
        assertToast("暂不支持该支付方式");
        click(activity, R.id.rl_alipay);
        click(activity, R.id.tv_pay_now);
        // By default the test PayTask reports failure, so the task is left unpaid.
        assertToast("支付失败");
        assertEquals(OnlineTasks.UNPAID, task.get("taskState"));

        // Makes the test PayTask report success; the finally block turns it off again so later
        // tests see the default failure.
        PayTask.setPaidForTests(true);
        try {
            click(activity, R.id.tv_pay_now);
            assertTrue(AppHarness.waitFor(() -> (Integer) task.get("taskState") == OnlineTasks.REVIEWING, 10000));
            assertToast("支付成功");
            assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                    && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit_success_message)).getText().toString().contains("审核上架"), 5000));
        } finally {
            PayTask.setPaidForTests(false);
        }
    }

    @Test
    public void republishOpensTheWizardFilledAndSendsTheTaskAgain() throws Exception {
        // A cancelled task republished through the wizard keeps its id and goes back to UNPAID
        // instead of creating a new record.
        Map<String, Object> cancelled = onlineTask(account, "取消后重新发布", OnlineTasks.CANCELLED);
        ReleaseOnlineJobActivity activity = open(ReleaseOnlineJobActivity.class,
                new Intent().putExtra("taskId", (String) cancelled.get("id")));
        assertEquals("取消后重新发布", text(activity, R.id.et_task_name));
        assertEquals("2.5", text(activity, R.id.et_task_price));
        assertEquals("打开问卷链接", text(activity, R.id.et_step_description));
        click(activity, R.id.tv_title_right);
        click(activity, R.id.tv_title_right);
        assertEquals("问卷完成页截图", text(activity, R.id.et_task_need_info));
        // The store size is taken before publishing, so the check below proves that no record was
        // added.
        int before = server.store.tasks.size();
        click(activity, R.id.tv_title_right);
        assertTrue(AppHarness.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000));
        OnlineResultBean result = (OnlineResultBean) shadowOf(activity).getNextStartedActivity().getSerializableExtra("onlineResult");
        assertEquals(cancelled.get("id"), result.getId());
        assertEquals(OnlineTasks.UNPAID, cancelled.get("taskState"));
        assertEquals(before, server.store.tasks.size());

        // a finished task is published again as a new task; the old one stays finished
        Map<String, Object> finished = onlineTask(account, "完成后再次发布", OnlineTasks.FINISHED);
        ReleaseOnlineJobActivity again = open(ReleaseOnlineJobActivity.class,
                new Intent().putExtra("taskId", (String) finished.get("id")));
        click(again, R.id.tv_title_right);
        click(again, R.id.tv_title_right);
        click(again, R.id.tv_title_right);
        assertTrue(AppHarness.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null, 10000));
        String newId = ((OnlineResultBean) shadowOf(again).getNextStartedActivity().getSerializableExtra("onlineResult")).getId();
        // A finished task gets a new id, and the finished record stays as it was.
        assertNotEquals(finished.get("id"), newId);
        assertEquals(OnlineTasks.FINISHED, finished.get("taskState"));
        assertEquals("完成后再次发布", server.store.tasks.get(newId).get("taskName"));
    }

    @Test
    public void showsATaskWithItsStepsOperationLogAndShare() throws Exception {
        Map<String, Object> task = onlineTask(account, "查看任务详情", OnlineTasks.PUBLISHED);
        // One submission from a worker, so the progress reads 1 of the task's 20 places.
        OnlineTasks.submit(server.store, (String) task.get("id"), "seeker-online-1", "已完成", "");
        OnlineJobDetailActivity activity = open(OnlineJobDetailActivity.class,
                new Intent().putExtra("taskId", (String) task.get("id")));
        assertTrue(AppHarness.waitFor(() -> text(activity, R.id.tv_task_name_detail).equals("查看任务详情"), 10000));
        // The stored price "250" is shown as 2.50 yuan.
        assertEquals("单价2.50元", text(activity, R.id.tv_task_price_detail));
        assertEquals("任务完成1/20", text(activity, R.id.tv_task_done_detail));
        assertEquals("限时要求: 限3小时内完成", text(activity, R.id.tv_task_time_limit));
        assertEquals("问卷完成页截图", text(activity, R.id.tv_task_submit_content));
        assertTrue(AppHarness.texts(activity).contains("打开问卷链接"));

        // The operation log opens in a dialog whose first state is the creation of the task.
        click(activity, R.id.tv_task_dynamic);
        Dialog log = ShadowDialog.getLatestDialog();
        assertTrue(log.isShowing());
        assertEquals("新建任务", ((TextView) log.findViewById(R.id.tv_state_info_task_dynamic)).getText().toString());
        log.dismiss();
        // Share opens its own dialog, different from the log that was dismissed.
        click(activity, R.id.iv_title_right);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotEquals(log, ShadowDialog.getLatestDialog());
    }

    @Test
    public void shareOrPassTappedBeforeTheLoadDoesNothing() throws Exception {
        Map<String, Object> task = onlineTask(account, "加载前点分享", OnlineTasks.PUBLISHED);
        Map<String, Object> waiting = OnlineTasks.submit(server.store, (String) task.get("id"), "seeker-online-1", "已完成", "");
        TaskSubmitDetailActivity review;
        // the user taps share, or pass, while the stand-in has not answered yet (it waits for its records)
        synchronized (server.store) {
            OnlineJobDetailActivity detail = Robolectric.buildActivity(OnlineJobDetailActivity.class,
                    new Intent().putExtra("taskId", (String) task.get("id"))).setup().get();
            click(detail, R.id.iv_title_right);
            // Share tapped before the task is loaded shows no share dialog.
            assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(dialog -> dialog instanceof ShareDialog));
            // examState "0" opens the review screen for a submission that is still waiting.
            review = Robolectric.buildActivity(TaskSubmitDetailActivity.class, new Intent()
                    .putExtra("submitId", (String) waiting.get("submitId")).putExtra("examState", "0").putExtra("userName", "李小明")).setup().get();
            click(review, R.id.tv_pass_task);
        }
        // Waits for the load, then lets 500 ms more pass in case the early pass tap had sent a
        // request late; the screen must stay open and the submission must still be waiting.
        assertTrue(AppHarness.waitFor(() -> text(review, R.id.tv_submit_content).equals("已完成"), 10000));
        AppHarness.waitFor(() -> false, 500);
        assertFalse(review.isFinishing());
        assertEquals(OnlineTasks.WAITING, waiting.get("examState"));
    }

    private static OnlineTaskSubmitListActivity openSubmissions(String taskId) {
        OnlineTaskSubmitListActivity activity = open(OnlineTaskSubmitListActivity.class,
                new Intent().putExtra("onlineTaskId", taskId).putExtra("taskName", "提交列表"));
        // Waits until two submissions show as waiting, so this helper only fits tasks seeded with
        // exactly two waiting submissions.
        assertTrue(AppHarness.waitFor(() -> text(activity, R.id.tv_wait_check_num).equals("2"), 10000));
        return activity;
    }

    @Test
    public void listsTheWorkersSubmissionsByState() throws Exception {
        Map<String, Object> task = onlineTask(account, "查看提交列表", OnlineTasks.PUBLISHED);
        String taskId = (String) task.get("id");
        OnlineTasks.submit(server.store, taskId, "seeker-online-1", "截图已上传", "upload/a.png");
        OnlineTasks.submit(server.store, taskId, "seeker-online-2", "完成", "");
        OnlineTaskSubmitListActivity activity = openSubmissions(taskId);
        // 20 places minus 2 submissions leaves 18.
        assertEquals("剩余18次", text(activity, R.id.tv_remain_num));
        assertEquals("2", text(activity, R.id.tv_total_submit_num));
        assertTrue(AppHarness.texts(activity).containsAll(Arrays.asList("李小明", "王芳", "待验证")));

        // The "passed" filter shows the empty notice and hides the waiting worker.
        click(activity, R.id.ll_has_pass);
        assertTrue(AppHarness.waitFor(() -> AppHarness.texts(activity).contains("暂无用户提交审核记录"), 10000));
        assertFalse(AppHarness.texts(activity).contains("李小明"));
    }

    @Test
    public void acceptsOrRejectsASubmissionWithItsReasonAndTheCountersFollow() throws Exception {
        Map<String, Object> task = onlineTask(account, "审核工人提交", OnlineTasks.PUBLISHED);
        String taskId = (String) task.get("id");
        // Two screenshot paths joined with "|" show up as two items in the screenshot list.
        Map<String, Object> good = OnlineTasks.submit(server.store, taskId, "seeker-online-1", "问卷已完成", "upload/a.png|upload/b.png");
        Map<String, Object> bad = OnlineTasks.submit(server.store, taskId, "seeker-online-2", "没做完", "");
        OnlineTaskSubmitListActivity list = openSubmissions(taskId);
        ((RecyclerView) list.findViewById(R.id.task_num_recycler_view)).getChildAt(0).performClick();
        // Row 0 is the good submission, which the submitId in the started intent confirms.
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(good.get("submitId"), opened.getStringExtra("submitId"));

        TaskSubmitDetailActivity activity = open(TaskSubmitDetailActivity.class, opened);
        assertTrue(AppHarness.waitFor(() -> text(activity, R.id.tv_submit_content).equals("问卷已完成"), 10000));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.screenshot_recycler_view)).getAdapter().getItemCount());
        click(activity, R.id.tv_pass_task);
        // Passing a submission finishes the review screen.
        assertTrue(AppHarness.waitFor(activity::isFinishing, 10000));
        assertEquals(OnlineTasks.PASSED, good.get("examState"));
        // One passed submission at price 250 gives total_money "250".
        assertEquals("250", ((Map<?, ?>) task.get("statistics")).get("total_money"));
        // The list screen is still open and must refresh its counters to 1 passed and 1 waiting.
        assertTrue(AppHarness.waitFor(() -> text(list, R.id.tv_pass_num).equals("1") && text(list, R.id.tv_wait_check_num).equals("1"), 10000));
        assertTrue(AppHarness.texts(list).contains("合格"));

        TaskSubmitDetailActivity second = open(TaskSubmitDetailActivity.class, new Intent()
                .putExtra("submitId", (String) bad.get("submitId")).putExtra("examState", "0").putExtra("userName", "王芳"));
        assertTrue(AppHarness.waitFor(() -> text(second, R.id.tv_submit_content).equals("没做完"), 10000));
        click(second, R.id.tv_un_pass_task);
        Dialog reason = ShadowDialog.getLatestDialog();
        // Confirming with an empty reason is refused and the submission stays waiting.
        reason.findViewById(R.id.tv_dialog_edit_ok).performClick();
        assertToast("不合格理由不能为空");
        assertEquals(OnlineTasks.WAITING, bad.get("examState"));
        ((TextView) reason.findViewById(R.id.et_message_dialog)).setText("截图不清楚");
        // With a reason, the rejection is sent and the reason is stored as examDescription.
        reason.findViewById(R.id.tv_dialog_edit_ok).performClick();
        assertTrue(AppHarness.waitFor(second::isFinishing, 10000));
        assertEquals(OnlineTasks.FAILED, bad.get("examState"));
        assertEquals("截图不清楚", bad.get("examDescription"));
        // the rejected place is free again: 20 places, one passed
        assertEquals(19, task.get("remainingNum"));
    }
}
