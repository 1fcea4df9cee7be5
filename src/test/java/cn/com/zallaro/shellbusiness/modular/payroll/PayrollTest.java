/*
 * Drives the payroll screens against the in-process backend from AppHarness.WithBackend.
 * PayRollActivity lists the hired workers and builds a selection. PayMoneyActivity checks the
 * period and the amounts. SettlementActivity pays from the wallet or through Alipay.
 * PayStatsRecordActivity and PayInfoDetailActivity show past settlements. Each test starts its
 * screen with a hand-built Intent and then reads the next started intent, toasts and backend
 * state. Money travels between screens in hundredths of a yuan, so 150.50 is passed as "15050".
 * signIn seeds server.store, and settlements() reads back what the backend recorded for this job.
 */
package cn.com.zallaro.shellbusiness.modular.payroll;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.widget.KeyBoradEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Staff;
import backend.Store;
import cn.com.zallaro.shellbusiness.AppHarness;
import cn.com.zallaro.shellbusiness.bean.payroll.PayRollRecordBean;
import cn.com.zallaro.shellbusiness.bean.payroll.PayRollUserDto;
import cn.com.zallaro.shellbusiness.modular.wallet.PaySuccessActivity;
import cn.com.zallaro.shellbusiness.modular.wallet.password.WalletSafePassActivity;
import cn.com.zallaro.shellbusiness.util.HashUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Payroll of a job: choosing workers, entering pay and period, settling by wallet or Alipay, records. */
@RunWith(RobolectricTestRunner.class)
public class PayrollTest extends AppHarness.WithBackend {
    /**
     * The backend record of the signed-in employer. Tests change its balance and pay password
     * directly.
     */
    private Store.Account account;
    /**
     * Id of the job created in signIn. settlements() filters on it.
     */
    private String jobId;

    /** A job paying 100 yuan a day, two hired workers: seeker-03 signed in on two days, seeker-04 on one. */
    @Before
    public void signIn() {
        account = signInEmployer("薪资公司");
        jobId = recruitingJob(account, "仓库分拣", "money", "100");
        for (String seeker : new String[]{"seeker-03", "seeker-04"}) {
            // The status is set on the record that signUp returns, which makes each seeker a hired
            // worker of the job.
            Staff.signUp(server.store, jobId, seeker, "周末", "海淀区").put("status", Staff.HIRED);
        }
        // The three attendance calls give seeker-03 the rows for 5 and 6 January and seeker-04 one
        // row on the 6th. The per-worker checks later expect 签到2次 and 签到1次.
        Staff.attend(server.store, jobId, "seeker-03", "2026-01-05", Staff.SIGNED, Staff.SIGNED);
        Staff.attend(server.store, jobId, "seeker-03", "2026-01-06", Staff.SIGNED, Staff.SIGNED);
        Staff.attend(server.store, jobId, "seeker-04", "2026-01-06", Staff.SIGNED, Staff.NONE);
    }

