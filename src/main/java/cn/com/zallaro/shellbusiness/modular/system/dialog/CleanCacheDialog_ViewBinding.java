/*
 * Wires CleanCacheDialog's cancel and OK views to its onViewClicked method through debouncing
 * click listeners, and removes those listeners on unbind. No dialog fields are set. The two views
 * are kept only so unbind can reach them.
 */
package cn.com.zallaro.shellbusiness.modular.system.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

public class CleanCacheDialog_ViewBinding implements Unbinder {
    private CleanCacheDialog target;

    private View cancelView;
    private View okView;

    @UiThread
    public CleanCacheDialog_ViewBinding(final CleanCacheDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, so both buttons must exist in
        // dialog_clean_cache.
        view = Utils.findRequiredView(source, R.id.tv_dialog_cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dialog_ok, "method 'onViewClicked'");
        okView = view;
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
        CleanCacheDialog target = this.target;
        // unbind works once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
