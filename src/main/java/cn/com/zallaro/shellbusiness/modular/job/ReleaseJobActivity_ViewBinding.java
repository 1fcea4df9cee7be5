/*
 * Binds the views of a job publishing form layout to fields of ReleaseJobActivity and forwards
 * clicks on eleven views to its onViewClicked handlers. The constructor resolves each id under
 * source, casts the view to the field's type and assigns it on the target. For each clickable view
 * it also stores the view in a matching field here and attaches a debouncing listener. Ten of
 * these listeners pass the clicked view to onViewClicked(View), while the one on
 * tv_release_work_time calls the no-argument onViewClicked(). unbind may run once after
 * construction: it nulls all thirty-one target fields and detaches all eleven listeners.
 */
package cn.com.zallaro.shellbusiness.modular.job;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zallaro.ytlibrary.R;

import com.zhy.view.flowlayout.FlowLayout;

public class ReleaseJobActivity_ViewBinding implements Unbinder {
	/**
	 * Nulled by unbind; a null value is what makes a second unbind throw.
	 */
	private ReleaseJobActivity target;

	/**
	 * One field per clickable view, kept for unbind. rl_special_require, iv_close_fl and
	 * tv_go_on_publish have no target field, so these are the only handles through which their
	 * listeners can be removed.
	 */
	private View viewBtnAddTime;
	private View viewIvCloseFl;
	private View viewTvAgreementApp;
	private View viewTvReleaseWorkTime;
	private View viewTvJobType;
	private View viewBtnAddAddress;
	private View viewBtnSubmitPublish;
	private View viewTvGoOnPublish;
	private View viewTvJobMoneyType;
	private View viewTvPayType;
	private View viewRlSpecialRequire;

