/*
 * Connects the views in CompanyAuthInfoActivity's layout to its fields and routes clicks. Taps on
 * the trade, area and scale views all go to onViewClicked(View), which switches on the id, and the
 * submit button goes to onSubmitAuthClicked. Each lookup throws an exception naming the field if
 * the id is missing or the view has another type. unbind nulls every field, detaches all four
 * listeners and may run only once per binding.
 */
package cn.com.zallaro.shellbusiness.modular.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zallaro.ytlibrary.R;

public class CompanyAuthInfoActivity_ViewBinding implements Unbinder {
    private CompanyAuthInfoActivity target;

    /**
     * Clickable views are kept apart from the activity's fields so unbind can detach their
     * listeners after those fields are nulled.
     */
    private View companyAreaView;
    private View companyTradeView;
    private View submitAuthView;
    private View companyScaleView;

    @UiThread
    public CompanyAuthInfoActivity_ViewBinding(final CompanyAuthInfoActivity target, View source) {
        this.target = target;

        View view;
        // tv_title is resolved from the library's R, while every other id comes from the app's R.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etCompanyNameAuth = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.et_company_name_auth, "field 'etCompanyNameAuth'", EditText.class);
        // The same view is stored in the field and given the click listener, so findRequiredView
        // and castView are used in place of a single typed lookup.
        view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.tv_company_trade, "field 'tvCompanyTrade' and method 'onViewClicked'");
        target.tvCompanyTrade = Utils.castView(view, com.melvelio.shellbusiness.R.id.tv_company_trade, "field 'tvCompanyTrade'", TextView.class);
        companyTradeView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not
        // open the trade screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on so the shared handler can tell trade, area and
                // scale apart by id.
                target.onViewClicked(v);
            }
        });
        target.etCompanyAdmin = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.et_company_admin, "field 'etCompanyAdmin'", EditText.class);
        target.etCompanyAdminPhone = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.et_company_admin_phone, "field 'etCompanyAdminPhone'", EditText.class);
        view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.tv_company_area, "field 'tvCompanyArea' and method 'onViewClicked'");
        target.tvCompanyArea = Utils.castView(view, com.melvelio.shellbusiness.R.id.tv_company_area, "field 'tvCompanyArea'", TextView.class);
        companyAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etCompanyAddressAuth = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.et_company_address_auth, "field 'etCompanyAddressAuth'", EditText.class);
        view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.btn_submit_auth, "field 'btnSubmitAuth' and method 'onSubmitAuthClicked'");
        target.btnSubmitAuth = Utils.castView(view, com.melvelio.shellbusiness.R.id.btn_submit_auth, "field 'btnSubmitAuth'", AppCompatButton.class);
        submitAuthView = view;
        // The submit button calls its own handler and takes no view argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmitAuthClicked();
            }
        });
        view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.tv_company_scale, "field 'tvCompanyScale' and method 'onViewClicked'");
        target.tvCompanyScale = Utils.castView(view, com.melvelio.shellbusiness.R.id.tv_company_scale, "field 'tvCompanyScale'", TextView.class);
        companyScaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvCompanyAdmin and tvCompanyAdminPhone are bound as plain fields and get no click
        // handling.
        target.tvCompanyAdmin = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_company_admin, "field 'tvCompanyAdmin'", TextView.class);
        target.tvCompanyAdminPhone = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_company_admin_phone, "field 'tvCompanyAdminPhone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompanyAuthInfoActivity target = this.target;
        // target is read and then cleared first, so a second unbind fails fast and this binding no
        // longer holds the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvTitleRight = null;
        target.toolbar = null;
        target.etCompanyNameAuth = null;
        target.tvCompanyTrade = null;
        target.etCompanyAdmin = null;
        target.etCompanyAdminPhone = null;
        target.tvCompanyArea = null;
        target.etCompanyAddressAuth = null;
        target.btnSubmitAuth = null;
        target.tvCompanyScale = null;
        target.tvCompanyAdmin = null;
        target.tvCompanyAdminPhone = null;

        // Each anonymous listener captures the activity, so all four are removed to let the
        // activity be released.
        companyTradeView.setOnClickListener(null);
        companyTradeView = null;
        companyAreaView.setOnClickListener(null);
        companyAreaView = null;
        submitAuthView.setOnClickListener(null);
        submitAuthView = null;
        companyScaleView.setOnClickListener(null);
        companyScaleView = null;
    }
}
