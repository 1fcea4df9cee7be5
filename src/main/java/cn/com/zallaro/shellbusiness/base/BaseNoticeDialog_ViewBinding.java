/*
 * ButterKnife binding for BaseNoticeDialog. The constructor looks up the title, message, both
 * buttons and the divider in source, failing if any is missing or has the wrong type. It sends
 * clicks on both buttons through DebouncingOnClickListener to onViewClicked. unbind may run only
 * once: it nulls the dialog's fields, then detaches both listeners.
 */
package cn.com.zallaro.shellbusiness.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

public class BaseNoticeDialog_ViewBinding implements Unbinder {
  private BaseNoticeDialog target;

  /**
   * Held apart from the dialog's field so unbind can still detach the listener after that field is
   * nulled.
   */
  private View viewNoticeDialogCancel;

  private View viewNoticeDialogConfirm;

  @UiThread
  public BaseNoticeDialog_ViewBinding(final BaseNoticeDialog target, View source) {
    this.target = target;

    View view;
    target.tvNoticeDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_dialog_title, "field 'tvNoticeDialogTitle'", TextView.class);
    target.tvNoticeDialogMessage = Utils.findRequiredViewAsType(source, R.id.tv_notice_dialog_message, "field 'tvNoticeDialogMessage'", TextView.class);
    // findRequiredView returns a plain View, and castView then checks that it is a TextView. The
    // text names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.tv_notice_dialog_cancel, "field 'tvNoticeDialogCancel' and method 'onViewClicked'");
    target.tvNoticeDialogCancel = Utils.castView(view, R.id.tv_notice_dialog_cancel, "field 'tvNoticeDialogCancel'", TextView.class);
    viewNoticeDialogCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice_dialog_confirm, "field 'tvNoticeDialogConfirm' and method 'onViewClicked'");
    target.tvNoticeDialogConfirm = Utils.castView(view, R.id.tv_notice_dialog_confirm, "field 'tvNoticeDialogConfirm'", TextView.class);
    viewNoticeDialogConfirm = view;
    // Repeat taps that come too quickly are filtered before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Taken as a plain View, so the divider can be any view type.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseNoticeDialog target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoticeDialogTitle = null;
    target.tvNoticeDialogMessage = null;
    target.tvNoticeDialogCancel = null;
    target.tvNoticeDialogConfirm = null;
    target.lineView = null;

    // With the listeners removed, the button views no longer keep the dialog reachable.
    viewNoticeDialogCancel.setOnClickListener(null);
    viewNoticeDialogCancel = null;
    viewNoticeDialogConfirm.setOnClickListener(null);
    viewNoticeDialogConfirm = null;
  }
}
