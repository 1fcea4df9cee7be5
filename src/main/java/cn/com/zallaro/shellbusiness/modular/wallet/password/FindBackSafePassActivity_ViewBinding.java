/*
 * Binds the recovery activity's six view fields and its two click handlers. The code label and the
 * confirm button each get a debouncing listener that calls back into the activity. Both clickable
 * views are kept so unbind can detach their listeners after clearing the fields.
 */
package cn.com.zallaro.shellbusiness.modular.wallet.password;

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

public class FindBackSafePassActivity_ViewBinding implements Unbinder {
  private FindBackSafePassActivity target;

  /**
   * Held only so unbind can remove the listener from the code label.
   */
  private View sendCodeView;

  private View goToSetPassView;

  @UiThread
  public FindBackSafePassActivity_ViewBinding(final FindBackSafePassActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvFindBackSafePhone = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_find_back_safe_phone, "field 'tvFindBackSafePhone'", TextView.class);
    // The code label is both a field and a click target, so it is found once as a plain View, then
    // cast for the field, and the same reference gets the listener.
    view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.tv_get_code_safe_pass, "field 'tvGetCodeSafePass' and method 'onGetCodeSafePass'");
    target.tvGetCodeSafePass = Utils.castView(view, com.melvelio.shellbusiness.R.id.tv_get_code_safe_pass, "field 'tvGetCodeSafePass'", TextView.class);
    sendCodeView = view;
    // ButterKnife's debouncing listener drops a click arriving before the next frame after
    // another, so a fast double tap triggers one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetCodeSafePass();
      }
    });
    target.etVarifyCode = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.et_varify_code_safe_pass, "field 'etVarifyCode'", EditText.class);
    // The confirm button has no field; it is looked up only to attach onViewClicked.
    view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.btn_go_to_set_pass, "method 'onViewClicked'");
    goToSetPassView = view;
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
    FindBackSafePassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleRight = null;
    target.toolbar = null;
    target.tvFindBackSafePhone = null;
    target.tvGetCodeSafePass = null;
    target.etVarifyCode = null;

    // Detaching the listeners ends the views' hold on the activity through the anonymous listener
    // classes.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    goToSetPassView.setOnClickListener(null);
    goToSetPassView = null;
  }
}
