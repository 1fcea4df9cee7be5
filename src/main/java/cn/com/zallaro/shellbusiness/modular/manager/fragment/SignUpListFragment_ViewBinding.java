/*
 * Connects SignUpListFragment to its inflated layout. The constructor looks up seven views,
 * assigns them to the fragment's bound fields, and routes clicks on four of them to onViewClicked.
 * unbind clears those fields and listeners and may run only once.
 */
package cn.com.zallaro.shellbusiness.modular.manager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zallaro.ytlibrary.view.widget.DrawCenterTextView;

import com.melvelio.shellbusiness.R;

public class SignUpListFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private SignUpListFragment target;

    /**
     * The click views are kept so unbind can detach their listeners after the fragment fields have
     * been cleared.
     */
    private View refuseApplyView;
    private View employApplyView;
    private View massApplyView;
    private View signManagerView;

    @UiThread
    public SignUpListFragment_ViewBinding(final SignUpListFragment target, View source) {
        this.target = target;

        View view;
        // The required lookups throw when an id is missing from the layout or has the wrong type,
        // and the quoted string names the field in that error.
        target.recyclerViewApply = Utils.findRequiredViewAsType(source, R.id.recycler_view_apply, "field 'recyclerViewApply'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_refuse_apply, "field 'tvRefuseApply' and method 'onViewClicked'");
        target.tvRefuseApply = Utils.castView(view, R.id.tv_refuse_apply, "field 'tvRefuseApply'", DrawCenterTextView.class);
        refuseApplyView = view;
        // The debouncing listener ignores further clicks until its posted reset runs, so a quick
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_employ_apply, "field 'tvEmployApply' and method 'onViewClicked'");
        target.tvEmployApply = Utils.castView(view, R.id.tv_employ_apply, "field 'tvEmployApply'", TextView.class);
        employApplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mass_apply, "field 'tvMassApply' and method 'onViewClicked'");
        target.tvMassApply = Utils.castView(view, R.id.tv_mass_apply, "field 'tvMassApply'", TextView.class);
        massApplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llApplyFooter = Utils.findRequiredViewAsType(source, R.id.ll_apply_footer, "field 'llApplyFooter'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_sign_manager, "field 'tvSignManager' and method 'onViewClicked'");
        target.tvSignManager = Utils.castView(view, R.id.tv_sign_manager, "field 'tvSignManager'", TextView.class);
        signManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SignUpListFragment target = this.target;
        // Calling unbind a second time fails here, because the first call cleared target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields keeps the fragment from holding on to views after its layout is
        // released.
        target.recyclerViewApply = null;
        target.swipeRefreshLayout = null;
        target.tvRefuseApply = null;
        target.tvEmployApply = null;
        target.tvMassApply = null;
        target.llApplyFooter = null;
        target.tvSignManager = null;

        // Each listener is detached before its reference is dropped, so the views no longer call
        // into the fragment.
        refuseApplyView.setOnClickListener(null);
        refuseApplyView = null;
        employApplyView.setOnClickListener(null);
        employApplyView = null;
        massApplyView.setOnClickListener(null);
        massApplyView = null;
        signManagerView.setOnClickListener(null);
        signManagerView = null;
    }
}
