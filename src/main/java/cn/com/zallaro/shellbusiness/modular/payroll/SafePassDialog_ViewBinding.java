/*
 * Wires the views and click handlers of the password dialog. The constructor looks up the five
 * views by id and stores them in the dialog's fields. The "forget password" text and the back icon
 * get debounced click listeners that call the dialog's handler methods. unbind nulls those fields,
 * detaches both listeners and drops the saved view references, and it can run only once per
 * binding.
 */
package cn.com.zallaro.shellbusiness.modular.payroll;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zallaro.shellbusiness.customview.PasswordKeyboardView;
import cn.com.zallaro.ytlibrary.view.widget.PasswordInputView;

import com.melvelio.shellbusiness.R;

public class SafePassDialog_ViewBinding implements Unbinder {
  private SafePassDialog target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the dialog's
   * own fields have been cleared.
   */
  private View forgetPassView;

  private View dialogBackView;

  @UiThread
  public SafePassDialog_ViewBinding(final SafePassDialog target, View source) {
    this.target = target;

    View view;
    target.pivPassDialog = Utils.findRequiredViewAsType(source, R.id.piv_pass_dialog, "field 'pivPassDialog'", PasswordInputView.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pass_dialog, "field 'tvForgetPassDialog' and method 'onForgetPassClicked'");
    target.tvForgetPassDialog = Utils.castView(view, R.id.tv_forget_pass_dialog, "field 'tvForgetPassDialog'", TextView.class);
    forgetPassView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call
    // onForgetPassClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgetPassClicked();
      }
    });
    target.keyBoardView = Utils.findRequiredViewAsType(source, R.id.key_board_view, "field 'keyBoardView'", PasswordKeyboardView.class);
    view = Utils.findRequiredView(source, R.id.iv_dialog_back, "field 'ivDialogBack' and method 'onViewClicked'");
    target.ivDialogBack = Utils.castView(view, R.id.iv_dialog_back, "field 'ivDialogBack'", ImageView.class);
    dialogBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvErrorTips = Utils.findRequiredViewAsType(source, R.id.tv_error_tips, "field 'tvErrorTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafePassDialog target = this.target;
    // A second call throws, because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pivPassDialog = null;
    target.tvForgetPassDialog = null;
    target.keyBoardView = null;
    target.ivDialogBack = null;
    target.tvErrorTips = null;

    forgetPassView.setOnClickListener(null);
    forgetPassView = null;
    dialogBackView.setOnClickListener(null);
    dialogBackView = null;
  }
}
