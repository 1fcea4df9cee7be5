/*
 * Wires the dialog's cancel and confirm views to its onViewClicked handler, and undoes that wiring
 * on unbind. The constructor looks up each view by id in the source, keeps it in a field and sets
 * a debouncing listener that forwards the clicked view. unbind drops the target and both
 * listeners, and may run only once.
 */
package cn.com.zallaro.shellbusiness.modular.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

public class CancelRegisterDialog_ViewBinding implements Unbinder {
    private CancelRegisterDialog target;

    private View cancelView;
    private View confirmView;

    @UiThread
    public CancelRegisterDialog_ViewBinding(CancelRegisterDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, and the message string names the
        // method that needed the view.
        view = Utils.findRequiredView(source, R.id.tv_dialog_cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dialog_confirm, "method 'onViewClicked'");
        confirmView = view;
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
        // A second unbind throws here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
