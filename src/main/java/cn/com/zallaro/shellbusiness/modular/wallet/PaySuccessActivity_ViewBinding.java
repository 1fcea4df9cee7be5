/*
 * Binds PaySuccessActivity's annotated views and its back button click, and undoes both on unbind.
 * The constructor looks each view up in source and writes it straight into the activity's
 * package-visible fields, so those fields must keep their names and types. unbind clears them and
 * detaches the listener, and after that the binding cannot be reused.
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

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View viewBtnBackWithdraw;

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // tv_title comes from the library's R imported above, while the other ids are qualified with
    // the app's R. findRequiredViewAsType throws if the id is absent or the view has another type,
    // and puts the quoted field name in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPayTypeTip = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_pay_type_tip, "field 'tvPayTypeTip'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.btn_back_withdraw, "method 'onViewClicked'");
    viewBtnBackWithdraw = view;
    // The debouncing listener drops further clicks until the main thread's next pass, so a double
    // tap calls onViewClicked only once.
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
    PaySuccessActivity target = this.target;
    // A second unbind throws instead of silently succeeding, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.tvPayTypeTip = null;
    target.tvTips = null;

    viewBtnBackWithdraw.setOnClickListener(null);
    viewBtnBackWithdraw = null;
  }
}
