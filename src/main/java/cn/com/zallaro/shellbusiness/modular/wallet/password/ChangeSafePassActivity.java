/*
 * Hosts the payment-password change flow as two fragments swapped in one container. initView puts
 * a ChangeSafePassFragment into fl_change_safe_pass. When a WalletSetSafePassFragment arrives as
 * an EventBus event on the main thread, it replaces the first fragment. Before the swap, the new
 * fragment gets pass type 2 and the old password read from the first fragment, so initView must
 * have run before any such event.
 */
package cn.com.zallaro.shellbusiness.modular.wallet.password;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.modular.wallet.fragment.ChangeSafePassFragment;
import cn.com.zallaro.shellbusiness.modular.wallet.fragment.WalletSetSafePassFragment;

import com.melvelio.shellbusiness.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangeSafePassActivity extends BaseBusinessActivity {

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(cn.com.zallaro.ytlibrary.R.id.tv_title)
	TextView tvTitle;

	/**
	 * Kept so the event handler can still read the old password after the fragment is swapped out.
	 */
	private ChangeSafePassFragment fragment;
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentMainView(R.layout.activity_change_safe_pass);
	}

	@Override
	protected void initView() {
		tvTitle.setText("更改支付密码");
		setToolbar(toolbar);
		fragment = new ChangeSafePassFragment();
		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
		// Both swaps target the same container, so the set-password fragment replaces this one
		// rather than stacking over it.
		fragmentTransaction.replace(R.id.fl_change_safe_pass, fragment);
		fragmentTransaction.commit();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void changeSafePassSetFragmet(WalletSetSafePassFragment fragment) {
		// A transaction can be committed only once, so each swap begins a fresh one instead of
		// reusing the one committed in initView.
		fragmentTransaction = fragmentManager.beginTransaction();
		fragment.setPassType(2);
		// The parameter shadows the field, so this.fragment is the change fragment still holding
		// the typed old password; it is read before the replace removes it.
		fragment.setOldPass(this.fragment.getOldPass());
		fragmentTransaction.replace(R.id.fl_change_safe_pass, fragment);
		fragmentTransaction.commit();
	}
}
