/*
 * Looks up the dialog's title and message text views in the given source view and stores them on
 * the dialog. unbind clears both fields and fails if called a second time.
 */
package cn.com.zallaro.shellbusiness.modular;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

public class SubmitSuccessDialog_ViewBinding implements Unbinder {
  private SubmitSuccessDialog target;

  @UiThread
  public SubmitSuccessDialog_ViewBinding(SubmitSuccessDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView.
    target.tvSubmitSuccessTitle = Utils.findRequiredViewAsType(source, R.id.tv_submit_success_title, "field 'tvSubmitSuccessTitle'", TextView.class);
    target.tvSubmitSuccessMessage = Utils.findRequiredViewAsType(source, R.id.tv_submit_success_message, "field 'tvSubmitSuccessMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind hit the check above.
    this.target = null;

    target.tvSubmitSuccessTitle = null;
    target.tvSubmitSuccessMessage = null;
  }
}
