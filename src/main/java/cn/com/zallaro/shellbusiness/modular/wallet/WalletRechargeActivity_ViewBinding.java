/*
 * Wires WalletRechargeActivity's title, toolbar and amount field, plus the recharge button, to the
 * activity, and clears them again on unbind. The views are written directly into the activity's
 * fields, so those fields must stay non-private with matching types. unbind may run once; after it
 * the fields are null and the button no longer calls back.
 */
package cn.com.zallaro.shellbusiness.modular.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zallaro.ytlibrary.R;

public class WalletRechargeActivity_ViewBinding implements Unbinder {
  private WalletRechargeActivity target;

  private View viewBtnRecharge;

  @UiThread
  public WalletRechargeActivity_ViewBinding(final WalletRechargeActivity target, View source) {
    this.target = target;

    View view;
    // Only tv_title resolves through the library R imported here; the remaining ids use the app's
    // R by full name. A missing view, or one of the wrong type, makes the lookup throw with the
    // quoted field name.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etRechargeMoney = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.et_recharge_money, "field 'etRechargeMoney'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.btn_recharge, "method 'onViewClicked'");
    viewBtnRecharge = view;
    // Debouncing keeps a fast double tap from running the validation and starting the pay screen
    // twice.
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
    WalletRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.etRechargeMoney = null;

    // Removing the listener drops the view's reference, through the anonymous class, to the
    // activity.
    viewBtnRecharge.setOnClickListener(null);
    viewBtnRecharge = null;
  }
}
