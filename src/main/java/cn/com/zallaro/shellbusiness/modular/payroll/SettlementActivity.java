/*
 * Runs the payroll settlement screen, where an employer pays the salaries chosen on the previous
 * screen. initView reads the job id, dates, item list and total from the Intent into the shared
 * payParams map. It also compares the total with the company's stored wallet balance. The user
 * picks Alipay, WeChat or wallet through three mutually exclusive checkboxes, and onPayClicked
 * routes the payment. Wallet payments go through SafePassDialog; Alipay payments are sent
 * directly. A company without a payment password is first sent to set one, and onActivityResult
 * resumes the flow. paySalarySuccess handles the presenter's reply by opening the success screen
 * or handing returned html to AlipayManager.
 */
package cn.com.zallaro.shellbusiness.modular.payroll;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.App;
import cn.com.zallaro.shellbusiness.base.BaseNoticeDialog;
import cn.com.zallaro.shellbusiness.base.DialogConfirmClickListener;
import cn.com.zallaro.shellbusiness.bean.BasePageBean;
import cn.com.zallaro.shellbusiness.bean.company.CompanyInfoBean;
import cn.com.zallaro.shellbusiness.bean.payroll.PayRollBean;
import cn.com.zallaro.shellbusiness.bean.payroll.PayRollUserDto;
import cn.com.zallaro.shellbusiness.contract.payroll.PayrollContract;
import cn.com.zallaro.shellbusiness.event.OptionalFlag;
import cn.com.zallaro.shellbusiness.helper.AlipayManager;
import cn.com.zallaro.shellbusiness.helper.Navigator;
import cn.com.zallaro.shellbusiness.modular.payroll.event.SelectAllEvent;
import cn.com.zallaro.shellbusiness.modular.wallet.PaySuccessActivity;
import cn.com.zallaro.shellbusiness.modular.wallet.dialog.SystemNoticeDialog;
import cn.com.zallaro.shellbusiness.modular.wallet.password.WalletSafePassActivity;
import cn.com.zallaro.shellbusiness.presenter.payroll.PayRollPresenter;
import cn.com.zallaro.shellbusiness.util.ActivityStack;
import cn.com.zallaro.shellbusiness.util.ApplicationUtil;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.shellbusiness.util.HashUtil;
import cn.com.zallaro.ytlibrary.base.BaseActivity;
import cn.com.zallaro.ytlibrary.util.ActivityHelper;
import cn.com.zallaro.ytlibrary.util.NumberUtils;
import cn.com.zallaro.ytlibrary.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.umeng.a.c_2;
import com.melvelio.shellbusiness.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 结算页面
 */
public class SettlementActivity extends BaseActivity implements PayrollContract.View2 {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(cn.com.zallaro.ytlibrary.R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_recharge_plat_info) TextView tvRechargePlatInfo;
    @BindView(R.id.tv_recharge_plat_name) TextView tvRechargePlatName;
    @BindView(R.id.rg_pay_way) RadioGroup rgPayWay;
    @BindView(R.id.tv_pay_money) TextView tvPayMoney;
    @BindView(R.id.tv_balance_qb) TextView tvBalanceQb;
    @BindView(R.id.cb_zfb_choose_pay) AppCompatCheckBox cbZfbChoosePay;
    @BindView(R.id.cb_item_choose_pay) AppCompatCheckBox cbItemChoosePay;
    @BindView(R.id.cb_qb_choose_pay) AppCompatCheckBox cbQbChoosePay;
    @BindView(R.id.rl_wallet) RelativeLayout rlWallet;
    /**
     * payWay codes: 3 is Alipay, 2 is the WeChat row (cbItemChoosePay), 0 is wallet, and -1 means
     * nothing is selected. The code is sent to the server as a string.
     */
    private int payWay = -1;
    private PayRollPresenter payPresenter;

    private ArrayList<PayRollUserDto> payItems;
    private String parttimeId, staffIds, beginDate, endDate;
    private String totalSalary;
    private SafePassDialog safePassDialog;
    private SystemNoticeDialog noticeDialog;
    private CompanyInfoBean companyInfo;
    @BindView(R.id.rl_alipay) RelativeLayout rlAlipay;
    @BindView(R.id.rl_weixin) RelativeLayout rlWeixin;

