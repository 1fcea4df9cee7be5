/*
 * Binds the attendance manager screen's views into its activity's fields and hooks up its click
 * handlers, then undoes both on request. The constructor looks up each id in the given root view,
 * casts it, stores it on the target and, for clickable ids, attaches a debounced listener that
 * forwards to the activity. The clickable views are also kept here so that unbind can detach their
 * listeners later. unbind must follow the constructor and may run only once per instance, because
 * the cleared target is what marks the bindings as gone.
 */
package cn.com.zallaro.shellbusiness.modular.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calendar.month.MonthCalendarView;
import calendar.schedule.ScheduleLayout;
import calendar.schedule.ScheduleRecyclerView;
import calendar.week.WeekCalendarView;

import cn.com.zallaro.ytlibrary.R;

public class AttendanceManagerActivity_ViewBinding implements Unbinder {
  private AttendanceManagerActivity target;

  /**
   * These views are kept only so that unbind can remove the click listeners set on them; three of
   * them have no matching field on the activity.
   */
  private View tvTitleRightView;

  private View tvAttendanceRangeView;

  private View tvAttendanceInvalidView;

  private View tvAttendanceUpdateTimeView;

  private View tvAttendanceRemarkView;

  @UiThread
  public AttendanceManagerActivity_ViewBinding(AttendanceManagerActivity target, View source) {
    this.target = target;

    // The title id comes from the library's R class while most others come from the app's R class,
    // so each lookup uses the class that defines that id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // This view serves as both a field and a click source, so it is looked up once with a
    // description naming both uses, then cast separately.
    view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, com.melvelio.shellbusiness.R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView = view;
    // This handler calls the no-argument onViewClicked, unlike the three bottom views, which pass
    // the clicked view so the activity can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mcvCalendar = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.mcvCalendar, "field 'mcvCalendar'", MonthCalendarView.class);
    target.rlMonthCalendar = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.rlMonthCalendar, "field 'rlMonthCalendar'", RelativeLayout.class);
    target.wcvCalendar = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.wcvCalendar, "field 'wcvCalendar'", WeekCalendarView.class);
    target.rvScheduleList = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.rvScheduleList, "field 'rvScheduleList'", ScheduleRecyclerView.class);
    target.rlScheduleList = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.rlScheduleList, "field 'rlScheduleList'", RelativeLayout.class);
    target.slSchedule = Utils.findRequiredViewAsType(source, R.id.slSchedule, "field 'slSchedule'", ScheduleLayout.class);
    view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.tv_attendance_range, "field 'tvAttendanceRange' and method 'onAttendanceRangeClicked'");
    target.tvAttendanceRange = Utils.castView(view, com.melvelio.shellbusiness.R.id.tv_attendance_range, "field 'tvAttendanceRange'", TextView.class);
    tvAttendanceRangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttendanceRangeClicked();
      }
    });
    target.tvAttendanceMonth = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_attendance_month, "field 'tvAttendanceMonth'", TextView.class);
    target.rlNoTask = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.rlNoTask, "field 'rlNoTask'", RelativeLayout.class);
    // This view is bound only for clicks: no activity field receives it, so the only reference to
    // it is in tvAttendanceInvalidView.
    view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.tv_attendance_invalid, "method 'onViewClicked'");
    tvAttendanceInvalidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.tv_attendance_update_time, "method 'onViewClicked'");
    tvAttendanceUpdateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.tv_attendance_remark, "method 'onViewClicked'");
    tvAttendanceRemarkView = view;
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
    AttendanceManagerActivity target = this.target;
    // A second unbind call finds the target already nulled and throws, rather than silently
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleRight = null;
    target.toolbar = null;
    target.mcvCalendar = null;
    target.rlMonthCalendar = null;
    target.wcvCalendar = null;
    target.rvScheduleList = null;
    target.rlScheduleList = null;
    target.slSchedule = null;
    target.tvAttendanceRange = null;
    target.tvAttendanceMonth = null;
    target.rlNoTask = null;

    // Listeners are removed so the views stop holding the anonymous handlers, which reference the
    // activity; the view references are then dropped.
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    tvAttendanceRangeView.setOnClickListener(null);
    tvAttendanceRangeView = null;
    tvAttendanceInvalidView.setOnClickListener(null);
    tvAttendanceInvalidView = null;
    tvAttendanceUpdateTimeView.setOnClickListener(null);
    tvAttendanceUpdateTimeView = null;
    tvAttendanceRemarkView.setOnClickListener(null);
    tvAttendanceRemarkView = null;
  }
}
