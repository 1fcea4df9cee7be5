/*
 * Connects MyWalletActivity's annotated fields and click methods to views in the inflated layout.
 * The constructor looks up each id, fails if a required view is missing or has the wrong type,
 * assigns the fields and attaches debounced click listeners. It keeps the four clickable views so
 * unbind can detach their listeners. unbind works once; a second call throws.
 */
package cn.com.zallaro.shellbusiness.modular.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * The clickable views are kept here, separately from the target's fields, so unbind can remove
   * their listeners.
   */
  private View ivBackHelpView;

  private View walletSettingView;

  private View rechargeView;

  private View withdrawView;

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, and it appears in the error if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_back_help, "field 'ivBackHelp' and method 'onViewClicked'");
    target.ivBackHelp = Utils.castView(view, R.id.iv_back_help, "field 'ivBackHelp'", ImageView.class);
    ivBackHelpView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling the activity handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlHeaderBarWallet = Utils.findRequiredViewAsType(source, R.id.rl_header_bar_wallet, "field 'rlHeaderBarWallet'", RelativeLayout.class);
    target.tvCurrentMoneyWallet = Utils.findRequiredViewAsType(source, R.id.tv_current_money_wallet, "field 'tvCurrentMoneyWallet'", TextView.class);
    target.walletTabLayout = Utils.findRequiredViewAsType(source, R.id.wallet_tab_layout, "field 'walletTabLayout'", MagicIndicator.class);
    target.walletViewPager = Utils.findRequiredViewAsType(source, R.id.wallet_view_pager, "field 'walletViewPager'", ViewPager.class);
    // The settings button has no field, only a listener.
    view = Utils.findRequiredView(source, R.id.iv_wallet_setting, "method 'onWalletSetClicked'");
    walletSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWalletSetClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_wallet, "method 'onRechargeClicked'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRechargeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_wallet, "method 'onWithDrawClicked'");
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWithDrawClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // The target is cleared first, which makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHelp = null;
    target.rlHeaderBarWallet = null;
    target.tvCurrentMoneyWallet = null;
    target.walletTabLayout = null;
    target.walletViewPager = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // handler closures.
    ivBackHelpView.setOnClickListener(null);
    ivBackHelpView = null;
    walletSettingView.setOnClickListener(null);
    walletSettingView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
  }
}
