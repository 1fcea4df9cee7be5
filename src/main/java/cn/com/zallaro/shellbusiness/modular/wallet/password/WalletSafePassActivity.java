/*
 * Hosts the set-password fragment found under fl_set_safe_pass and configures it from the
 * launching intent. A SET_SAFE_PASS_TYPE of 0, or no extra, sets one title. A type of 1 sets
 * another title and forwards the VARIFY_CODE extra to the fragment. The type itself reaches the
 * fragment in every case.
 */
package cn.com.zallaro.shellbusiness.modular.wallet.password;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.modular.wallet.fragment.WalletSetSafePassFragment;

import com.melvelio.shellbusiness.R;

public class WalletSafePassActivity extends BaseBusinessActivity {

	@BindView(cn.com.zallaro.ytlibrary.R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	private int passType;
	private String verifyCode;

	WalletSetSafePassFragment setPassFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentMainView(R.layout.activity_wallet_safe_pass);
	}

	@Override
	protected void initView() {

		// The fragment is looked up, not created, so it must already be in the layout when
		// initView runs; later calls on it make no null check.
		setPassFragment =(WalletSetSafePassFragment) getSupportFragmentManager().findFragmentById(R.id.fl_set_safe_pass);
		passType = getIntent().getIntExtra("SET_SAFE_PASS_TYPE", 0);
		// Any other type, such as 2, leaves tvTitle unchanged and skips the code, but still
		// reaches setPassType below.
		if(passType==0){
			tvTitle.setText("安全设置");
		}else if(passType==1){
			tvTitle.setText("设置支付密码");
			verifyCode = getIntent().getStringExtra("VARIFY_CODE");
			setPassFragment.setVerifyCode(verifyCode);
		}
		setToolbar(toolbar);
		setPassFragment.setPassType(passType);
	}
}