	@UiThread
	public ReleaseJobActivity_ViewBinding(final ReleaseJobActivity target, View source) {
		this.target = target;

		View view;
		// R in this file is the library module's, so tv_title resolves from it. Every other id is
		// written with the fully qualified app R.
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.toolbar = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.toolbar, "field 'toolbar'", Toolbar.class);
		// The view with id tv_job_type is stored in etJobType as a TextView. If it is missing or
		// of another class, the error names 'etJobType'.
		view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.tv_job_type, "field 'etJobType' and method 'onViewClicked'");
		target.etJobType = Utils.castView(view, com.melvelio.shellbusiness.R.id.tv_job_type, "field 'etJobType'", TextView.class);
		viewTvJobType = view;
		// Passes the clicked view, so a single onViewClicked(View) serves every bound view and can
		// branch on its id. The debouncing base class drops rapid repeat taps.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.etJobTitle = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.et_job_title, "field 'etJobTitle'", AppCompatEditText.class);
		target.tvJobNameLabel = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_job_name_label, "field 'tvJobNameLabel'", TextView.class);
		target.tvJobTime = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_job_time, "field 'tvJobTime'", TextView.class);
		// The cast is to the third-party FlowLayout class, so the layout must use that exact type
		// or binding throws here.
		target.jobWorkFlowLayout = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.job_work_flow_layout, "field 'jobWorkFlowLayout'", FlowLayout.class);
		target.cbJobWorkTime = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.cb_job_work_time, "field 'cbJobWorkTime'", CheckBox.class);
		// Found once and used both as the btnAddTime field and as the click source.
		view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.btn_add_time, "field 'btnAddTime' and method 'onViewClicked'");
		target.btnAddTime = Utils.castView(view, com.melvelio.shellbusiness.R.id.btn_add_time, "field 'btnAddTime'", AppCompatButton.class);
		viewBtnAddTime = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.tvEmployNumLabel = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_employ_num_label, "field 'tvEmployNumLabel'", TextView.class);
		target.etEmployNum = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.et_employ_num, "field 'etEmployNum'", AppCompatEditText.class);
		target.tvSpecialRequireLabel = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_special_require_label, "field 'tvSpecialRequireLabel'", TextView.class);
		target.llSpecialRequire = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.ll_special_require, "field 'llSpecialRequire'", LinearLayout.class);
		target.etJobMoney = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.et_job_money, "field 'etJobMoney'", AppCompatEditText.class);
		// Both the money type and pay type views are fields and also clickable, so each needs both
		// an entry in unbind's field list and one in its listener list.
		view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.tv_job_money_type, "field 'tvJobMoneyType' and method 'onViewClicked'");
		target.tvJobMoneyType = Utils.castView(view, com.melvelio.shellbusiness.R.id.tv_job_money_type, "field 'tvJobMoneyType'", TextView.class);
		viewTvJobMoneyType = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.tv_pay_type, "field 'tvPayType' and method 'onViewClicked'");
		target.tvPayType = Utils.castView(view, com.melvelio.shellbusiness.R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
		viewTvPayType = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// Only the RecyclerView itself is bound here; its adapter and layout manager must be set
		// by the activity.
		target.rvJobWelfare = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.rv_job_welfare, "field 'rvJobWelfare'", RecyclerView.class);
		target.tvJobAddress = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_job_address, "field 'tvJobAddress'", TextView.class);
		target.jobAddressFlowLayout = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.job_address_flow_layout, "field 'jobAddressFlowLayout'", FlowLayout.class);
		target.cbJobAddress = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.cb_job_address, "field 'cbJobAddress'", CheckBox.class);
		view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.btn_add_address, "field 'btnAddAddress' and method 'onViewClicked'");
		target.btnAddAddress = Utils.castView(view, com.melvelio.shellbusiness.R.id.btn_add_address, "field 'btnAddAddress'", AppCompatButton.class);
		viewBtnAddAddress = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.tvJobDescriptionLabel = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_job_description_label, "field 'tvJobDescriptionLabel'", TextView.class);
		target.etJobDescription = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.et_job_description, "field 'etJobDescription'", AppCompatEditText.class);
		target.etContactName = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.et_contact_name, "field 'etContactName'", AppCompatEditText.class);
		target.etContactPhone = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.et_contact_phone, "field 'etContactPhone'", AppCompatEditText.class);
		target.etContactEmail = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.et_contact_email, "field 'etContactEmail'", AppCompatEditText.class);
		// The submit button is bound like the other clickable views, and its click goes to the
		// same onViewClicked(View), which must tell it apart by the view it receives.
		view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.btn_submit_publish, "field 'btnSubmitPublish' and method 'onViewClicked'");
		target.btnSubmitPublish = Utils.castView(view, com.melvelio.shellbusiness.R.id.btn_submit_publish, "field 'btnSubmitPublish'", AppCompatButton.class);
		viewBtnSubmitPublish = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.cbAgreement = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.cb_agreement, "field 'cbAgreement'", AppCompatCheckBox.class);
		view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.tv_agreement_app, "field 'tvAgreementApp' and method 'onViewClicked'");
		target.tvAgreementApp = Utils.castView(view, com.melvelio.shellbusiness.R.id.tv_agreement_app, "field 'tvAgreementApp'", TextView.class);
		viewTvAgreementApp = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The id is fl_go_on_publish but the field is flContinue, so a lookup failure reports
		// 'flContinue'.
		target.flContinue = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.fl_go_on_publish, "field 'flContinue'", FrameLayout.class);
		view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.tv_release_work_time, "field 'tvReleaseWorkTime' and method 'onViewClicked'");
		target.tvReleaseWorkTime = Utils.castView(view, com.melvelio.shellbusiness.R.id.tv_release_work_time, "field 'tvReleaseWorkTime'", TextView.class);
		viewTvReleaseWorkTime = view;
		// This listener calls the no-argument onViewClicked(), so that overload receives no view.
		// Removing that overload from the activity would break this call, even if
		// onViewClicked(View) still exists.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked();
			}
		});
		// This view and the next two are bound only for their clicks and assign nothing on the
		// target. Afterwards they are reachable only through their view fields in this class.
		view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.rl_special_require, "method 'onViewClicked'");
		viewRlSpecialRequire = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.iv_close_fl, "method 'onViewClicked'");
		viewIvCloseFl = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.tv_go_on_publish, "method 'onViewClicked'");
		viewTvGoOnPublish = view;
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
		ReleaseJobActivity target = this.target;
		// Reads and clears this.target first, so a repeated call sees null and throws before
		// touching any field.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After these assignments, any activity code that still reads these fields gets null. So
		// unbind must come after the last use of the views, for example when the activity is
		// destroyed.
		target.tvTitle = null;
		target.toolbar = null;
		target.etJobType = null;
		target.etJobTitle = null;
		target.tvJobNameLabel = null;
		target.tvJobTime = null;
		target.jobWorkFlowLayout = null;
		target.cbJobWorkTime = null;
		target.btnAddTime = null;
		target.tvEmployNumLabel = null;
		target.etEmployNum = null;
		target.tvSpecialRequireLabel = null;
		target.llSpecialRequire = null;
		target.etJobMoney = null;
		target.tvJobMoneyType = null;
		target.tvPayType = null;
		target.rvJobWelfare = null;
		target.tvJobAddress = null;
		target.jobAddressFlowLayout = null;
		target.cbJobAddress = null;
		target.btnAddAddress = null;
		target.tvJobDescriptionLabel = null;
		target.etJobDescription = null;
		target.etContactName = null;
		target.etContactPhone = null;
		target.etContactEmail = null;
		target.btnSubmitPublish = null;
		target.cbAgreement = null;
		target.tvAgreementApp = null;
		target.flContinue = null;
		target.tvReleaseWorkTime = null;

		// Detaches the listeners in the order they were attached, although the order carries no
		// meaning. Each of the eleven must be cleared, because every listener holds the activity
		// through its captured target.
		viewTvJobType.setOnClickListener(null);
		viewTvJobType = null;
		viewBtnAddTime.setOnClickListener(null);
		viewBtnAddTime = null;
		viewTvJobMoneyType.setOnClickListener(null);
		viewTvJobMoneyType = null;
		viewTvPayType.setOnClickListener(null);
		viewTvPayType = null;
		viewBtnAddAddress.setOnClickListener(null);
		viewBtnAddAddress = null;
		viewBtnSubmitPublish.setOnClickListener(null);
		viewBtnSubmitPublish = null;
		viewTvAgreementApp.setOnClickListener(null);
		viewTvAgreementApp = null;
		viewTvReleaseWorkTime.setOnClickListener(null);
		viewTvReleaseWorkTime = null;
		viewRlSpecialRequire.setOnClickListener(null);
		viewRlSpecialRequire = null;
		viewIvCloseFl.setOnClickListener(null);
		viewIvCloseFl = null;
		// This is the last reference held here; after it the binding keeps no views, and a further
		// unbind throws at the null check.
		viewTvGoOnPublish.setOnClickListener(null);
		viewTvGoOnPublish = null;
	}
}
