/*
 * Wires ChooseJobTypeDialog's two choice rows and its close icon to its onViewClicked, and later
 * removes those listeners. The constructor finds each view in source, keeps it in a field and
 * gives it a debouncing listener that passes on the clicked view. unbind must be called at most
 * once.
 */
package cn.com.zallaro.shellbusiness.modular.main.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

public class ChooseJobTypeDialog_ViewBinding implements Unbinder {
  private ChooseJobTypeDialog target;

  private View normalView;

  private View onlineView;

  private View closeView;

  @UiThread
  public ChooseJobTypeDialog_ViewBinding(final ChooseJobTypeDialog target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the layout has no view with this id; the text names the handler
    // in that message.
    view = Utils.findRequiredView(source, R.id.rl_dialog_choose_normal, "method 'onViewClicked'");
    normalView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so one tap cannot open two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dialog_choose_online, "method 'onViewClicked'");
    onlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_dialog, "method 'onViewClicked'");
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
    // A null target marks the binding as already cleared, so a second call throws instead of
    // failing on the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener lets the views stop holding the anonymous listeners, which refer to
    // the dialog.
    normalView.setOnClickListener(null);
    normalView = null;
    onlineView.setOnClickListener(null);
    onlineView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
