/*
 * Attaches CalendarChooseActivity's five views and its confirm click at construction, and detaches
 * them in unbind. tv_title is resolved through the library's R and the rest through the app's R.
 * The confirm view is kept in viewTitleRight only so that unbind can remove its listener. unbind
 * clears target first, so a second call throws IllegalStateException.
 */
package cn.com.zallaro.shellbusiness.modular.job;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zallaro.ytlibrary.R;

import timessquare.CalendarPickerView;

public class CalendarChooseActivity_ViewBinding implements Unbinder {
  private CalendarChooseActivity target;

  private View viewTitleRight;

  @UiThread
  public CalendarChooseActivity_ViewBinding(final CalendarChooseActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, com.melvelio.shellbusiness.R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    viewTitleRight = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that follow each other in quick
    // succession, so one rapid double tap does not confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.calendarView = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.calendar_view, "field 'calendarView'", CalendarPickerView.class);
    target.cbLongJob = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.cb_long_job, "field 'cbLongJob'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleRight = null;
    target.toolbar = null;
    target.calendarView = null;
    target.cbLongJob = null;

    // Removing the listener releases the anonymous class that still refers to the old target.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
  }
}
