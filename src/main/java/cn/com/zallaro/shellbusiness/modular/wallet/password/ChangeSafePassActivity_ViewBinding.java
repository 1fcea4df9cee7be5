/*
 * Binds the activity's title text and toolbar in ButterKnife style: the constructor looks each
 * view up in the source view and casts it to its field type, and unbind clears both fields again.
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

public class ChangeSafePassActivity_ViewBinding implements Unbinder {
  private ChangeSafePassActivity target;

  @UiThread
  public ChangeSafePassActivity_ViewBinding(ChangeSafePassActivity target, View source) {
    this.target = target;

    // A required lookup fails at once if the layout lacks the view; tv_title resolves through the
    // library R imported above, the toolbar through the app's R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeSafePassActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
  }
}
