/*
 * Robolectric tests for the wallet screens: balance and bill tabs, bill detail, setting, changing
 * and recovering the pay password, recharge up to the Alipay step, withdrawal with its password
 * dialog and lockout, and the WeChat entry screens. Bills and balances are put straight onto the
 * signed-in `account` through Wallet.bill and its fields, and results are read back from that
 * account and from `server.calls`. setPayPassword stores the hash on the account and reloads the
 * company, so screens see a password already set. Here next does not wait: where a screen starts
 * the next one after asynchronous work, the test first polls peekNextStartedActivity.
 */
package cn.com.zallaro.shellbusiness.modular.wallet;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.wxapi.WXEntryActivity;
import com.melvelio.shellbusiness.wxapi.WXPayEntryActivity;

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
import java.util.List;

import backend.Store;
import backend.Wallet;
import cn.com.zallaro.shellbusiness.AppHarness;
import cn.com.zallaro.shellbusiness.modular.wallet.fragment.WalletFragment;
import cn.com.zallaro.shellbusiness.modular.wallet.password.ChangeSafePassActivity;
import cn.com.zallaro.shellbusiness.modular.wallet.password.FindBackSafePassActivity;
import cn.com.zallaro.shellbusiness.modular.wallet.password.WalletSafePassActivity;
import cn.com.zallaro.shellbusiness.util.ApplicationUtil;
import cn.com.zallaro.shellbusiness.util.HashUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet: balance and bills, bill detail, pay password (set, change, recover), recharge, withdraw, WeChat entries. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends AppHarness.WithBackend {
    /**
     * Signed-in employer whose balance, bills, pay-password hash and telephone the tests set and
     * check directly.
     */
    private Store.Account account;

    @Before
    public void signIn() {
        // Runs before every test; the company name is only a label for this class's account.
        account = signInEmployer("钱包公司");
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // A null intent becomes an explicit Intent for the class; setup() leaves the activity
        // resumed with its views built.
        return Robolectric.buildActivity(type, intent == null ? new Intent(RuntimeEnvironment.getApplication(), type) : intent).setup().get();
    }

    private static Intent next(Activity from, Class<?> expected) {
        // Reads and consumes the next started Intent at once, with no waiting; a null result fails
        // with the source activity in the message.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A pay password set on the server, and the company profile reloaded as the app does. */
    private void setPayPassword(String pwd) {
        // Hashed with the same HashUtil the app uses, so later equality checks on
        // account.payPassword compare like with like.
        account.payPassword = HashUtil.hashPayPassword(pwd);
        // Reloads the company profile so the app sees the new password state, as it does after a
        // login.
        AppHarness.reloadCompany();
    }

    /**
     * Collects WalletFragments in fragment-manager order; the tests treat index 0 as the income
     * tab.
     */
    private List<WalletFragment> tabs(AppCompatActivity activity) {
        List<WalletFragment> tabs = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WalletFragment) {
                tabs.add((WalletFragment) f);
            }
        }
        return tabs;
    }

    @Test
    public void balanceAndBothHistoriesShow() {
        // One 50 income recharge through Alipay and one 20 outgoing salary from the balance; the
        // income list shows "+ 50.00".
        Wallet.bill(account, Wallet.RECHARGE, "充值", true, new BigDecimal("50"), Wallet.ALIPAY, 1);
        Wallet.bill(account, Wallet.SALARY, "工资发放", false, new BigDecimal("20"), Wallet.BALANCE, 1);
        // The balance is set on its own, and the screen must show it with two decimals as "30.00".
        account.balance = new BigDecimal("30");
        // With a password set the wallet skips the set-password notice that
        // promptedThenSetsPayPassword confirms.
        setPayPassword("135790");
        MyWalletActivity wallet = open(MyWalletActivity.class, null);
        TextView balance = wallet.findViewById(R.id.tv_current_money_wallet);
        assertTrue(AppHarness.waitFor(() -> "30.00".equals(balance.getText().toString())
                && AppHarness.texts(wallet).contains("+ 50.00"), WAIT));
        ((ViewPager) wallet.findViewById(R.id.wallet_view_pager)).setCurrentItem(1);
        // The second page of the pager lists outgoing bills, shown as "- 20.00".
        assertTrue(AppHarness.waitFor(() -> AppHarness.texts(wallet).contains("- 20.00"), WAIT));
    }

    /** Three pages of bills: the load-more after the second page still fetches the third. */
    @Test
    public void historyLoadsEveryPage() {
        // 45 bills: the first load gives at least 20 rows, then pages two and three bring the
        // count to 40 and 45.
        for (int i = 0; i < 45; i++) {
            Wallet.bill(account, Wallet.RECHARGE, "充值", true, BigDecimal.ONE, Wallet.ALIPAY, 1);
        }
        setPayPassword("135790");
        MyWalletActivity wallet = open(MyWalletActivity.class, null);
        WalletFragment income = tabs(wallet).get(0);
        RecyclerView list = income.getRecyclerView();
        assertTrue(AppHarness.waitFor(() -> list.getAdapter().getItemCount() >= 20, WAIT));
        for (int expected : new int[]{40, 45}) {
            // The page index is moved forward by hand before each onLoadMore, as the test drives
            // paging itself.
            income.setPageIndex(income.getPageIndex() + 1);
            income.onLoadMore();
            assertTrue("rows: " + list.getAdapter().getItemCount(),
                    AppHarness.waitFor(() -> list.getAdapter().getItemCount() >= expected, WAIT));
        }
    }

    @Test
    public void billOpensItsDetail() {
        Wallet.bill(account, Wallet.RECHARGE, "充值", true, new BigDecimal("12.5"), Wallet.ALIPAY, 1);
        setPayPassword("135790");
        MyWalletActivity wallet = open(MyWalletActivity.class, null);
        RecyclerView list = tabs(wallet).get(0).getRecyclerView();
        assertTrue(AppHarness.waitFor(() -> AppHarness.texts(wallet).contains("+ 12.50"), WAIT));
        // Row 0 is the only bill, so its detail shows the 12.5 amount as "+12.50" with the
        // recharge title and the success state.
        AppHarness.click(list.findViewHolderForAdapterPosition(0).itemView);
        PayDetailActivity detail = open(PayDetailActivity.class, next(wallet, PayDetailActivity.class));
        List<String> texts = AppHarness.texts(detail);
        assertTrue(texts.toString(), texts.contains("+12.50") && texts.contains("充值") && texts.contains("成功"));
    }

    @Test
    public void promptedThenSetsPayPassword() {
        MyWalletActivity wallet = open(MyWalletActivity.class, null);
        // With no pay password the wallet shows a notice dialog; confirming it opens the
        // set-password screen.
        AppHarness.click(AppHarness.dialogWith(R.id.tv_notice_dialog_confirm).findViewById(R.id.tv_notice_dialog_confirm));
        WalletSafePassActivity set = open(WalletSafePassActivity.class, next(wallet, WalletSafePassActivity.class));
        // 123456 is refused as too simple; a mismatched second entry is toasted on typing and
        // again when saving.
        type(set, R.id.piv_first, "123456");
        AppHarness.assertToast("密码过于简单,请重新输入!");
        type(set, R.id.piv_first, "135790");
        type(set, R.id.piv_second, "135791");
        AppHarness.assertToast("两次密码输入不一致!");
        AppHarness.click(set.findViewById(R.id.btn_save_wallet_pass));
        AppHarness.assertToast("两次密码不一致");
        type(set, R.id.piv_second, "135790");
        AppHarness.click(set.findViewById(R.id.btn_save_wallet_pass));
        // Saving sends the password to the server, so the test polls until the account holds the
        // new hash.
        assertTrue(AppHarness.waitFor(() -> HashUtil.hashPayPassword("135790").equals(account.payPassword), WAIT));
    }

    @Test
    public void changesPayPasswordWithTheOldOne() {
        setPayPassword("135790");
        ChangeSafePassActivity change = open(ChangeSafePassActivity.class, null);
        // A wrong old password is toasted; the right one reveals the new-password fields, which
        // the test waits for.
        type(change, R.id.piv_old_pass, "135791");
        AppHarness.assertToast("支付密码不正确");
        type(change, R.id.piv_old_pass, "135790");
        assertTrue(AppHarness.waitFor(() -> change.findViewById(R.id.piv_first) != null, WAIT));
        type(change, R.id.piv_first, "246801");
        type(change, R.id.piv_second, "246801");
        AppHarness.click(change.findViewById(R.id.btn_save_wallet_pass));
        assertTrue(AppHarness.waitFor(() -> HashUtil.hashPayPassword("246801").equals(account.payPassword), WAIT));
    }

    @Test
    public void recoversPayPasswordBySms() {
        setPayPassword("135790");
        FindBackSafePassActivity find = open(FindBackSafePassActivity.class, null);
        AppHarness.click(find.findViewById(R.id.tv_get_code_safe_pass));
        // On failure the message lists the paths of all server calls; the wait ends when an SMS
        // code is stored for the account's telephone.
        assertTrue(server.calls.stream().map(c -> c.path).collect(java.util.stream.Collectors.toList()).toString(),
                AppHarness.waitFor(() -> server.store.smsCodes.containsKey(account.telephone), WAIT));
        // The code is read from the server store and typed as a user would.
        type(find, R.id.et_varify_code_safe_pass, server.store.smsCodes.get(account.telephone));
        AppHarness.click(find.findViewById(R.id.btn_go_to_set_pass));
        assertTrue(AppHarness.waitFor(() -> shadowOf(find).peekNextStartedActivity() != null, WAIT));
        WalletSafePassActivity set = open(WalletSafePassActivity.class, next(find, WalletSafePassActivity.class));
        type(set, R.id.piv_first, "246801");
        type(set, R.id.piv_second, "246801");
        AppHarness.click(set.findViewById(R.id.btn_save_wallet_pass));
        assertTrue(AppHarness.waitFor(() -> HashUtil.hashPayPassword("246801").equals(account.payPassword), WAIT));
        // After the new password is saved the recovery screen finishes as well.
        assertTrue(AppHarness.waitFor(find::isFinishing, WAIT));
    }

    /** Recharge up to the Alipay step; returns the pay screen with Alipay chosen. */
    private WalletRechargePayActivity rechargeScreen(String amount) {
        // Checks the empty-amount toast first, then types the amount and moves on to the pay
        // screen.
        WalletRechargeActivity recharge = open(WalletRechargeActivity.class, null);
        AppHarness.click(recharge.findViewById(R.id.btn_recharge));
        AppHarness.assertToast("请输入充值金额");
        type(recharge, R.id.et_recharge_money, amount);
        AppHarness.click(recharge.findViewById(R.id.btn_recharge));
        WalletRechargePayActivity pay = open(WalletRechargePayActivity.class, next(recharge, WalletRechargePayActivity.class));
        RecyclerView ways = pay.findViewById(R.id.choose_recharge_way_recycler_view);
        ((CheckBox) ways.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_item_choose_pay)).setChecked(true);
        return pay;
    }

    @Test
    public void unpaidRechargeLeavesTheBalance() {
        WalletRechargePayActivity pay = rechargeScreen("12.5");
        AppHarness.click(pay.findViewById(R.id.btn_wallet_pay));
        AppHarness.assertToast("支付失败");
        // The amount goes to "pay/order/pays" in hundredths: 12.5 becomes 1250.
        assertTrue(server.calls.stream().anyMatch(c -> c.path.equals("pay/order/pays") && "1250".equals(c.param("amount"))));
        // Payment fails by default, so the balance stays zero and no bill is written.
        assertEquals(0, account.balance.signum());
        assertTrue(account.bills.isEmpty());
    }

    @Test
    public void paidRechargeRaisesTheBalance() {
        // Makes the payment succeed for this test; finally restores the default so later tests see
        // failed payments.
        PayTask.setPaidForTests(true);
        try {
            WalletRechargePayActivity pay = rechargeScreen("12.5");
            AppHarness.click(pay.findViewById(R.id.btn_wallet_pay));
            assertTrue("toast: " + ShadowToast.getTextOfLatestToast() + ", balance " + account.balance,
                    AppHarness.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null, WAIT));
            next(pay, PaySuccessActivity.class);
            // BigDecimal.equals compares scale too, so the balance must be exactly 12.50, not
            // 12.5.
            assertEquals(new BigDecimal("12.50"), account.balance);
            assertEquals("12.50", account.bills.get(0).get("amount"));
        } finally {
            PayTask.setPaidForTests(false);
        }
    }

    /** From My Wallet to the withdraw screen, with the amount, account and name typed. */
    private WithDrawActivity withdrawScreen(String amount) {
        // Callers set account.balance to 100 first; the wait for "100.00" fails otherwise.
        setPayPassword("135790");
        MyWalletActivity wallet = open(MyWalletActivity.class, null);
        TextView balance = wallet.findViewById(R.id.tv_current_money_wallet);
        assertTrue(AppHarness.waitFor(() -> "100.00".equals(balance.getText().toString()), WAIT));
        AppHarness.click(wallet.findViewById(R.id.tv_withdraw_wallet));
        WithDrawActivity withdraw = open(WithDrawActivity.class, next(wallet, WithDrawActivity.class));
        // Clicking with no amount is refused by toast; after typing the fields the second click
        // opens the password dialog.
        AppHarness.click(withdraw.findViewById(R.id.btn_with_draw));
        AppHarness.assertToast("请输入提现金额");
        type(withdraw, R.id.et_recharge_money, amount);
        type(withdraw, R.id.et_alipay_account, "boss@alipay.example");
        type(withdraw, R.id.et_account_name, "王老板");
        AppHarness.click(withdraw.findViewById(R.id.btn_with_draw));
        return withdraw;
    }

    private static TextView passwordBox() {
        // The box in the shown password dialog; typing six digits into it submits at once.
        return AppHarness.dialogWith(R.id.piv_pass_dialog).findViewById(R.id.piv_pass_dialog);
    }

    @Test
    public void withdrawLowersTheBalanceAndShowsInHistory() {
        account.balance = new BigDecimal("100");
        WithDrawActivity withdraw = withdrawScreen("30");
        passwordBox().setText("135790");
        assertTrue(AppHarness.waitFor(() -> shadowOf(withdraw).peekNextStartedActivity() != null, WAIT));
        next(withdraw, WithDrawSuccessActivity.class);
        // 100 - 30 leaves 70.00, and the newest bill is a withdrawal.
        assertEquals(new BigDecimal("70.00"), account.balance);
        assertEquals(Wallet.WITHDRAW, account.bills.get(0).get("type"));
    }

    @Test
    public void withdrawRefusesWrongPasswordAndAmountAboveBalance() {
        account.balance = new BigDecimal("100");
        withdrawScreen("200");
        TextView box = passwordBox();
        box.setText("135791");
        TextView tips = AppHarness.dialogWith(R.id.tv_error_tips).findViewById(R.id.tv_error_tips);
        // The first wrong password leaves four attempts.
        assertTrue(AppHarness.waitFor(() -> "支付密码不正确，还可输入4次".equals(tips.getText().toString()), WAIT));
        box.setText("135790");
        // The amount check is reported only after the correct password, and the balance keeps its
        // value and scale of 100.
        AppHarness.assertToast("提现金额不能大于余额");
        assertEquals(new BigDecimal("100"), account.balance);
    }

    @Test
    public void fifthWrongPasswordLocksWithdrawalForTheDay() {
        account.balance = new BigDecimal("100");
        try {
            WithDrawActivity withdraw = withdrawScreen("30");
            // Four wrong entries count the remaining attempts down from 4 to 1.
            for (int left = 4; left >= 1; left--) {
                passwordBox().setText("135791");
                TextView tips = AppHarness.dialogWith(R.id.tv_error_tips).findViewById(R.id.tv_error_tips);
                String expected = "支付密码不正确，还可输入" + left + "次";
                assertTrue(AppHarness.waitFor(() -> expected.equals(tips.getText().toString()), WAIT));
            }
            // Reopens the password dialog; the fifth wrong entry shows a message dialog instead of
            // a tip.
            AppHarness.click(withdraw.findViewById(R.id.btn_with_draw));
            passwordBox().setText("135791");
            assertTrue(AppHarness.waitFor(() -> ShadowDialog.getShownDialogs().stream()
                    .anyMatch(d -> d.isShowing() && d.findViewById(R.id.tv_message_dialog) != null), WAIT));
            TextView notice = AppHarness.dialogWith(R.id.tv_message_dialog).findViewById(R.id.tv_message_dialog);
            assertTrue(notice.getText().toString().startsWith("密码错误次数过多"));
            assertEquals(new BigDecimal("100"), account.balance);
        } finally {
            // Clears the value held in the ApplicationUtil singleton so it does not carry into
            // later tests.
            ApplicationUtil.getInstance().setIntText(null);
        }
    }

    @Test
    public void walletSettingsOpenThePasswordScreens() {
        WalletSettingActivity settings = open(WalletSettingActivity.class, null);
        AppHarness.click(settings.findViewById(R.id.rl_change_pay_pass));
        next(settings, ChangeSafePassActivity.class);
        AppHarness.click(settings.findViewById(R.id.rl_find_back_safe_pass));
        next(settings, FindBackSafePassActivity.class);
    }

    @Test
    public void weChatPayResultClosesItsScreen() {
        WXPayEntryActivity entry = open(WXPayEntryActivity.class, null);
        // The pay-result screen finishes itself as soon as it is created.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void weChatShowMessageIsToasted() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra("_wxapi_command_type", 4).putExtra("_wxappextendobject_extInfo", "来自微信");
        open(WXEntryActivity.class, intent);
        AppHarness.assertToast("来自微信");
    }
}
