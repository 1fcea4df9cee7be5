/*
 * Recovers the payment password by SMS. On start it reads the current company's login number and
 * shows it masked in a hint. Tapping the code label asks the presenter to send a code, and the
 * confirm button sends the typed code for checking. The presenter answers through the
 * VerifyContract.View2 callbacks: one starts the 60-second resend countdown, the other opens
 * WalletSafePassActivity with type 1 and the code. A CheckedFlag event carrying true closes the
 * screen.
 */
package cn.com.zallaro.shellbusiness.modular.wallet.password;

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
import cn.com.zallaro.shellbusiness.modular.wallet.flag.CheckedFlag;
import cn.com.zallaro.shellbusiness.presenter.VerifyCodePresenter;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.ytlibrary.util.CodeCountDownTimer;
import cn.com.zallaro.ytlibrary.util.StringUtils;
import cn.com.zallaro.ytlibrary.util.ViewUtils;

import com.melvelio.shellbusiness.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindBackSafePassActivity extends BaseBusinessActivity implements VerifyContract.View2 {
	@BindView(cn.com.zallaro.ytlibrary.R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_title_right)
	TextView tvTitleRight;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.tv_find_back_safe_phone)
	TextView tvFindBackSafePhone;
	@BindView(R.id.tv_get_code_safe_pass)
	TextView tvGetCodeSafePass;
	@BindView(R.id.et_varify_code_safe_pass)
	EditText etVarifyCode;

	private VerifyCodePresenter presenter;
	private CodeCountDownTimer countDownTimer;
	/**
	 * Stays null when no current company is stored, and is then passed as is to both presenter
	 * calls.
	 */
	private String loginNo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentMainView(R.layout.activity_find_back_safe_pass);
	}

	@Override
	protected void initView() {
		tvTitle.setText("找回支付密码");
		setToolbar(toolbar);
		CompanyInfoBean companyBean = DatabaseManager.getInstance().getCurrentCompany();
		// Runs 60000 ms with a tick every 1000 ms, so 60 one-second ticks on the code label. It is
		// built before the null check so it exists even without a company.
		countDownTimer = new CodeCountDownTimer(this, tvGetCodeSafePass, 60000L, 1000L);
		if (companyBean != null) {
			loginNo = companyBean.getLoginNo();
			String str = "验证码将发送至" + StringUtils.maskPhoneNumber(loginNo) + "手机上";
			// The colour span covers indices 7 to 17. The fixed prefix is seven characters, so the
			// span starts right after it and spans eleven characters of the masked number. The
			// suffix adds three characters, so index 18 stays inside the string only when the
			// masked number has at least eight characters.
			SpannableString spanString = new SpannableString(str);
			// highlight the masked phone number
			spanString.setSpan(new ForegroundColorSpan(getResources().getColor(com.sh.sdk.shareinstall.R.color.colorPrimary)), 7, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tvFindBackSafePhone.setText(spanString);
		}

	}

	@Override
	public void initData() {
		super.initData();
		presenter = new VerifyCodePresenter(this);
	}

	@OnClick(R.id.tv_get_code_safe_pass)
	public void onGetCodeSafePass() {
		presenter.sendValidateCode(loginNo, 5);
	}

	@OnClick(R.id.btn_go_to_set_pass)
	public void onViewClicked() {
		String verifyCode = ViewUtils.getText(etVarifyCode);
		// Blank input stops here with a prompt, so the presenter is asked to verify only a
		// non-empty code.
		if (StringUtils.isBlank(verifyCode)) {
			toast("请输入短信验证码");
			return;
		}
		presenter.verifySmsCode2(loginNo, verifyCode);
	}

	@Override
	public void clearVerifyCode() {
		toast("短信已发送");
		String str = "验证码已发送至" + StringUtils.maskPhoneNumber(loginNo) + "手机上，请及时查收";
		SpannableString spanString = new SpannableString(str);
		spanString.setSpan(new ForegroundColorSpan(getResources().getColor(com.sh.sdk.shareinstall.R.color.colorPrimary)), 7, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvFindBackSafePhone.setText(spanString);
		countDownTimer.start();
		etVarifyCode.requestFocus();
	}

	@Override
	public void startCountdown() {
		// Runs after the code is accepted. The code is read again from the field and handed on
		// with type 1, which WalletSafePassActivity uses to pick its title and pass the code to
		// its fragment.
		Intent intent = new Intent(context, WalletSafePassActivity.class);
		intent.putExtra("SET_SAFE_PASS_TYPE", 1);
		intent.putExtra("VARIFY_CODE", ViewUtils.getText(etVarifyCode));
		startActivity(intent, false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops further ticks from touching views of a destroyed activity.
		if (countDownTimer != null) countDownTimer.cancel();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void setSafePassEvent(CheckedFlag flag) {
		if (flag.getChecked()) finishAnim();
	}
}
