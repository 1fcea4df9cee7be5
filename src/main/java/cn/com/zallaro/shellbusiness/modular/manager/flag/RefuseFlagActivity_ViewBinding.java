/*
 * Binds RefuseFlagActivity's title view, toolbar and back button, and unbinds them. tv_title comes
 * from the library R imported here, while toolbar and btn_back use the app's R by full name,
 * matching the ids in the activity's annotations. A debouncing listener on the back view calls
 * onViewClicked.
 */
package cn.com.zallaro.shellbusiness.modular.manager.flag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zallaro.ytlibrary.R;

public class RefuseFlagActivity_ViewBinding implements Unbinder {
  private RefuseFlagActivity target;

  /**
   * Kept so unbind can detach the back button's listener.
   */
  private View viewBack;

  @UiThread
  public RefuseFlagActivity_ViewBinding(final RefuseFlagActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.btn_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no parameter, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefuseFlagActivity target = this.target;
    // A repeated unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
