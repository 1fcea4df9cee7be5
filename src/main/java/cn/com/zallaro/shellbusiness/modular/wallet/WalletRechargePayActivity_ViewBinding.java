/*
 * Connects WalletRechargePayActivity's views and its pay button, then releases them on unbind.
 * ButterKnife.bind(this) in the activity's onCreate reaches this constructor, so the five fields
 * are set before setupViews uses them. Taps on the pay button are routed to onViewClicked. unbind
 * checks that it has not run before, nulls those five fields and removes the listener.
 */
package cn.com.zallaro.shellbusiness.modular.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zallaro.ytlibrary.R;

public class WalletRechargePayActivity_ViewBinding implements Unbinder {
  private WalletRechargePayActivity target;

  private View viewBtnWalletPay;

  @UiThread
  public WalletRechargePayActivity_ViewBinding(final WalletRechargePayActivity target, View source) {
    this.target = target;

    View view;
    // tv_title is resolved from the library R imported above, and every other id from the app's R.
    // Each required lookup throws, naming the quoted field, if the view is missing or of another
    // type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.chooseRechargeWayRecyclerView = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.choose_recharge_way_recycler_view, "field 'chooseRechargeWayRecyclerView'", RecyclerView.class);
    target.tvRechargeMoney = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_recharge_money, "field 'tvRechargeMoney'", TextView.class);
    view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.btn_wallet_pay, "method 'onViewClicked'");
    viewBtnWalletPay = view;
    // Debouncing ignores a second tap until the main thread's next pass, so one double tap cannot
    // run onViewClicked twice in the same pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletRechargePayActivity target = this.target;
    // Guards against a second unbind, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleRight = null;
    target.toolbar = null;
    target.chooseRechargeWayRecyclerView = null;
    target.tvRechargeMoney = null;

    viewBtnWalletPay.setOnClickListener(null);
    viewBtnWalletPay = null;
  }
}
