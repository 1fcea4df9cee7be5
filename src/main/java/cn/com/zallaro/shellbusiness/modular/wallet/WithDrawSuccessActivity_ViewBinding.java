/*
 * Binds WithDrawSuccessActivity's title, toolbar and tip views from a layout, sends clicks on the
 * back button to onViewClicked, and reverses this in unbind. The button view is kept here only so
 * its listener can be cleared, because the activity has no field for it.
 */
package cn.com.zallaro.shellbusiness.modular.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zallaro.ytlibrary.R;

public class WithDrawSuccessActivity_ViewBinding implements Unbinder {
    private WithDrawSuccessActivity target;

    private View viewBtnBackWithdraw;

    @UiThread
    public WithDrawSuccessActivity_ViewBinding(final WithDrawSuccessActivity target, View source) {
        this.target = target;

        View view;
        // The title id comes from the library R imported above, and the others come from the app's
        // R.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTips = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_tips, "field 'tvTips'", TextView.class);
        view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.btn_back_withdraw, "method 'onViewClicked'");
        viewBtnBackWithdraw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WithDrawSuccessActivity target = this.target;
        // Nulling target first means a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.toolbar = null;
        target.tvTips = null;

        // Removing the listener drops the view's reference back to the activity.
        viewBtnBackWithdraw.setOnClickListener(null);
        viewBtnBackWithdraw = null;
    }
}
