/*
 * Connects the views in CompanyAuthFailActivity's layout to its fields, and sends taps on the
 * retry button to onViewClicked. The constructor runs on the UI thread with the inflated root as
 * source. Each lookup throws an exception naming the field if the id is missing or the view has
 * another type. unbind then clears every field and detaches the listener, and it may run only once
 * per binding.
 */
package cn.com.zallaro.shellbusiness.modular.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zallaro.ytlibrary.R;

public class CompanyAuthFailActivity_ViewBinding implements Unbinder {
    private CompanyAuthFailActivity target;

    /**
     * Keeps its own reference to the button so unbind can still detach the listener after the
     * activity's field has been nulled.
     */
    private View goToAuthAgainView;

    @UiThread
    public CompanyAuthFailActivity_ViewBinding(final CompanyAuthFailActivity target, View source) {
        this.target = target;

        View view;
        // tv_title is resolved from the library's R, while every other id comes from the app's R.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.llFailInfo = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.ll_fail_info, "field 'llFailInfo'", LinearLayout.class);
        // The same view is stored in the field and given the click listener, so findRequiredView
        // and castView are used in place of a single typed lookup.
        view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.btn_go_to_auth_again, "field 'btnGoToAuthAgain' and method 'onViewClicked'");
        target.btnGoToAuthAgain = Utils.castView(view, com.melvelio.shellbusiness.R.id.btn_go_to_auth_again, "field 'btnGoToAuthAgain'", AppCompatButton.class);
        goToAuthAgainView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvPlatformContractInfo = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_platform_contract_info, "field 'tvPlatformContractInfo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompanyAuthFailActivity target = this.target;
        // target is read and then cleared first, so a second unbind fails fast and this binding no
        // longer holds the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvTitleRight = null;
        target.toolbar = null;
        target.llFailInfo = null;
        target.btnGoToAuthAgain = null;
        target.tvPlatformContractInfo = null;

        // The anonymous listener captures the activity, so it is removed to let the activity be
        // released.
        goToAuthAgainView.setOnClickListener(null);
        goToAuthAgainView = null;
    }
}
