/*
 * Connects AttendanceOfflineDialog's annotated fields to views found under a source view and sends
 * close-button clicks to onClicked. The constructor assigns the pager, indicator, explanation text
 * and close button, and keeps the button so unbind can detach its listener. unbind nulls those
 * fields and may run only once.
 */
package cn.com.zallaro.shellbusiness.modular.attendance.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rd.PageIndicatorView;
import com.melvelio.shellbusiness.R;

public class AttendanceOfflineDialog_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which also marks the bindings as released.
     */
    private AttendanceOfflineDialog target;

    private View viewBtnCloseDialog;

    @UiThread
    public AttendanceOfflineDialog_ViewBinding(final AttendanceOfflineDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // message string names the field in that error.
        target.attendanceOfflineDialogViewPager = Utils.findRequiredViewAsType(source, R.id.attendance_offline_dialog_view_pager, "field 'attendanceOfflineDialogViewPager'", ViewPager.class);
        target.attendanceDialogPageIndicatorView = Utils.findRequiredViewAsType(source, R.id.attendance_dialog_page_indicator_view, "field 'attendanceDialogPageIndicatorView'", PageIndicatorView.class);
        target.tvAttendanceOfflineExplainDialog = Utils.findRequiredViewAsType(source, R.id.tv_attendance_offline_explain_dialog, "field 'tvAttendanceOfflineExplainDialog'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_close_dialog, "field 'btnCloseDialog' and method 'onClicked'");
        target.btnCloseDialog = Utils.castView(view, R.id.btn_close_dialog, "field 'btnCloseDialog'", AppCompatButton.class);
        // The button is kept so unbind can remove its listener.
        viewBtnCloseDialog = view;
        // DebouncingOnClickListener guards against rapid repeat clicks before calling onClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AttendanceOfflineDialog target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.attendanceOfflineDialogViewPager = null;
        target.attendanceDialogPageIndicatorView = null;
        target.tvAttendanceOfflineExplainDialog = null;
        target.btnCloseDialog = null;

        // Removing the listener stops the button from holding the inner class that references the
        // dialog.
        viewBtnCloseDialog.setOnClickListener(null);
        viewBtnCloseDialog = null;
    }
}
