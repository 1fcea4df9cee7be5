/*
 * ButterKnife binding for BaseEditMessageDialog. The constructor finds each required view in
 * source, stores it in the dialog's fields and sends clicks on both buttons through
 * DebouncingOnClickListener to onViewClicked. unbind undoes this once, clearing the fields and
 * detaching both listeners.
 */
package cn.com.zallaro.shellbusiness.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

public class BaseEditMessageDialog_ViewBinding implements Unbinder {
  private BaseEditMessageDialog target;

  /**
   * Kept here so unbind can still reach the view after the dialog's own field is nulled.
   */
  private View viewDialogEditCancel;

  private View viewDialogEditOk;

  @UiThread
  public BaseEditMessageDialog_ViewBinding(final BaseEditMessageDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has another type; the quoted text names the field in that
    // error.
    target.etMessageDialog = Utils.findRequiredViewAsType(source, R.id.et_message_dialog, "field 'etMessageDialog'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_dialog_edit_cancel, "field 'tvDialogEditCancel' and method 'onViewClicked'");
    target.tvDialogEditCancel = Utils.castView(view, R.id.tv_dialog_edit_cancel, "field 'tvDialogEditCancel'", TextView.class);
    viewDialogEditCancel = view;
    // Rapid repeat taps are filtered, so one press of OK reports the text once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_edit_ok, "field 'tvDialogEditOk' and method 'onViewClicked'");
    target.tvDialogEditOk = Utils.castView(view, R.id.tv_dialog_edit_ok, "field 'tvDialogEditOk'", TextView.class);
    viewDialogEditOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitleDialogEdit = Utils.findRequiredViewAsType(source, R.id.tv_title_dialog_edit, "field 'tvTitleDialogEdit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseEditMessageDialog target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMessageDialog = null;
    target.tvDialogEditCancel = null;
    target.tvDialogEditOk = null;
    target.tvTitleDialogEdit = null;

    // Detaching the listeners stops the views from holding the dialog through their click
    // callbacks.
    viewDialogEditCancel.setOnClickListener(null);
    viewDialogEditCancel = null;
    viewDialogEditOk.setOnClickListener(null);
    viewDialogEditOk = null;
  }
}
