/*
 * Connects EmployOrRefuseDialog's annotated fields and click handler to views found under a source
 * view, and later undoes that. The constructor looks up each required view by id and casts it to
 * TextView or EditText. It gives the confirm and cancel views debouncing listeners that both call
 * onViewClicked with the clicked view, which switches on its id. unbind nulls the target's fields
 * and detaches both listeners.
 */
package cn.com.zallaro.shellbusiness.modular.manager.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

public class EmployOrRefuseDialog_ViewBinding implements Unbinder {
  private EmployOrRefuseDialog target;

  /**
   * Kept so unbind can remove the listener from the confirm view.
   */
  private View viewConfirm;

  /**
   * Kept so unbind can remove the listener from the cancel view.
   */
  private View viewCancel;

  @UiThread
  public EmployOrRefuseDialog_ViewBinding(final EmployOrRefuseDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitleDialog = Utils.findRequiredViewAsType(source, R.id.tv_title_dialog, "field 'tvTitleDialog'", TextView.class);
    target.etContentEmployNotice = Utils.findRequiredViewAsType(source, R.id.et_content_employ_notice, "field 'etContentEmployNotice'", EditText.class);
    target.tvSelectCountEmployNotice = Utils.findRequiredViewAsType(source, R.id.tv_select_count_employ_notice, "field 'tvSelectCountEmployNotice'", TextView.class);
    target.tvContentCountEmployNotice = Utils.findRequiredViewAsType(source, R.id.tv_content_count_employ_notice, "field 'tvContentCountEmployNotice'", TextView.class);
    // One lookup serves two bindings: the view is cast into the tvConfirm field and also receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm_dialog, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm_dialog, "field 'tvConfirm'", TextView.class);
    viewConfirm = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a quick double tap does
    // not call onConfirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel has no field, only the click binding, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.tv_cancel_dialog, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployOrRefuseDialog target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleDialog = null;
    target.etContentEmployNotice = null;
    target.tvSelectCountEmployNotice = null;
    target.tvContentCountEmployNotice = null;
    target.tvConfirm = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
