/*
 * Looks up the close icon, title text and dynamic list in a dialog's view tree and stores them in
 * the dialog's fields. Clicks on the close icon go to the dialog's onViewClicked through
 * ButterKnife's debouncing listener. The constructor must run before the dialog touches those
 * fields. unbind clears the fields and the listener, and it may run only once: a second call finds
 * no target and throws.
 */
package cn.com.zallaro.shellbusiness.modular.job.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

public class TaskDynamicDialog_ViewBinding implements Unbinder {
  private TaskDynamicDialog target;

  private View closeView;

  @UiThread
  public TaskDynamicDialog_ViewBinding(TaskDynamicDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_dynamic_dialog_close, "field 'ivDynamicDialogClose' and method 'onViewClicked'");
    target.ivDynamicDialogClose = Utils.castView(view, R.id.iv_dynamic_dialog_close, "field 'ivDynamicDialogClose'", ImageView.class);
    // The clicked view is kept here so unbind can still detach its listener after the dialog's own
    // field has been cleared.
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvDynamicTitle = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_title, "field 'tvDynamicTitle'", TextView.class);
    target.dialogDynamicRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_dynamic_recycler_view, "field 'dialogDynamicRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDynamicDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDynamicDialogClose = null;
    target.tvDynamicTitle = null;
    target.dialogDynamicRecyclerView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
