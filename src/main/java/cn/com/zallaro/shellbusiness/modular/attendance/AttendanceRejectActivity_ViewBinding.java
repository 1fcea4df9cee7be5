/*
 * Binds the attendance reject screen's views into its activity's fields and connects its five
 * clickable views to the activity's single onViewClicked(View) handler, then reverses both in
 * unbind. Each listener forwards the clicked view, so the activity's switch on the view id is what
 * separates the cards, the two time fields and the OK button. The clickable views are kept in this
 * object because unbind needs them to remove their listeners after the target's fields are nulled.
 * unbind may run only once.
 */
package cn.com.zallaro.shellbusiness.modular.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zallaro.ytlibrary.R;

public class AttendanceRejectActivity_ViewBinding implements Unbinder {
  private AttendanceRejectActivity target;

  /**
   * These clickable views are retained only for unbind; each one matches a target field set in the
   * constructor.
   */
  private View noAttendanceCardViewClickable;

  private View timeAttendanceCardViewClickable;

  private View tvAttendanceActualComeTimeView;

  private View tvAttendanceActualBackTimeView;

  private View btnUpdateAttendanceOkView;

  @UiThread
  public AttendanceRejectActivity_ViewBinding(AttendanceRejectActivity target, View source) {
    this.target = target;

    // The id for tvTitle is taken from the library's R class and the rest from the app's R class;
    // each lookup uses the class that defines that id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etAttendanceRejectUpdateInfo = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.et_attendance_reject_update_info, "field 'etAttendanceRejectUpdateInfo'", EditText.class);
    View view;
    // Each clickable view is found once, with a description naming both the field and the method,
    // so a failed lookup reports both uses; it is then cast to the field's type.
    view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.no_attendance_card_view, "field 'noAttendanceCardView' and method 'onViewClicked'");
    target.noAttendanceCardView = Utils.castView(view, com.melvelio.shellbusiness.R.id.no_attendance_card_view, "field 'noAttendanceCardView'", CardView.class);
    noAttendanceCardViewClickable = view;
    // The listener is debounced, so repeated taps that arrive before the first has been handled
    // are ignored; every listener here routes to the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.time_attendance_card_view, "field 'timeAttendanceCardView' and method 'onViewClicked'");
    target.timeAttendanceCardView = Utils.castView(view, com.melvelio.shellbusiness.R.id.time_attendance_card_view, "field 'timeAttendanceCardView'", CardView.class);
    timeAttendanceCardViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The reject label and the actual-sign row get fields only, with no listener, so no view
    // reference for them is kept here.
    target.tvLabelReject = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_label_reject, "field 'tvLabelReject'", TextView.class);
    target.rlWrongTimeAttendanceReject = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.rl_time_wrong_attendance_reject, "field 'rlWrongTimeAttendanceReject'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.tv_attendance_actual_come_time, "field 'tvAttendanceActualComeTime' and method 'onViewClicked'");
    target.tvAttendanceActualComeTime = Utils.castView(view, com.melvelio.shellbusiness.R.id.tv_attendance_actual_come_time, "field 'tvAttendanceActualComeTime'", TextView.class);
    tvAttendanceActualComeTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlActualSign = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.rl_actual_sign, "field 'rlActualSign'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.tv_attendance_actual_back_time, "field 'tvAttendanceActualBackTime' and method 'onViewClicked'");
    target.tvAttendanceActualBackTime = Utils.castView(view, com.melvelio.shellbusiness.R.id.tv_attendance_actual_back_time, "field 'tvAttendanceActualBackTime'", TextView.class);
    tvAttendanceActualBackTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clicks on the OK button also arrive in onViewClicked, where the activity validates the input
    // before finishing.
    view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.btn_update_attendance_ok, "field 'btnUpdateAttendanceOk' and method 'onViewClicked'");
    target.btnUpdateAttendanceOk = Utils.castView(view, com.melvelio.shellbusiness.R.id.btn_update_attendance_ok, "field 'btnUpdateAttendanceOk'", AppCompatButton.class);
    btnUpdateAttendanceOkView = view;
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
    AttendanceRejectActivity target = this.target;
    // The target doubles as the bound flag: once it is nulled, a repeat call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.etAttendanceRejectUpdateInfo = null;
    target.noAttendanceCardView = null;
    target.timeAttendanceCardView = null;
    target.tvLabelReject = null;
    target.rlWrongTimeAttendanceReject = null;
    target.tvAttendanceActualComeTime = null;
    target.rlActualSign = null;
    target.tvAttendanceActualBackTime = null;
    target.btnUpdateAttendanceOk = null;

    // Listeners are detached before the references are dropped, so the views no longer hold
    // handlers that reference the activity.
    noAttendanceCardViewClickable.setOnClickListener(null);
    noAttendanceCardViewClickable = null;
    timeAttendanceCardViewClickable.setOnClickListener(null);
    timeAttendanceCardViewClickable = null;
    tvAttendanceActualComeTimeView.setOnClickListener(null);
    tvAttendanceActualComeTimeView = null;
    tvAttendanceActualBackTimeView.setOnClickListener(null);
    tvAttendanceActualBackTimeView = null;
    btnUpdateAttendanceOkView.setOnClickListener(null);
    btnUpdateAttendanceOkView = null;
  }
}
