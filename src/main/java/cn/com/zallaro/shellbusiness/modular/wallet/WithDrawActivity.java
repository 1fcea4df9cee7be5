/*
 * Runs a wallet withdrawal screen. The opening intent supplies the maximum amount and the
 * remaining withdrawal count. The form collects an amount, an account and a holder name, and a
 * safe-password dialog must be passed before anything is sent. The confirm click validates the
 * form, caches the values in fields and opens the dialog. The dialog's verified callback reads
 * those fields to post the order, and its locked callback swaps the dialog for a notice dialog; a
 * server reply of "true" opens the success screen, and initData may refresh a shared password
 * counter kept in ApplicationUtil.
 */
package cn.com.zallaro.shellbusiness.modular.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.api.ApiBean;
import cn.com.zallaro.shellbusiness.api.ApiRequest;
import cn.com.zallaro.shellbusiness.api.BaseApiRequest;
import cn.com.zallaro.shellbusiness.api.BaseCallback;
import cn.com.zallaro.shellbusiness.api.ErrorTyp;
import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.helper.AnalyticsHelper;
import cn.com.zallaro.shellbusiness.modular.payroll.SafePassDialog;
import cn.com.zallaro.shellbusiness.modular.wallet.dialog.PayPassDialog;
import cn.com.zallaro.shellbusiness.modular.wallet.dialog.SystemNoticeDialog;
import cn.com.zallaro.shellbusiness.modular.wallet.password.FindBackSafePassActivity;
import cn.com.zallaro.shellbusiness.util.ApplicationUtil;
import cn.com.zallaro.ytlibrary.loading.LoadingObserver;
import cn.com.zallaro.ytlibrary.util.NumberUtils;
import cn.com.zallaro.ytlibrary.util.SpanUtils;
import cn.com.zallaro.ytlibrary.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.melvelio.shellbusiness.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements PayPassDialog.PasswordListener, but the dialog created here is a SafePassDialog whose
 * own listener forwards into onPasswordVerified and onInputLimited.
 */
public class WithDrawActivity extends BaseBusinessActivity implements PayPassDialog.PasswordListener{