    /**
     * Keeps only the settlements whose parttimeId is this job, in the store map's iteration order.
     * An empty result means nothing was settled.
     */
    private List<Map<String, Object>> settlements() {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> settlement : server.store.settlements.values()) {
            if (jobId.equals(settlement.get("parttimeId"))) {
                found.add(settlement);
            }
        }
        return found;
    }

    private static boolean shows(Activity activity, String text) {
        // Matches a whole text exactly, so "￥150.5" and "￥150.50" are different texts.
        return AppHarness.texts(activity).contains(text);
    }

    /** Picks a day in the date dialog the tapped field opens. */
    private static void pick(Activity activity, int field, int year, int month, int day) {
        // Tapping the field opens its dialog, which is then taken as the latest shown dialog.
        AppHarness.click(activity.findViewById(field));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The helper takes a 1-based month, but DatePickerDialog.updateDate expects a 0-based one,
        // hence month - 1. For example, January becomes 0.
        dialog.updateDate(year, month - 1, day);
        AppHarness.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The company's wallet: a balance and (unless null) a pay password, reloaded as the app does. */
    private void wallet(String yuan, String password) {
        // The balance is changed on the backend account. reloadCompany makes the app fetch the
        // company again so the screen sees it.
        account.balance = new BigDecimal(yuan);
        // The account stores HashUtil's hash of the password, not the typed text. Null leaves the
        // account with no pay password.
        account.payPassword = password == null ? null : HashUtil.hashPayPassword(password);
        AppHarness.reloadCompany();
    }

    /** The settlement screen as PayMoneyActivity opens it: seeker-03 paid 150.50 for 5 to 6 January. */
    private Activity openSettlement() {
        ArrayList<PayRollUserDto> items = new ArrayList<>();
        PayRollUserDto item = new PayRollUserDto();
        item.setUserId("seeker-03");
        // "15050" is 150.50 in hundredths, the same as the totalSalary extra below.
        item.setMoney("15050");
        items.add(item);
        // These extras match what PayMoneyActivity sends, as checked at the end of
        // payAndPeriodAreCheckedBeforeSettling.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettlementActivity.class)
                .putExtra("parttimeId", jobId).putExtra("staffIds", "seeker-03").putExtra("beginDate", "2026-01-05")
                .putExtra("endDate", "2026-01-06").putExtra("totalSalary", "15050").putExtra("items", items);
        return Robolectric.buildActivity(SettlementActivity.class, intent).setup().get();
    }

    @Test
    public void theWorkersToPayAreChosenWithARunningTotal() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayRollActivity.class).putExtra("parttimeId", jobId)
                .putExtra("payUnitMoney", "100元/天").putExtra("jobIconUrl", "").putExtra("jobName", "仓库分拣");
        Activity activity = Robolectric.buildActivity(PayRollActivity.class, intent).setup().get();
        // Waits for the asynchronous load. On failure the message dumps every shown text.
        assertTrue(AppHarness.texts(activity).toString(), AppHarness.waitFor(() -> shows(activity, "签到2次"), WAIT));
        // ￥200.00 is seeker-03's two days at 100, and ￥100.00 is seeker-04's one day.
        assertTrue(shows(activity, "￥200.00"));
        assertTrue(shows(activity, "￥100.00"));
        // Each row opens its worker's pay per signed day.
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        String[][] workers = {{"seeker-03", "签到2次"}, {"seeker-04", "签到1次"}};
        for (int row = 0; row < workers.length; row++) {
            AppHarness.click(rows.findViewHolderForAdapterPosition(row).itemView);
            Activity detail = AppHarness.openNext(activity);
            String[] worker = workers[row];
            assertTrue(AppHarness.texts(detail).toString(), AppHarness.waitFor(() -> shows(detail, "2026-01-06"), WAIT));
            assertTrue(shows(detail, (String) server.store.seekers.get(worker[0]).get("userName")) && shows(detail, worker[1]));
            // Each signed day appears as one ￥100.00 row in the detail: 2 for seeker-03 (row 0)
            // and 1 for seeker-04 (row 1), hence 2 - row.
            assertEquals(2 - row, Collections.frequency(AppHarness.texts(detail), "￥100.00"));
        }

        AppHarness.click(activity.findViewById(R.id.tv_go_to_pay));
        // With nothing selected, paying is refused with a toast and no screen is started.
        assertEquals("请选择需要结算的兼职用户", ShadowToast.getTextOfLatestToast());
        AppHarness.click(activity.findViewById(R.id.cb_all_pay_roll));
        // Select all gives 200 + 100 = 300 for two people.
        assertTrue(AppHarness.waitFor(() -> shows(activity, "￥300.00") && shows(activity, "已选择2人"), WAIT));
        AppHarness.click(activity.findViewById(R.id.tv_go_to_pay));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayMoneyActivity.class.getName(), next.getComponent().getClassName());
        // The selected ids are joined with "|" in list order.
        assertEquals("seeker-03|seeker-04", next.getStringExtra("staffIds"));
        // The payUnitMoney text reaches the next screen unchanged, as the money extra.
        assertEquals("100元/天", next.getStringExtra("money"));
    }

    @Test
    public void payAndPeriodAreCheckedBeforeSettling() {
        // A third signed day on 7 January, so a period ending after it shows 3 attendances.
        Staff.attend(server.store, jobId, "seeker-03", "2026-01-07", Staff.SIGNED, Staff.SIGNED);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayMoneyActivity.class).putExtra("parttimeId", jobId)
                .putExtra("staffIds", "seeker-03").putExtra("money", "100元/天")
                .putExtra("json", "[{\"userId\":\"seeker-03\",\"userName\":\"王磊\",\"signTimes\":1,\"salary\":\"20000\"}]");
        Activity activity = Robolectric.buildActivity(PayMoneyActivity.class, intent).setup().get();
        AppHarness.click(activity.findViewById(R.id.tv_go_settlement));
        // The checks run in order: begin date, then end date, then amounts. Each failure only
        // shows a toast.
        assertEquals("请选择结算开始时间", ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.tv_begin_date_pay_money, 2026, 1, 5);
        AppHarness.click(activity.findViewById(R.id.tv_go_settlement));
        assertEquals("请选择结算结束时间", ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.tv_end_date_pay_money, 2026, 1, 4);
        // An end date before the begin date is rejected as soon as it is picked, with no settle
        // tap needed.
        assertEquals("结束日期不能晚于开始日期", ShadowToast.getTextOfLatestToast());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pick(activity, R.id.tv_end_date_pay_money, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DAY_OF_MONTH));
        AppHarness.click(activity.findViewById(R.id.tv_go_settlement));
        // A future end date is rejected on the settle tap. assertToast is used here instead of
        // reading the latest toast.
        AppHarness.assertToast("结束日期不能大于今天");
        // The list still reloads for 5 January to tomorrow, which covers all three signed days.
        assertTrue(AppHarness.waitFor(() -> shows(activity, "3次出勤"), WAIT));

        pick(activity, R.id.tv_end_date_pay_money, 2026, 1, 6);
        // Ending on the 6th leaves 2 attendances over 2 days.
        assertTrue(AppHarness.waitFor(() -> shows(activity, "2次出勤") && shows(activity, "(共2天)"), WAIT));
        AppHarness.click(activity.findViewById(R.id.tv_go_settlement));
        // With a valid period, the empty amount is the next thing rejected.
        assertEquals("请输入支付用户工资金额", ShadowToast.getTextOfLatestToast());

        RecyclerView list = activity.findViewById(R.id.pay_money_user_recycler_view);
        KeyBoradEditText money = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_money_pay_money_item);
        money.setText("150.5");
        // The back key goes through the edit's onKeyPreIme after typing. The total showing ￥150.50
        // is then awaited.
        money.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(AppHarness.waitFor(() -> shows(activity, "￥150.50"), WAIT));
        AppHarness.click(activity.findViewById(R.id.tv_go_settlement));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettlementActivity.class.getName(), next.getComponent().getClassName());
        // 150.5 entered becomes "15050" in hundredths, for both the total and the worker's item.
        assertEquals("15050", next.getStringExtra("totalSalary"));
        assertEquals("2026-01-05", next.getStringExtra("beginDate"));
        assertEquals("2026-01-06", next.getStringExtra("endDate"));
        @SuppressWarnings("unchecked")
        List<PayRollUserDto> items = (List<PayRollUserDto>) next.getSerializableExtra("items");
        assertEquals("15050", items.get(0).getMoney());
    }

    @Test
    public void theWalletPaysBehindThePayPasswordAndWrongTriesAreCounted() {
        wallet("500.00", "123456");
        Activity activity = openSettlement();
        // This screen shows the amount with one decimal, ￥150.5.
        assertTrue(shows(activity, "￥150.5"));
        AppHarness.click(activity.findViewById(R.id.btn_pay_settlement));
        // Paying with no payment method chosen only shows a toast.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        AppHarness.click(activity.findViewById(R.id.rl_wallet));
        AppHarness.click(activity.findViewById(R.id.btn_pay_settlement));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView tips = dialog.findViewById(R.id.tv_error_tips);
        ((EditText) dialog.findViewById(R.id.piv_pass_dialog)).setText("654321");
        assertTrue(AppHarness.waitFor(() -> "支付密码不正确，还可输入4次".equals(tips.getText().toString()), WAIT));
        assertTrue(settlements().isEmpty());

        ((EditText) dialog.findViewById(R.id.piv_pass_dialog)).setText("");
        ((EditText) dialog.findViewById(R.id.piv_pass_dialog)).setText("123456");
        // Waits for the asynchronous payment to start the success screen.
        assertTrue(AppHarness.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, WAIT));
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // 500.00 − 150.50 = 349.50. compareTo ignores scale differences such as 349.5 versus
        // 349.50.
        assertEquals(0, new BigDecimal("349.50").compareTo(account.balance));
        Map<String, Object> settlement = settlements().get(0);
        assertEquals("15050", settlement.get("amount"));
        assertEquals(jobId, settlement.get("parttimeId"));
    }

    @Test
    public void withoutAPayPasswordSettlingLeadsToSettingOne() {
        wallet("500.00", null);
        Activity activity = openSettlement();
        AppHarness.click(activity.findViewById(R.id.rl_wallet));
        AppHarness.click(activity.findViewById(R.id.btn_pay_settlement));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no pay password, the wallet route shows this dialog instead of the password entry.
        assertEquals("安全设置", ((TextView) dialog.findViewById(R.id.tv_notice_dialog_title)).getText().toString());
        AppHarness.click(dialog.findViewById(R.id.tv_notice_dialog_confirm));
        // Confirming starts WalletSafePassActivity for a result, and no settlement is made.
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WalletSafePassActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(settlements().isEmpty());
    }

    @Test
    public void alipaySettlesNothingWhileUnpaid() {
        wallet("0.00", "123456");
        Activity activity = openSettlement();
        // A zero balance is shown as not enough, and the wallet row then refuses to be chosen.
        assertTrue(shows(activity, "余额￥0.0，不足支付"));
        AppHarness.click(activity.findViewById(R.id.rl_wallet));
        assertEquals("余额不足，无法支付", ShadowToast.getTextOfLatestToast());
        AppHarness.click(activity.findViewById(R.id.rl_alipay));
        AppHarness.click(activity.findViewById(R.id.btn_pay_settlement));
        // PayTask reports unpaid unless the static flag is set, so the payment fails and nothing
        // is settled.
        AppHarness.assertToast("支付失败");
        assertTrue(settlements().isEmpty());

        // The flag is static, so finally resets it even if an assertion fails, leaving later tests
        // with the unpaid default.
        PayTask.setPaidForTests(true);
        try {
            AppHarness.click(activity.findViewById(R.id.btn_pay_settlement));
            // Alipay's notice of the paid order settles it.
            assertTrue(AppHarness.waitFor(() -> settlements().size() == 1, WAIT));
            assertEquals("15050", settlements().get(0).get("amount"));
        } finally {
            PayTask.setPaidForTests(false);
        }
    }

    @Test
    public void theRecordsShowEachSettlementAndItsWorkers() {
        wallet("500.00", "123456");
        // The item and the settlement are written straight into the store, with no payment flow,
        // so the records screens have something to show.
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("userId", "seeker-03");
        item.put("userName", server.store.seekers.get("seeker-03").get("userName"));
        item.put("signTimes", 2);
        item.put("money", "15050");
        Map<String, Object> settlement = new LinkedHashMap<>();
        settlement.put("payId", "pay-1-" + jobId);
        settlement.put("parttimeId", jobId);
        // The time is stored with seconds. The records list is expected to show it to the minute.
        settlement.put("payTime", "2026-01-07 10:30:00");
        settlement.put("beginDate", "2026-01-05");
        settlement.put("endDate", "2026-01-06");
        settlement.put("userNum", 1);
        settlement.put("amount", "15050");
        settlement.put("items", new ArrayList<>(java.util.Collections.singletonList(item)));
        // Stored under its payId, the same key the record bean carries when the row is tapped.
        server.store.settlements.put((String) settlement.get("payId"), settlement);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayRollActivity.class).putExtra("parttimeId", jobId)
                .putExtra("payUnitMoney", "100元/天").putExtra("jobIconUrl", "").putExtra("jobName", "仓库分拣");
        Activity payroll = Robolectric.buildActivity(PayRollActivity.class, intent).setup().get();
        // The workers' rows come too: no reply is left to arrive after the test.
        assertTrue(AppHarness.waitFor(() -> shows(payroll, "已结1次，共150.50元") && shows(payroll, "签到2次"), WAIT));
        // The title's right button starts the records screen, which is built here from that
        // started intent.
        AppHarness.click(payroll.findViewById(R.id.tv_title_right));
        Activity records = Robolectric.buildActivity(PayStatsRecordActivity.class, shadowOf(payroll).getNextStartedActivity()).setup().get();
        // The records summary shows the total with one decimal, ￥150.5.
        assertTrue(AppHarness.waitFor(() -> shows(records, "已结算1次，共支付薪资￥150.5"), WAIT));
        assertTrue(AppHarness.texts(records).toString(), shows(records, "2026-01-07 10:30"));

        RecyclerView list = records.findViewById(R.id.pay_stats_record_recycler_view);
        AppHarness.click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent next = shadowOf(records).getNextStartedActivity();
        // The tapped row passes its record as a serializable PayRollRecordBean.
        assertEquals("pay-1-" + jobId, ((PayRollRecordBean) next.getSerializableExtra("recordBean")).getPayId());
        Activity detail = Robolectric.buildActivity(PayInfoDetailActivity.class, next).setup().get();
        // The detail shows signTimes 2 as 2次出勤 and money "15050" as ￥150.50.
        assertTrue(AppHarness.waitFor(() -> shows(detail, "2次出勤"), WAIT));
        assertTrue(shows(detail, "￥150.50"));
        assertTrue(shows(detail, (String) item.get("userName")));
    }
}
