/*
 * Binds GuideActivity's pager and button from the inflated layout and routes the button's clicks
 * to onViewClicked. unbind reverses this and may run only once.
 */
package cn.com.zallaro.shellbusiness.modular;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View btnGoView;

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
    // findRequiredView throws if the layout lacks btn_go, so a missing id fails at bind time
    // rather than on first use.
    view = Utils.findRequiredView(source, R.id.btn_go, "field 'btnGo' and method 'onViewClicked'");
    target.btnGo = Utils.castView(view, R.id.btn_go, "field 'btnGo'", AppCompatButton.class);
    // Kept so unbind can detach the click listener after the target's own field has been cleared.
    btnGoView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has handled the
    // previous one, so rapid taps do not open the next screen twice.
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
    GuideActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpGuide = null;
    target.btnGo = null;

    btnGoView.setOnClickListener(null);
    btnGoView = null;
  }
}