    @BindView(R.id.et_recharge_money)
    AppCompatEditText etRechargeMoney;
    @BindView(R.id.tv_withdraw_wallet_all)
    TextView tvWithdrawWalletAll;
    @BindView(R.id.et_alipay_account)
    EditText etAlipayAccount;
    @BindView(R.id.et_account_name)
    EditText etAccountName;
    @BindView(R.id.tv_withdraw_times)
    TextView tvWithdrawTimes;
    private SafePassDialog safePassDialog;
    private SystemNoticeDialog noticeDialog;
    private double maxAmount;//最大提现金额
    private int withdrawTimes;// 提现次数
    /**
     * Set by onViewClicked before the dialog opens and read later by onPasswordVerified; it is the
     * yuan amount times 100, rounded, so "12.5" becomes 1250.
     */
    private long amountInCents;//提现金额
    private String alipayAccount;//提现支付宝账号
    private String accountName;//账号姓名
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(cn.com.zallaro.ytlibrary.R.id.tv_title)
    TextView tvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentMainView(R.layout.activity_with_draw);
    }

    @Override
    protected void initView() {
        tvTitle.setText("提现");
        setToolbar(toolbar);
        //获取最大提现金额
        Intent intent = getIntent();
        // Missing extras fall back to a maximum of 0.0 and three withdrawals for today.
        maxAmount = intent.getDoubleExtra("withdrawMax", 0.0);
        withdrawTimes = intent.getIntExtra("numberTimes", 3);
        // %s prints a double in its Java string form, so a maximum of 500 shows as "可提现500.0元".
        etRechargeMoney.setHint(String.format("可提现%s元", maxAmount));
        String tips_times = String.format("预计一个工作日到账，今天还可提现%s次", withdrawTimes);
        // Highlights the span from length-2 to length-1, which is the single character just before
        // the final 次; with withdrawTimes 3 that is the digit 3.
        tvWithdrawTimes.setText(SpanUtils.highlightText(tips_times, getResources().getColor(R.color.colorPrimary), tips_times.length() - 2, tips_times.length() - 1));
        safePassDialog = new SafePassDialog(this);
        // Both callbacks forward to this class's listener methods, so a verification posts the
        // order and a lock shows the notice dialog.
        safePassDialog.setListener(new SafePassDialog.PassDialogListener() {
            @Override
            public void onPassVerified() {
                onPasswordVerified();
            }

            @Override
            public void onPassLocked() {
                onInputLimited();
            }
        });
        noticeDialog = new SystemNoticeDialog(this);
    }

    @Override
    public void initData() {
        super.initData();
        // 剩余次数未知时重新获取支付密码剩余次数
        int surplus = ApplicationUtil.getInstance().getIntValue();
        // -1 marks the shared counter as unknown; any other value is kept and no request is made.
        if (surplus == -1) {
            loadPayPasswordWrongTimes();
        }
    }

    //更新支付密码剩余次数
    private void loadPayPasswordWrongTimes() {
        // The request runs on the io scheduler and its result is delivered on the main thread.
        ApiRequest.getInstance().getSuplus("PayPasswordInputWrongTimes")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<ApiBean<Map<String, String>>>() {
                    @Override
                    public void onSuccess(ApiBean<Map<String, String>> apiBean) {
                        // Only code 0 stores the data map's surplus entry. onFailure does nothing,
                        // so a failed request leaves the counter as it was.
                        if (apiBean.getCode() == 0) {
                            ApplicationUtil.getInstance().setIntText(apiBean.getData().get("surplus"));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    @OnClick(R.id.tv_withdraw_wallet_all)
    public void onWithDrawAllViewClicked() {
        // Writes the maximum back as text, so 500.0 becomes "500.0", which onViewClicked then
        // parses into 50000 cents.
        etRechargeMoney.setText(String.valueOf(maxAmount));
    }

    @OnClick(R.id.btn_with_draw)
    public void onViewClicked() {
        //点击确认提现按钮
        String rechargeAmount = etRechargeMoney.getText().toString().trim();
        alipayAccount = etAlipayAccount.getText().toString().trim();
        accountName = etAccountName.getText().toString().trim();
        // Checks run in the order amount, account, name, and the first blank field stops with a
        // toast. The amount is converted before the other checks, so amountInCents can change even
        // when a later check fails.
        if (StringUtils.isBlank(rechargeAmount)) {
            toast("请输入提现金额");
            return;
        } else {
            // parseDouble is given 0 as its fallback, and rounding after multiplying by 100 keeps
            // the cents a whole number.
            double amountDouble = NumberUtils.parseDouble(rechargeAmount, 0);
            amountInCents = Math.round(amountDouble * 100);
        }

        if (StringUtils.isBlank(alipayAccount)) {
            toast("请输入提现支付宝账号");
            return;
        }

        if (StringUtils.isBlank(accountName)) {
        toast("请输入支付账号姓名");
        return;
        }
        // 显示安全验证框
        safePassDialog.showCleared();
    }

    @Override
    public void onForgetPassword(int remaining) {
        // The dialog closes whatever the count. Only a nonzero remaining opens
        // FindBackSafePassActivity, so at zero the user simply returns to the form.
        safePassDialog.dismiss();
        if (remaining != 0) {
            startActivity(new Intent(context,FindBackSafePassActivity.class), false);
        }
    }

    /**
     * Left empty, so a retry notice from the listener has no effect on this screen.
     */
    @Override
    public void onRetry(int remaining) {
        // Not implementation
    }

    //密码验证成功，提交后台
    @Override
    public void onPasswordVerified() {
        // Loading is shown before the request, and every callback path below calls dismiss().
        showLoading();
        Map<String, String> param = new HashMap<>();
        param.put("amount", amountInCents + "");
        param.put("account", alipayAccount);
        param.put("realName", accountName);
        param.put("userType", "1");
        // This entry is put before action and paypwd, so the JSON in data holds only amount,
        // account, realName and userType.
        param.put("data", JSON.toJSONString(param));
        param.put("action", "2");
        // The entered password is placed between two copies of the same literal text before being
        // passed to this call.
        param.put("paypwd", cn.finalteam.toolsfinal.b.a_2.a("user" + ".paypassword"
                + safePassDialog.getPassword() + "user" +
                ".paypassword"));
        BaseApiRequest.getInstance().post("pay/order/pays", param, new BaseCallback() {
            @Override
            public void responseData(String data) {
                // Only the exact body "true" counts as success; any other body toasts a failure
                // and stays on this screen.
                if (data.equals("true")) {
                    //服务器返回成功
                    dismiss();
                    // The analytics event is recorded before the success activity starts.
                    AnalyticsHelper.recordEvent(context, "withdraw_success_count", "成功提现次数");
                    startActivity(new Intent(context, WithDrawSuccessActivity.class), true);
                } else {
                    dismiss();
                    toast("提现失败");
                }
            }

            @Override
            public void error(ErrorTyp errorTyp) {
                //服务器返回错误
                dismiss();
            }
        });
    }

    //弹出系统提示框
    @Override
    public void onInputLimited() {
        // The password dialog is closed first, so only the notice remains on screen.
        safePassDialog.dismiss();
        noticeDialog.show();
    }
}
