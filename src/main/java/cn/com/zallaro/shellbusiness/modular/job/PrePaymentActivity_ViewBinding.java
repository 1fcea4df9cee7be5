/*
 * Wires the views of a payment screen layout into fields of PrePaymentActivity and sends clicks on
 * four of those views to its onViewClicked(View). The constructor looks up each view under source
 * by id, casts it to the field's type and stores it on the target. It also keeps the four
 * clickable views in fields of this class so that unbind can detach their listeners. unbind may
 * run once after construction: it nulls the target's view fields and removes the four listeners,
 * and a second call throws.
 */
package cn.com.zallaro.shellbusiness.modular.job;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

public class PrePaymentActivity_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and nulled by unbind, so a null here means the binding is already
	 * released.
	 */
	private PrePaymentActivity target;

	/**
	 * Clickable views are kept so unbind can remove their listeners. rl_alipay and tv_pay_now have
	 * no field on the target, so these fields are the only references to them here.
	 */
	private View viewRlWallet;
	private View viewRlWeixin;
	private View viewRlAlipay;
	private View viewTvPayNow;

	@UiThread
	public PrePaymentActivity_ViewBinding(final PrePaymentActivity target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws, naming the quoted field, if the id is absent from source or
		// the view is not of the given class. A layout change therefore fails at bind time instead
		// of as a null later.
		target.ivTaskTypeIcon = Utils.findRequiredViewAsType(source, R.id.iv_task_type_icon, "field 'ivTaskTypeIcon'", ImageView.class);
		target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
		target.tvTaskNumPay = Utils.findRequiredViewAsType(source, R.id.tv_task_num_pay, "field 'tvTaskNumPay'", TextView.class);
		target.tvTaskPricePay = Utils.findRequiredViewAsType(source, R.id.tv_task_price_pay, "field 'tvTaskPricePay'", TextView.class);
		target.tvTaskTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_task_total_price, "field 'tvTaskTotalPrice'", TextView.class);
		target.tvBalanceQb = Utils.findRequiredViewAsType(source, R.id.tv_balance_qb, "field 'tvBalanceQb'", TextView.class);
		target.cbQbPay = Utils.findRequiredViewAsType(source, R.id.cb_qb_pay, "field 'cbQbPay'", AppCompatCheckBox.class);
		// Looked up once and used both for the target field and as the click source, so the cast
		// field and the listener always refer to the same view.
		view = Utils.findRequiredView(source, R.id.rl_wallet, "field 'rlWallet' and method 'onViewClicked'");
		target.rlWallet = Utils.castView(view, R.id.rl_wallet, "field 'rlWallet'", RelativeLayout.class);
		viewRlWallet = view;
		// Every listener captures the final target parameter rather than this.target, so each view
		// holds the activity until unbind clears its listener.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.cbWechatPay = Utils.findRequiredViewAsType(source, R.id.cb_wechat_pay, "field 'cbWechatPay'", AppCompatCheckBox.class);
		view = Utils.findRequiredView(source, R.id.rl_weixin, "field 'rlWeixin' and method 'onViewClicked'");
		target.rlWeixin = Utils.castView(view, R.id.rl_weixin, "field 'rlWeixin'", RelativeLayout.class);
		viewRlWeixin = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.cbAlipayPay = Utils.findRequiredViewAsType(source, R.id.cb_alipay_pay, "field 'cbAlipayPay'", AppCompatCheckBox.class);
		target.rgPayWay = Utils.findRequiredViewAsType(source, R.id.rg_pay_way, "field 'rgPayWay'", RadioGroup.class);
		target.tvPreTotalWaitPay = Utils.findRequiredViewAsType(source, R.id.tv_pre_total_wait_pay, "field 'tvPreTotalWaitPay'", TextView.class);
		// Only this id comes from the library module's R; all other ids come from the app's
		// imported R.
		target.tvTitle = Utils.findRequiredViewAsType(source, cn.com.zallaro.ytlibrary.R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		view = Utils.findRequiredView(source, R.id.rl_alipay, "method 'onViewClicked'");
		viewRlAlipay = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_pay_now, "method 'onViewClicked'");
		viewTvPayNow = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		PrePaymentActivity target = this.target;
		// Reads and nulls this.target before clearing anything else, so a repeated call finds null
		// and throws instead of clearing fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivTaskTypeIcon = null;
		target.tvTaskName = null;
		target.tvTaskNumPay = null;
		target.tvTaskPricePay = null;
		target.tvTaskTotalPrice = null;
		target.tvBalanceQb = null;
		target.cbQbPay = null;
		target.rlWallet = null;
		target.cbWechatPay = null;
		target.rlWeixin = null;
		target.cbAlipayPay = null;
		target.rgPayWay = null;
		target.tvPreTotalWaitPay = null;
		target.tvTitle = null;
		target.toolbar = null;

		// The listeners are removed as well as the references, because each listener still holds
		// the activity through its captured target.
		viewRlWallet.setOnClickListener(null);
		viewRlWallet = null;
		viewRlWeixin.setOnClickListener(null);
		viewRlWeixin = null;
		viewRlAlipay.setOnClickListener(null);
		viewRlAlipay = null;
		viewTvPayNow.setOnClickListener(null);
		viewTvPayNow = null;
	}
}
