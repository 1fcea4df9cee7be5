/*
 * Binds the forgot-password screen's three text fields, its get-code text and its next button to
 * fields of ForgetPassActivity. Clicks on those two views and on the close icon go to its
 * onViewClicked(View). The three clickable views are kept so unbind can detach their listeners;
 * unbind nulls the bound fields and throws if it is called a second time.
 */
package cn.com.zallaro.shellbusiness.modular.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

public class ForgetPassActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here marks the bindings as already cleared.
   */
  private ForgetPassActivity target;

  private View viewTvGetCodeForget;

  private View viewBtnNextForget;

  private View viewIvCloseForget;

  @UiThread
  public ForgetPassActivity_ViewBinding(final ForgetPassActivity target, View source) {
    this.target = target;

    View view;
    target.etMobileForget = Utils.findRequiredViewAsType(source, R.id.et_mobile_forget, "field 'etMobileForget'", AppCompatEditText.class);
    target.etMsgCodeForget = Utils.findRequiredViewAsType(source, R.id.et_msg_code_forget, "field 'etMsgCodeForget'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code_forget, "field 'tvGetCodeForget' and method 'onViewClicked'");
    target.tvGetCodeForget = Utils.castView(view, R.id.tv_get_code_forget, "field 'tvGetCodeForget'", TextView.class);
    viewTvGetCodeForget = view;
    // All three listeners call the same handler with the clicked view, which the activity tells
    // apart by id; the debouncing base drops clicks that repeat too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_forget, "field 'btnNextForget' and method 'onViewClicked'");
    target.btnNextForget = Utils.castView(view, R.id.btn_next_forget, "field 'btnNextForget'", Button.class);
    viewBtnNextForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etNewPass = Utils.findRequiredViewAsType(source, R.id.et_new_pass, "field 'etNewPass'", AppCompatEditText.class);
    // The close icon has no field on the activity: it is looked up only to attach the listener and
    // kept only so unbind can remove it.
    viewIvCloseForget = Utils.findRequiredView(source, R.id.iv_close_forget, "method 'onViewClicked'");
    viewIvCloseForget.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobileForget = null;
    target.etMsgCodeForget = null;
    target.tvGetCodeForget = null;
    target.btnNextForget = null;
    target.etNewPass = null;

    // Clearing the listeners drops the views' links to the activity that the anonymous listeners
    // hold.
    viewTvGetCodeForget.setOnClickListener(null);
    viewTvGetCodeForget = null;
    viewBtnNextForget.setOnClickListener(null);
    viewBtnNextForget = null;
    viewIvCloseForget.setOnClickListener(null);
    viewIvCloseForget = null;
  }
}
