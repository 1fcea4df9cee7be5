/*
 * Binds MainActivity's content and navigation fields and the release button's click to
 * onViewClick, and unbind clears them again.
 */
package cn.com.zallaro.shellbusiness.modular.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zallaro.ytlibrary.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private MainActivity target;

  private View releaseView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // The findRequired helpers fail at bind time when a view is missing or has the wrong type.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.navigation = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.navigation, "field 'navigation'", BottomNavigationView.class);
    View view;
    view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.iv_release, "method 'onViewClick'");
    releaseView = view;
    // The debouncing listener drops repeat clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.navigation = null;

    // The listener is removed so the button no longer refers to the activity.
    releaseView.setOnClickListener(null);
    releaseView = null;
  }
}