    /**
     * Set once in initView from the balance comparison. The wallet row reads it to refuse
     * selection.
     */
    private boolean balanceEnough = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ActivityStack.getInstance().pushActivity(this);
        ActivityHelper.setStatusBar(this, 0, toolbar);
        // companyInfo must be loaded before initView, which reads its balance, and before any
        // click, which reads isSetPayPwd.
        companyInfo = DatabaseManager.getInstance().loadCompanyInfo(this);
        initView();
        initPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        c_2.a(getLocalClassName());
        c_2.b(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        c_2.b(getLocalClassName());
        c_2.a(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settlement;
    }

    protected void initView() {
        tvTitle.setText("结算");
        setToolbar(toolbar);
        rlWeixin.setVisibility(View.GONE);
        Intent intent = getIntent();
        parttimeId = intent.getStringExtra("parttimeId");
        staffIds = intent.getStringExtra("staffIds");
        totalSalary = intent.getStringExtra("totalSalary");
        beginDate = intent.getStringExtra("beginDate");
        endDate = intent.getStringExtra("endDate");
        payItems = (ArrayList<PayRollUserDto>) intent.getSerializableExtra("items");
        // These entries are fixed for the whole screen. Only the pay-specific keys are added or
        // replaced on each attempt.
        payParams.put("parttimeId", parttimeId);
        payParams.put("beginDate", beginDate);
        payParams.put("endDate", endDate);
        payParams.put("items", JSON.toJSONString(payItems));
        // The total is parsed as a double, truncated to an int and sent as the amount. A missing
        // or unparsable total gives 0.
        payParams.put("amount", (int) NumberUtils.parseDouble(totalSalary, 0) + "");
        // The display divides by 100. For example, a totalSalary of "12345" is sent as amount
        // "12345" and shown as "￥123.45".
        tvPayMoney.setText("￥" + NumberUtils.parseDouble(totalSalary, 0) / 100);
        cbZfbChoosePay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cbQbChoosePay.setChecked(false);
                cbItemChoosePay.setChecked(false);
                // Each listener sets payWay after all its setChecked calls, including any nested
                // listener calls they trigger. So the box the user touched always decides the
                // final payWay.
                cbZfbChoosePay.setChecked(isChecked);
                if (isChecked) {
                    payWay = 3;
                } else {
                    payWay = -1;
                }
            }
        });
        cbItemChoosePay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cbQbChoosePay.setChecked(false);
                cbItemChoosePay.setChecked(isChecked);
                cbZfbChoosePay.setChecked(false);
                if (isChecked) {
                    payWay = 2;
                } else {
                    payWay = -1;
                }
            }
        });
        cbQbChoosePay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked last, as in the Alipay listener: unchecking Alipay unchecks this box too.
                cbItemChoosePay.setChecked(false);
                cbZfbChoosePay.setChecked(false);
                cbQbChoosePay.setChecked(isChecked);
                if (isChecked) {
                    payWay = 0;
                } else {
                    payWay = -1;
                }
            }
        });
        // The balance is kept in the company's unit, while totalSalary is 100 times smaller per
        // unit. That is why the check below compares the total against balance*100.
        final double balance = NumberUtils.parseDouble(companyInfo.getTotalMoney(),0);
        tvBalanceQb.setText(String.format("￥%s", balance + ""));

        double paySalaryMoney = NumberUtils.parseDouble(totalSalary.replace("￥", ""),0);
        // For example, with a balance of 100.0 and a total of 12000, 12000 > 10000, so the wallet
        // is marked short and its checkbox is disabled.
        if (paySalaryMoney>balance*100){
            balanceEnough = false;
            tvBalanceQb.setText(String.format("余额￥%s，不足支付", balance));
            tvBalanceQb.setTextColor(Color.RED);
            cbQbChoosePay.setEnabled(false);
        }else {
            balanceEnough = true;
            tvBalanceQb.setText(String.format("￥%s", balance + ""));
            tvBalanceQb.setTextColor(Color.parseColor("#999999"));
            cbQbChoosePay.setEnabled(true);
        }

        // The listener uses noticeDialog, which is created at the end of this method. No callback
        // can fire before initView returns, so the dialog exists by then.
        safePassDialog = new SafePassDialog(this);
        safePassDialog.setListener(new SafePassDialog.PassDialogListener() {
            @Override
            public void onPassVerified() {
                safePassDialog.dismiss();
                showLoading();
                payParams.put("payWay", payWay + "");
                // The password is hashed the same way as for the dialog's own verification
                // request, so plain digits are never placed in payParams.
                payParams.put("paypwd", HashUtil.hashPayPassword(safePassDialog.getPassword()));
                payParams.put("returnUrl", "");
                // "data" and "action" of an earlier attempt are not part of the new "data".
                payParams.remove("data");
                payParams.remove("action");
                // "data" holds a JSON copy of every other entry at this moment. "action" is added
                // afterwards, so it is not part of that copy.
                payParams.put("data", JSON.toJSONString(payParams));
                payParams.put("action", "3");
               payPresenter.paySalary(payParams);
            }

            @Override
            public void onPassLocked() {
                safePassDialog.dismiss();
                // This check keeps a repeated lock callback from opening a second notice.
                if (!noticeDialog.isShowing()) {
                    noticeDialog.show();
                }
            }
        });
        noticeDialog = new SystemNoticeDialog(context);
    }

    public void initPresenter() {
        payPresenter = new PayRollPresenter(this);
        // A stored value of -1 means the remaining-attempts count is not known yet, so the
        // presenter is asked to load it.
        if (ApplicationUtil.getInstance().getIntValue() == -1) {
            payPresenter.loadSurplus("PayPasswordInputWrongTimes");
        }
    }

    @OnClick(R.id.btn_pay)
    public void onPayClicked() {
        if (payWay == -1) {
            toast("请选择支付方式");
            return;
        }

        // The WeChat row can be selected, but payment with code 2 is refused here.
        if (payWay == 2) {
            toast("抱歉!暂不支持微信付款。");
            return;
        }

        if (companyInfo.isSetPayPwd()) {
            // A stored count of 0 shows the lock notice instead of any payment, whichever payment
            // method was chosen.
            if (ApplicationUtil.getInstance().getIntValue() == 0) {
                noticeDialog.show();
            } else {
                // Wallet payment waits for the password dialog; Alipay (payWay 3) builds and sends
                // the request at once.
                if (payWay == 0) {
                    safePassDialog.showCleared();
                } else {
                    payParams.put("payWay", payWay + "");
                    payParams.put("returnUrl", "");
                    // No wallet password goes with an Alipay payment, nor an earlier attempt's
                    // "data" and "action".
                    payParams.remove("paypwd");
                    payParams.remove("data");
                    payParams.remove("action");
                    payParams.put("data", JSON.toJSONString(payParams));
                    payParams.put("action", "3");
                    payPresenter.paySalary(payParams);

                }
            }
        } else {
            showSafePassSetupDialog();
        }
    }

    @Override
    public void showPayStats(int index, List<PayRollBean> data) {

    }

    @Override
    public void showHasPayRollList(BasePageBean<PayRollBean> data) {

    }

    @Override
    public void paySalarySuccess(Map<String, Object> data) {

        dismiss();

        // The screen is dismissed before the null check, so a null reply still closes it without
        // further action.
        if(data == null)return;
        // Blank "html" means no Alipay page was returned. That counts as success only for a wallet
        // payment; with any other payWay it is reported as a failure.
        if (StringUtils.isBlank((String)data.get("html"))){
            if (payWay == 0) {
                EventBus.getDefault().post(new SelectAllEvent(true));
                EventBus.getDefault().post(new OptionalFlag(true));
                Intent intent = new Intent(context, PaySuccessActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent, true);
            } else {
                toast("服务异常，支付失败，请重试!");
            }
        }else{
            // A non-blank "html" is passed to AlipayManager to finish the Alipay payment.
            AlipayManager.getInstance().pay(SettlementActivity.this,(String)data.get("html"),1);
        }

    }

    public static void openPayNavigator() {
        Navigator.openFindBackSafePass(App.getAppContext());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 10086 matches the request code in showSafePassSetupDialog. The result code is not
        // checked; the company is read again, since setting the password changed it.
        if (requestCode == 10086) {
            companyInfo = DatabaseManager.getInstance().loadCompanyInfo(this);
        }
        // The password dialog opens only if the reloaded company shows that a password is now set.
        // If the user backed out without setting one, nothing opens.
        if (requestCode == 10086 && companyInfo.isSetPayPwd()) {
            safePassDialog.showCleared();
        }
    }

    /**
     * This map is shared by initView, both payment paths and the password listener. Each attempt
     * overwrites payWay, returnUrl, data and action, and removes stale entries first.
     */
    private Map<String, String> payParams = new HashMap<>();

    @OnClick({R.id.rl_alipay, R.id.rl_weixin, R.id.rl_wallet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Checking a row's box runs that box's listener, which updates payWay and unchecks the
            // others.
            case R.id.rl_alipay:
                cbZfbChoosePay.setChecked(true);
                break;
            case R.id.rl_weixin:
                cbItemChoosePay.setChecked(true);
                break;
            case R.id.rl_wallet:
                // The wallet row re-checks balanceEnough, because the row itself stays clickable
                // even when the wallet checkbox is disabled.
                if (!balanceEnough) {
                    toast("余额不足，无法支付");
                }else {
                    cbQbChoosePay.setChecked(true);
                }
                break;
        }
    }

    private void showSafePassSetupDialog() {
        BaseNoticeDialog dialog = new BaseNoticeDialog(this);
        dialog.setDialogTitle("安全设置");
        dialog.setMessageText("为了保障您的资金安全，请先\n设置支付密码");
        dialog.setConfirmText("设置");
        dialog.setConfirmClickListener(new DialogConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                Intent intent = new Intent(context, WalletSafePassActivity.class);
                intent.putExtra("SET_SAFE_PASS_TYPE", 0);
                // Request code 10086 is the value onActivityResult watches to reload the company
                // and continue to the password dialog.
                startActivityForResult(intent, 10086, false);
            }

            @Override
            public void onCancelClick() {

            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

}
