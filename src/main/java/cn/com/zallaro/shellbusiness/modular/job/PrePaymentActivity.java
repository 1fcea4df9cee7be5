/*
 * Shows what publishing an online task costs and takes payment for it. The OnlineResultBean from
 * the intent fills the summary and supplies taskId; the stored current company supplies the wallet
 * balance and the pay-password flag. Tapping a row stores payWay in payParams. Pay-now then
 * submits at once or, for the wallet, goes first through setting a password, a notice dialog or
 * the password dialog, whose verification calls submitPayment. A reply with html hands off to
 * AlipayManager; otherwise the success dialog shows and finishes the screen when dismissed.
 */
package cn.com.zallaro.shellbusiness.modular.job;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.api.BaseApiRequest;
import cn.com.zallaro.shellbusiness.api.BaseCallback;
import cn.com.zallaro.shellbusiness.api.ErrorTyp;
import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.bean.company.CompanyInfoBean;
import cn.com.zallaro.shellbusiness.bean.job.OnlineResultBean;
import cn.com.zallaro.shellbusiness.event.CodeFlag;
import cn.com.zallaro.shellbusiness.event.OptionalFlag;
import cn.com.zallaro.shellbusiness.event.Placeholder;
import cn.com.zallaro.shellbusiness.event.ToggleHolder;
import cn.com.zallaro.shellbusiness.helper.AlipayManager;
import cn.com.zallaro.shellbusiness.helper.ImageHelper;
import cn.com.zallaro.shellbusiness.modular.SubmitSuccessDialog;
import cn.com.zallaro.shellbusiness.modular.payroll.SafePassDialog;
import cn.com.zallaro.shellbusiness.modular.wallet.dialog.SystemNoticeDialog;
import cn.com.zallaro.shellbusiness.modular.wallet.password.WalletSafePassActivity;
import cn.com.zallaro.shellbusiness.util.ActivityStack;
import cn.com.zallaro.shellbusiness.util.ApplicationUtil;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.shellbusiness.util.HashUtil;
import cn.com.zallaro.ytlibrary.util.NumberUtils;
import cn.com.zallaro.ytlibrary.util.StringUtils;
import cn.com.zallaro.ytlibrary.util.TextViewUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvelio.shellbusiness.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 预支付界面。
 */

