/*
 * Binds the environment dialog's three radio buttons, their group and the OK text to its fields,
 * and sends OK clicks to its no-argument onViewClicked. Only the OK view gets a listener, so it
 * alone is kept for unbind to detach. unbind clears the fields once and throws if it is called
 * again.
 */
package cn.com.zallaro.shellbusiness.modular.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

public class EnvironmentDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses the null to detect a second call.
   */
  private EnvironmentDialog target;

  private View viewTvOk;

  @UiThread
  public EnvironmentDialog_ViewBinding(final EnvironmentDialog target, View source) {
    this.target = target;

    View view;
    // The radio buttons get no listeners here; selection changes reach the dialog through the
    // listener it sets on the group itself.
    target.rbtnRelease = Utils.findRequiredViewAsType(source, R.id.rbtn_release, "field 'rbtnRelease'", RadioButton.class);
    target.rbtnTest = Utils.findRequiredViewAsType(source, R.id.rbtn_test, "field 'rbtnTest'", RadioButton.class);
    target.rbtnDev = Utils.findRequiredViewAsType(source, R.id.rbtn_dev, "field 'rbtnDev'", RadioButton.class);
    target.rgDev = Utils.findRequiredViewAsType(source, R.id.rg_dev, "field 'rgDev'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no view, so the clicked view is dropped here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnvironmentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbtnRelease = null;
    target.rbtnTest = null;
    target.rbtnDev = null;
    target.rgDev = null;
    target.tvOk = null;

    // Removing the listener drops the OK view's link to the dialog held by the anonymous listener.
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
  }
}
