/*
 * Binds a SetPassActivity to its layout. The constructor fills the toolbar and the two password
 * fields by id and hooks a debouncing click listener on the done button that calls onViewClicked
 * with no argument. unbind clears those fields and the listener, and it may run only once; a
 * second call throws IllegalStateException.
 */
package cn.com.zallaro.shellbusiness.modular.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

public class SetPassActivity_ViewBinding implements Unbinder {
    private SetPassActivity target;

    /**
     * The done button has no field on the activity, so it is kept here for unbind to reach.
     */
    private View doneView;

    @UiThread
    public SetPassActivity_ViewBinding(final SetPassActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etNewPass = Utils.findRequiredViewAsType(source, R.id.et_new_pass, "field 'etNewPass'", AppCompatEditText.class);
        target.etConfirmNewPass = Utils.findRequiredViewAsType(source, R.id.et_confirm_new_pass, "field 'etConfirmNewPass'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_set_pass_done, "method 'onViewClicked'");
        doneView = view;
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
        SetPassActivity target = this.target;
        // A null target marks a binding that was already unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.etNewPass = null;
        target.etConfirmNewPass = null;

        // Removing the listener drops the anonymous class that holds the activity through the
        // captured target.
        doneView.setOnClickListener(null);
        doneView = null;
    }
}
