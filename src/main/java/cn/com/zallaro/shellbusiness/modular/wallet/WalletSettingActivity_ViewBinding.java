/*
 * Binds WalletSettingActivity's title and toolbar, attaches one click listener to each of the two
 * settings rows, and detaches them on unbind. Both listeners pass the tapped view to the same
 * onViewClicked, which tells the rows apart by id, so the ids bound here must match the cases
 * there.
 */
package cn.com.zallaro.shellbusiness.modular.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zallaro.ytlibrary.R;

public class WalletSettingActivity_ViewBinding implements Unbinder {
  private WalletSettingActivity target;

  private View viewRlChangePayPass;

  private View viewRlFindBackSafePass;

  @UiThread
  public WalletSettingActivity_ViewBinding(final WalletSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // view is reused for each row, so each row is kept in its own field where unbind can reach it.
    view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.rl_change_pay_pass, "method 'onViewClicked'");
    viewRlChangePayPass = view;
    // Each row gets its own debouncing listener, which forwards v so the handler can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.rl_find_back_safe_pass, "method 'onViewClicked'");
    viewRlFindBackSafePass = view;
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
    WalletSettingActivity target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;

    // Both rows are detached, so neither can call into the destroyed activity.
    viewRlChangePayPass.setOnClickListener(null);
    viewRlChangePayPass = null;
    viewRlFindBackSafePass.setOnClickListener(null);
    viewRlFindBackSafePass = null;
  }
}
