/*
 * Finds LogotDialog's four text views under a source view and assigns them to its fields. It also
 * wires cancel and confirm to onViewClicked through debouncing listeners, and unbind nulls the
 * fields and removes the listeners. Cancel and confirm serve as both fields and click targets, so
 * each is looked up once, cast for its field, and kept for unbinding.
 */
package cn.com.zallaro.shellbusiness.modular.system.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

public class LogotDialog_ViewBinding implements Unbinder {
    private LogotDialog target;

    private View cancelView;
    private View confirmView;

    @UiThread
    public LogotDialog_ViewBinding(final LogotDialog target, View source) {
        this.target = target;

        View view;
        target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
        target.tvDialogMessage = Utils.findRequiredViewAsType(source, R.id.tv_dialog_message, "field 'tvDialogMessage'", TextView.class);
        // One lookup serves both bindings. The description names the field and the method, so an
        // error for a missing id mentions both.
        view = Utils.findRequiredView(source, R.id.tv_dialog_cancel, "field 'tvDialogCancel' and method 'onViewClicked'");
        // castView throws if the found view is not a TextView.
        target.tvDialogCancel = Utils.castView(view, R.id.tv_dialog_cancel, "field 'tvDialogCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dialog_confirm, "field 'tvDialogConfirm' and method 'onViewClicked'");
        target.tvDialogConfirm = Utils.castView(view, R.id.tv_dialog_confirm, "field 'tvDialogConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LogotDialog target = this.target;
        // Guards against a second unbind, which would otherwise call setOnClickListener on the
        // nulled views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind, any code in the dialog that reads these fields gets null.
        target.tvDialogTitle = null;
        target.tvDialogMessage = null;
        target.tvDialogCancel = null;
        target.tvDialogConfirm = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
