/*
 * Binds AttendanceRemarkDialog's fields to views under a source view and sends clicks from both
 * the cancel and OK views to onViewClicked, which tells them apart by view id. Both clickable
 * views are kept so unbind can remove their listeners. unbind nulls every field and throws on a
 * second call.
 */
package cn.com.zallaro.shellbusiness.modular.attendance.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

public class AttendanceRemarkDialog_ViewBinding implements Unbinder {
    private AttendanceRemarkDialog target;

    private View viewDialogEditCancel;
    private View viewDialogEditOk;

    @UiThread
    public AttendanceRemarkDialog_ViewBinding(final AttendanceRemarkDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has the wrong type. The
        // message string names the field.
        target.tvTitleDialogEdit = Utils.findRequiredViewAsType(source, R.id.tv_title_dialog_edit, "field 'tvTitleDialogEdit'", TextView.class);
        target.etMessageDialog = Utils.findRequiredViewAsType(source, R.id.et_message_dialog, "field 'etMessageDialog'", EditText.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_dialog_edit_cancel, "field 'tvDialogEditCancel' and method 'onViewClicked'");
        target.tvDialogEditCancel = Utils.castView(view, R.id.tv_dialog_edit_cancel, "field 'tvDialogEditCancel'", TextView.class);
        // Kept so unbind can detach the cancel listener.
        viewDialogEditCancel = view;
        // Clicks are debounced against rapid repeats. The clicked view is passed on so
        // onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dialog_edit_ok, "field 'tvDialogEditOk' and method 'onViewClicked'");
        target.tvDialogEditOk = Utils.castView(view, R.id.tv_dialog_edit_ok, "field 'tvDialogEditOk'", TextView.class);
        // Kept so unbind can detach the OK listener.
        viewDialogEditOk = view;
        // Same routing as cancel; onViewClicked separates the two by id.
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
        AttendanceRemarkDialog target = this.target;
        // Guards against unbinding twice: target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleDialogEdit = null;
        target.etMessageDialog = null;
        target.tvCount = null;
        target.tvDialogEditCancel = null;
        target.tvDialogEditOk = null;

        // Detaching both listeners stops the views from keeping the dialog reachable through the
        // click handlers.
        viewDialogEditCancel.setOnClickListener(null);
        viewDialogEditCancel = null;
        viewDialogEditOk.setOnClickListener(null);
        viewDialogEditOk = null;
    }
}
