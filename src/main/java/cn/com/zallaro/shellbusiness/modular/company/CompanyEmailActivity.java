/*
 * Lets the current company change its email after confirming a code sent to its stored login
 * number. initView reads the company from DatabaseManager and shows the masked login number with a
 * colored highlight. Tapping the get-code text sends a code. The clearVerifyCode callback then
 * starts a 60-second countdown on that text. Submit checks the new email and the code and asks the
 * presenter to verify the code. The startCountdown callback then returns the new email to the
 * caller with result code 1001 and closes the screen. onDestroy stops any running countdown.
 */
package cn.com.zallaro.shellbusiness.modular.company;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.bean.company.CompanyInfoBean;
import cn.com.zallaro.shellbusiness.contract.verify.VerifyContract;
import cn.com.zallaro.shellbusiness.presenter.VerifyCodePresenter;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.ytlibrary.util.CodeCountDownTimer;
import cn.com.zallaro.ytlibrary.util.StringUtils;

import com.melvelio.shellbusiness.R;

public class CompanyEmailActivity extends BaseBusinessActivity implements VerifyContract.View2 {
    private CompanyInfoBean companyInfo;//公司信息

    /**
     * The code is sent to this number and checked against it, not against the email being entered.
     */
    private String loginAccount = "";
    private VerifyCodePresenter emailPresenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_msg_code_email)
    EditText etMsgCodeEmail;
    @BindView(R.id.et_new_email)
    EditText etNewEmail;
    @BindView(R.id.tv_get_code_email)
    TextView tvGetCodeEmail;
    @BindView(R.id.tv_email_sms_info)
    TextView tvEmailSmsInfo;
    /**
     * Created only when a code has been requested, so it stays null until then.
     */
    private CodeCountDownTimer countDownTimer;//验证码计时器
    @BindView(cn.com.zallaro.ytlibrary.R.id.tv_title)
    TextView tvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentMainView(R.layout.activity_company_email_edit);
    }

    @Override
    protected void initView() {
        tvTitle.setText("更换邮箱");
        toolbar.setTitle("");
        // The toolbar title is cleared so only tvTitle shows a heading.
        setSupportActionBar(toolbar);
        companyInfo = DatabaseManager.getInstance().getCurrentCompany();
        if (companyInfo != null){
            // loginAccount stays empty when no company is stored.
            loginAccount = companyInfo.getLoginNo();
        }
        String content = String.format("验证码将发送至%s手机上，请及时查收",StringUtils.maskPhoneNumber(loginAccount));
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(com.sh.sdk.shareinstall.R.color.colorPrimary));
        // Offset 7 is the length of the prefix before %s (验证码将发送至). The span covers
        // loginAccount.length() characters; for an 11-digit login it runs from 7 to 18.
        spannableString.setSpan(span,7,7 + loginAccount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvEmailSmsInfo.setText(spannableString);
    }

    @Override
    public void initData() {
        super.initData();
        emailPresenter = new VerifyCodePresenter(this);
    }

    @OnClick(R.id.tv_get_code_email)
    public void onViewClicked() {
        //获取验证码
        emailPresenter.sendValidateCode(loginAccount,4);
    }

    @OnClick(R.id.btn_submit_update_email)
    public void onSubmitClicked() {
        String email = etNewEmail.getText().toString().trim();
        if (StringUtils.isBlank(email)){
            toast("请输入新邮箱");
            return;
        }
        if (!StringUtils.isEmail(email)){
            toast("请输入合法有效的邮箱");
            return;
        }
        //对比新旧邮箱是否相同  ，如果相同不允许提交
        if (companyInfo != null && !StringUtils.isBlank(companyInfo.getEmail()) && email.equals(companyInfo.getEmail())){
            toast("新旧邮箱不能相同");
            return;
        }
        String msgCode = etMsgCodeEmail.getText().toString().trim();
        if (StringUtils.isBlank(msgCode)){
            toast("请输入验证码");
            return;
        }
        // 输入的手机验证码
        emailPresenter.verifySmsCode2(loginAccount,msgCode);
    }


    /**
     * 开始验证码倒计时
     *
     */
    @Override
    public void clearVerifyCode() {
        // The countdown runs 60,000 ms in 1,000 ms ticks on the get-code text.
        countDownTimer = new CodeCountDownTimer(context, tvGetCodeEmail, 1000 * 60, 1000);
        countDownTimer.start();
        etMsgCodeEmail.requestFocus();
    }

    /***
     * 返回新邮箱并关闭界面
     */
    @Override
    public void startCountdown() {
        // The email is read at callback time, so edits made after submitting change the value
        // returned.
        String email = etNewEmail.getText().toString().trim();
        Intent data = new Intent();
        data.putExtra("email",email);
        // The caller reads the new email from the "email" extra under result code 1001.
        setResult(1001,data);
        finishAnim();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