public class PrePaymentActivity extends BaseBusinessActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_task_type_icon)
    ImageView ivTaskTypeIcon;
    @BindView(R.id.tv_task_name)
    TextView tvTaskName;
    @BindView(R.id.tv_balance_qb)
    TextView tvBalanceQb;
    @BindView(R.id.cb_wechat_pay)
    AppCompatCheckBox cbWechatPay;
    @BindView(R.id.tv_task_num_pay)
    TextView tvTaskNumPay;
    @BindView(R.id.tv_task_price_pay)
    TextView tvTaskPricePay;
    @BindView(R.id.tv_task_total_price)
    TextView tvTaskTotalPrice;
    @BindView(R.id.tv_pre_total_wait_pay)
    TextView tvPreTotalWaitPay;
    @BindView(R.id.cb_alipay_pay)
    AppCompatCheckBox cbAlipayPay;
    @BindView(R.id.rg_pay_way)
    RadioGroup rgPayWay;
    @BindView(R.id.rl_weixin)
    RelativeLayout rlWeixin;
    @BindView(R.id.cb_qb_pay)
    AppCompatCheckBox cbQbPay;
    @BindView(R.id.rl_wallet)
    RelativeLayout rlWallet;
    /**
     * Passed in as extra "onlineResult"; when it is null the summary stays empty and no taskId is
     * put into payParams.
     */
    private OnlineResultBean onlineResult;
    @BindView(cn.com.zallaro.ytlibrary.R.id.tv_title)
    TextView tvTitle;

    /**
     * Request body built up across clicks: taskId from initView, payWay from the chosen row, and
     * data, action and paypwd added in submitPayment.
     */
    private Map<String, String> payParams = new HashMap<>();
    /**
     * Decides whether the wallet path must first open WalletSafePassActivity; onActivityResult
     * sets it once a password exists.
     */
    private boolean isSetPayPwd;
    /**
     * Only leaves this screen inside the ToggleHolder posted in onStop.
     */
    private boolean isRepublish;
    private double balance;
    private SystemNoticeDialog noticeDialog;
    private SubmitSuccessDialog successDialog;
    private SafePassDialog safePassDialog;
    /**
     * Starts true and is cleared only when a company record exists and its balance falls short, so
     * with no record the wallet row stays selectable.
     */
    private boolean balanceEnough = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onlineResult = (OnlineResultBean) getIntent().getSerializableExtra("onlineResult");
        isRepublish = getIntent().getBooleanExtra("isRepublish", false);
        setContentMainView(R.layout.activity_pre_payment);
        setToolbar(toolbar);
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("预支付");
        if (onlineResult != null) {
            payParams.put("taskId", onlineResult.getId());
            // 填写任务信息
            TextViewUtils.setTextIfNotEmpty(tvTaskName, onlineResult.getTaskName());
            ImageHelper.loadDefaultImage(context, ivTaskTypeIcon, onlineResult.getTaskIcon());
            // The task count is parsed as a double and truncated: "3.0" shows as " × 3", and an
            // unparsable value as " × 0".
            TextViewUtils.setTextIfNotEmpty(tvTaskNumPay, " × " + (int)NumberUtils.parseDouble(onlineResult.getTaskNum(), 0.0));
            // The task price is divided by 100 before formatting, so "1500" is formatted from
            // 15.0; both totals use getAmount unscaled.
            TextViewUtils.setTextIfNotEmpty(tvTaskPricePay, " ￥ " + NumberUtils.formatDecimal(NumberUtils.parseDouble(onlineResult.getTaskPrice(), 0.0) / 100.0));
            TextViewUtils.setTextIfNotEmpty(tvTaskTotalPrice, "￥" + NumberUtils.formatDecimalString(onlineResult.getAmount()));
            TextViewUtils.setTextIfNotEmpty(tvPreTotalWaitPay, "￥" + NumberUtils.formatDecimalString(onlineResult.getAmount()));
        }
        successDialog = new SubmitSuccessDialog(this);
        successDialog.setTitle("支付成功");
        successDialog.setMessage("我们正在为你审核上架，请耐心等待");
        // Closing the success dialog in any way finishes this screen.
        successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finishAnim();
            }
        });
        safePassDialog = new SafePassDialog(this);
        // Only a verified password leads to payment; the dialog is dismissed first, and
        // submitPayment then reads its password.
        safePassDialog.setListener(new SafePassDialog.PassDialogListener() {
            @Override
            public void onPassVerified() {
                safePassDialog.dismiss();
                submitPayment();
            }

            @Override
            public void onPassLocked() {

            }
        });
        CompanyInfoBean companyInfoBean = DatabaseManager.getInstance().getCurrentCompany();
        if (companyInfoBean != null) {
            isSetPayPwd = companyInfoBean.getIsSetPayPwd();
            tvBalanceQb.setText(String.format("余额：￥%s", companyInfoBean.getTotalMoney()));
            balance = NumberUtils.parseDouble(companyInfoBean.getTotalMoney(), 0.0);
            // A zero balance, or one below the amount, is insufficient: 50 against "80" turns the
            // text red as 余额￥50.0，不足支付, since the parsed double is formatted, and the wallet row
            // then refuses selection.
            if (balance == 0 || (balance < NumberUtils.parseDouble(onlineResult.getAmount(), 0.0))) {
                tvBalanceQb.setText(String.format("余额￥%s，不足支付", balance));
                tvBalanceQb.setTextColor(Color.RED);
                balanceEnough = false;
            }
        }
        noticeDialog = new SystemNoticeDialog(context);
    }

    @OnClick({R.id.rl_wallet, R.id.rl_weixin, R.id.rl_alipay, R.id.tv_pay_now})
    public void onViewClicked(View view) {
        // payWay：0 钱包，3 支付宝，4 微信
        switch (view.getId()) {
            case R.id.rl_wallet:
                // An insufficient balance leaves payWay untouched, so an earlier choice stays in
                // effect.
                if (!balanceEnough) {
                    toast("余额不足，无法支付");
                    return;
                }
                // Each row stores its own payWay code and checks only its own box, so the three
                // boxes act as one choice.
                payParams.put("payWay", "0");
                cbQbPay.setChecked(true);
                cbAlipayPay.setChecked(false);
                cbWechatPay.setChecked(false);
                break;
            case R.id.rl_weixin:
                payParams.put("payWay", "4");
                cbQbPay.setChecked(false);
                cbAlipayPay.setChecked(false);
                cbWechatPay.setChecked(true);
                break;
            case R.id.rl_alipay:
                payParams.put("payWay", "3");
                cbQbPay.setChecked(false);
                cbAlipayPay.setChecked(true);
                cbWechatPay.setChecked(false);
                break;
            case R.id.tv_pay_now:
                // Nothing is sent until a payment row has been picked.
                if (!payParams.containsKey("payWay")) {
                    toast("请选择支付方式");
                    return;
                } else if ("0".equals(payParams.get("payWay"))) {
                    // 未设置支付密码时先去设置
                    if (!isSetPayPwd) {
                        // Request code 10086 is matched in onActivityResult to resume the wallet
                        // payment once a password exists.
                        Intent intent = new Intent(context, WalletSafePassActivity.class);
                        intent.putExtra("SET_SAFE_PASS_TYPE", 0);
                        startActivityForResult(intent, 10086, false);
                        return;
                    }
                    // When this application-wide value is 0, a notice dialog is shown instead of
                    // the password prompt.
                    if (ApplicationUtil.getInstance().getIntValue() == 0) {
                        noticeDialog.show();
                        return;
                    }
                    // The payment continues from the dialog's onPassVerified.
                    safePassDialog.showCleared();
                    return;
                }
                // Alipay and WeChat submit at once, without the password dialog.
                submitPayment();
                break;
            default:break;
        }
    }

    private void submitPayment() {
        // An earlier attempt's data, action and paypwd are removed first, so data carries only
        // taskId and payWay.
        payParams.remove("data");
        payParams.remove("action");
        payParams.remove("paypwd");
        // data is the JSON of what remains at this point, taskId and payWay; action and paypwd are
        // added afterwards, so they stay outside it.
        payParams.put("data", JSON.toJSONString(payParams));
        payParams.put("action", "4");
        // The password dialog's entry is hashed and sent on every path, including Alipay and
        // WeChat, where the dialog was never shown.
        payParams.put("paypwd", HashUtil.hashPayPassword(safePassDialog.getPassword()));
        BaseApiRequest.getInstance().post("pay/order/pays", payParams, new BaseCallback() {
            @Override
            public void responseData(String responseData) {
                JsonObject response = new JsonParser().parse(responseData).getAsJsonObject();
                // A non-blank html field means the order still has to be paid through Alipay; 3 is
                // passed along, the same code as the Alipay payWay.
                if (response.has("html") && !StringUtils.isBlank(response.get("html").getAsString())) {
                    AlipayManager.getInstance().pay(PrePaymentActivity.this, response.get("html").getAsString(), 3);
                } else {
                    // Otherwise payment is complete: the release screen is closed, a CodeFlag goes
                    // out, and the success dialog shows, finishing this screen on dismiss.
                    ActivityStack.getInstance().finishActivity(ReleaseOnlineJobActivity.class);
                    EventBus.getDefault().post(new CodeFlag(0, true));
                    successDialog.show();
                }
            }

            @Override
            public void error(ErrorTyp errorTyp) {

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posted every time the screen stops, including when it leaves for the password screen or
        // Alipay, not only after payment.
        EventBus.getDefault().post(new CodeFlag(0, true));
        EventBus.getDefault().post(new ToggleHolder(isRepublish));
    }

    @Override
    protected void onDestroy() {
        // OptionalFlag goes out on every destroy, whether or not a payment was made.
        EventBus.getDefault().post(new OptionalFlag(true));
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The company record is read again because the password screen may have changed it; only
        // when it now reports a password is the flag set and the password dialog reopened.
        CompanyInfoBean currentCompany = DatabaseManager.getInstance().getCurrentCompany();
        if (requestCode == 10086 && currentCompany != null && currentCompany.isSetPayPwd()) {
           isSetPayPwd = true;
           safePassDialog.showCleared();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(Placeholder successIdentify) {
        successDialog.show();
    }
}
