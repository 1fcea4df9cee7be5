/*
 * Attaches click listeners to ShareDialog's five platform icons and its close icon, each passing
 * the clicked view to onViewClicked. The listeners are removed again on unbind. Each view is
 * looked up as required and kept in its own field, so unbind can detach it later.
 */
package cn.com.zallaro.shellbusiness.modular.main.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

public class ShareDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then works as the guard against clearing the bindings twice.
   */
  private ShareDialog target;

  private View pyqView;

  private View wechatView;

  private View qqView;

  private View qzoneView;

  private View sinaView;

  private View closeView;

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the text names the handler in that error. The
    // same applies to the five lookups that follow.
    view = Utils.findRequiredView(source, R.id.iv_share_pyq, "method 'onViewClicked'");
    pyqView = view;
    // A debouncing listener ignores rapid repeat taps, so one tap starts a single share call and
    // records a single analytics event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_wechat, "method 'onViewClicked'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_qq, "method 'onViewClicked'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_qzone, "method 'onViewClicked'");
    qzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_sina, "method 'onViewClicked'");
    sinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The close icon goes through the same handler, which then only dismisses the dialog.
    view = Utils.findRequiredView(source, R.id.iv_dialog_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaches all six listeners, in the order they were bound, and drops each view reference so
    // the dialog and its views are no longer held here.
    pyqView.setOnClickListener(null);
    pyqView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    qzoneView.setOnClickListener(null);
    qzoneView = null;
    sinaView.setOnClickListener(null);
    sinaView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
