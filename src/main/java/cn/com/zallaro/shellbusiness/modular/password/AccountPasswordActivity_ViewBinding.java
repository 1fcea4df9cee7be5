/*
 * Butter Knife binding for AccountPasswordActivity: the constructor looks up the five views into
 * the activity's fields and wires the submit button to onViewClicked, and unbind clears them
 * again. A second unbind throws.
 */
package cn.com.zallaro.shellbusiness.modular.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zallaro.ytlibrary.R;

public class AccountPasswordActivity_ViewBinding implements Unbinder {
  private AccountPasswordActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View viewSubmitUpdatePass;

  @UiThread
  public AccountPasswordActivity_ViewBinding(final AccountPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The title id comes from the imported ytlibrary R; the other ids come from the app's R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etOldPass = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.et_old_pass, "field 'etOldPass'", EditText.class);
    target.etNewPass = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.et_new_pass, "field 'etNewPass'", EditText.class);
    target.etConfirmNewPass = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.et_confirm_new_pass, "field 'etConfirmNewPass'", EditText.class);
    view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.btn_submit_update_pass, "method 'onViewClicked'");
    viewSubmitUpdatePass = view;
    // DebouncingOnClickListener drops further clicks in quick succession, so one tap triggers a
    // single submission.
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
    AccountPasswordActivity target = this.target;
    // Nulling target first makes a second unbind fail with IllegalStateException instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.etOldPass = null;
    target.etNewPass = null;
    target.etConfirmNewPass = null;

    viewSubmitUpdatePass.setOnClickListener(null);
    viewSubmitUpdatePass = null;
  }
}
