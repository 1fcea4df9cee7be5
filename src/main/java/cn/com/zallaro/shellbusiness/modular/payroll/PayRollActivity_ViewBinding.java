/*
 * Generated view binding for PayRollActivity: looks up the title, toolbar, tab indicator and pager
 * views, and sends clicks on the right title text to onTitleRightClicked. In this file R is the
 * library's class, so every app-layout id is written with its full package name. unbind clears the
 * fields and the listener in reverse.
 */
package cn.com.zallaro.shellbusiness.modular.payroll;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zallaro.ytlibrary.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PayRollActivity_ViewBinding implements Unbinder {
  private PayRollActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View titleRightView;

  @UiThread
  public PayRollActivity_ViewBinding(final PayRollActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Found as a plain View and then cast, because this view is both a field and a click target.
    view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.tv_title_right, "field 'tvTitleRight' and method 'onTitleRightClicked'");
    target.tvTitleRight = Utils.castView(view, com.melvelio.shellbusiness.R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The click carries no view argument, since onTitleRightClicked takes none.
        target.onTitleRightClicked();
      }
    });
    target.payRollTabLayout = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.pay_tab_magic_indicator, "field 'payRollTabLayout'", MagicIndicator.class);
    target.payRollViewPager = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.pay_roll_view_pager, "field 'payRollViewPager'", ViewPager.class);
  }

  /**
   * Nulling target first makes a second call throw instead of silently succeeding.
   */
  @Override
  @CallSuper
  public void unbind() {
    PayRollActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.tvTitleRight = null;
    target.payRollTabLayout = null;
    target.payRollViewPager = null;

    // Detaching the listener stops the view from keeping the activity alive through the anonymous
    // listener.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
