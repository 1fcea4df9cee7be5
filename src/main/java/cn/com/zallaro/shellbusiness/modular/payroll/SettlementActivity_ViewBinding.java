/*
 * Binds SettlementActivity's views by resource id and wires its click handlers, then undoes both.
 * The constructor looks up each required view in source and writes it into the activity's fields;
 * Utils fails the binding if an id is missing or has the wrong type. The three payment rows and
 * the pay button also get click listeners, and those four views are kept in this object. unbind
 * must follow construction exactly once: it nulls the activity's fields, detaches the four
 * listeners and drops its own references.
 */
package cn.com.zallaro.shellbusiness.modular.payroll;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zallaro.ytlibrary.R;

public class SettlementActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the bindings as already cleared.
   */
  private SettlementActivity target;

  /**
   * Kept only so unbind can detach the listener set on it. The three view fields below serve the
   * same purpose.
   */
  private View viewRlWallet;

  private View viewRlWeixin;

  private View viewRlAlipay;

  private View viewBtnPaySettlement;

  @UiThread
  public SettlementActivity_ViewBinding(final SettlementActivity target, View source) {
    this.target = target;

    // Holds each clickable view between its lookup, its cast into a field and its listener setup.
    View view;
    // tv_title is looked up in the library's R class, and every other id comes from the app's R
    // class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvBalanceQb = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_balance_qb, "field 'tvBalanceQb'", TextView.class);
    target.cbQbChoosePay = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.cb_qb_choose_pay, "field 'cbQbChoosePay'", AppCompatCheckBox.class);
    target.tvRechargePlatName = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_recharge_plat_name, "field 'tvRechargePlatName'", TextView.class);
    target.tvRechargePlatInfo = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_recharge_plat_info, "field 'tvRechargePlatInfo'", TextView.class);
    target.cbItemChoosePay = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.cb_item_choose_pay, "field 'cbItemChoosePay'", AppCompatCheckBox.class);
    target.cbZfbChoosePay = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.cb_zfb_choose_pay, "field 'cbZfbChoosePay'", AppCompatCheckBox.class);
    // The description names both the field and the method, so a missing view's error says what it
    // would have fed.
    view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.rl_wallet, "field 'rlWallet' and method 'onViewClicked'");
    target.rlWallet = Utils.castView(view, com.melvelio.shellbusiness.R.id.rl_wallet, "field 'rlWallet'", RelativeLayout.class);
    viewRlWallet = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive in quick succession, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three payment rows share onViewClicked and pass the clicked view, so the activity
        // tells them apart by its id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.rl_weixin, "field 'rlWeixin' and method 'onViewClicked'");
    target.rlWeixin = Utils.castView(view, com.melvelio.shellbusiness.R.id.rl_weixin, "field 'rlWeixin'", RelativeLayout.class);
    viewRlWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.rl_alipay, "field 'rlAlipay' and method 'onViewClicked'");
    target.rlAlipay = Utils.castView(view, com.melvelio.shellbusiness.R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    viewRlAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rgPayWay = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.rg_pay_way, "field 'rgPayWay'", RadioGroup.class);
    // The pay button has no field in the activity. It is found only to attach the listener, and it
    // is kept in viewBtnPaySettlement for unbind.
    view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.btn_pay_settlement, "method 'onPayClicked'");
    viewBtnPaySettlement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPayClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettlementActivity target = this.target;
    // A second call fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.tvPayMoney = null;
    target.tvBalanceQb = null;
    target.cbQbChoosePay = null;
    target.tvRechargePlatName = null;
    target.tvRechargePlatInfo = null;
    target.cbItemChoosePay = null;
    target.cbZfbChoosePay = null;
    target.rlWallet = null;
    target.rlWeixin = null;
    target.rlAlipay = null;
    target.rgPayWay = null;

    // The anonymous listeners capture the activity, so detaching them stops views that outlive
    // this binding from keeping the activity reachable.
    viewRlWallet.setOnClickListener(null);
    viewRlWallet = null;
    viewRlWeixin.setOnClickListener(null);
    viewRlWeixin = null;
    viewRlAlipay.setOnClickListener(null);
    viewRlAlipay = null;
    viewBtnPaySettlement.setOnClickListener(null);
    viewBtnPaySettlement = null;
  }
}
