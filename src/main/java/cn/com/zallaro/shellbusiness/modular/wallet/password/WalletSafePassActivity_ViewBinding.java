/*
 * Connects the set-password activity's title and toolbar fields to views in the inflated layout
 * and clears them on unbind. The title id comes from the library R imported here, the toolbar id
 * from the app's R.
 */
package cn.com.zallaro.shellbusiness.modular.wallet.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zallaro.ytlibrary.R;

public class WalletSafePassActivity_ViewBinding implements Unbinder {
  private WalletSafePassActivity target;

  @UiThread
  public WalletSafePassActivity_ViewBinding(WalletSafePassActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletSafePassActivity target = this.target;
    // Clearing target first makes a repeated unbind fail with IllegalStateException rather than
    // silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
  }
}
