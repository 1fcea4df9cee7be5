/*
 * Binds CompanyAuthenActivity's annotated fields to views found in source, in Butter Knife's
 * generated style. Clicks on the license image, the add-photo text and the submit button are
 * routed to onViewClicked. The three clickable views are kept in view, view2 and view3 so that
 * unbind can detach their listeners. unbind nulls every bound field and works only once.
 */
package cn.com.zallaro.shellbusiness.modular.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zallaro.ytlibrary.R;

public class CompanyAuthenActivity_ViewBinding implements Unbinder {
    private CompanyAuthenActivity target;

    @UiThread
    public CompanyAuthenActivity_ViewBinding(CompanyAuthenActivity target, View source) {
        this.target = target;

        // Only the title id comes from the library's R. Every other id is qualified with the app's
        // R because both share the name R.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etCompanyFullName = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.et_company_full_name, "field 'etCompanyFullName'", EditText.class);
        target.etSocialCreditCode = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.et_social_credit_code, "field 'etSocialCreditCode'", EditText.class);
        // findRequiredView fails with an exception naming the field and method if the layout lacks
        // this id, so layout and annotations must stay in step.
        view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.iv_company_license, "field 'ivCompanyLicense' and method 'onViewClicked'");
        target.ivCompanyLicense = Utils.castView(view, com.melvelio.shellbusiness.R.id.iv_company_license, "field 'ivCompanyLicense'", ImageView.class);
        this.view = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the current one has
        // been processed, which guards against double submission.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, so onViewClicked can tell the three sources apart
                // by id.
                target.onViewClicked(p0);
            }

        });
        view2 = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.tv_add_license_photo, "field 'tvAddLicensePhoto' and method 'onViewClicked'");
        target.tvAddLicensePhoto = Utils.castView(view2, com.melvelio.shellbusiness.R.id.tv_add_license_photo, "field 'tvAddLicensePhoto'", TextView.class);
        this.view2 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }

        });
        view3 = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.btn_submit_authen, "field 'btnSubmitAuthen' and method 'onViewClicked'");
        target.btnSubmitAuthen = Utils.castView(view3, com.melvelio.shellbusiness.R.id.btn_submit_authen, "field 'btnSubmitAuthen'", AppCompatButton.class);
        this.view3 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }

        });
        // The frame is bound only for its background color and gets no click handler.
        target.flLicense = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.fl_license, "field 'flLicense'", FrameLayout.class);
    }

    private View view;

    private View view2;

    private View view3;

    @Override
    @CallSuper
    public void unbind() {
        CompanyAuthenActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTitle = null;
        target.toolbar = null;
        target.etCompanyFullName = null;
        target.etSocialCreditCode = null;
        target.ivCompanyLicense = null;
        target.tvAddLicensePhoto = null;
        target.btnSubmitAuthen = null;
        target.flLicense = null;
        // Listeners are removed so the views no longer hold references to the activity through the
        // anonymous classes.
        this.view.setOnClickListener(null);
        this.view = null;
        this.view2.setOnClickListener(null);
        this.view2 = null;
        this.view3.setOnClickListener(null);
        this.view3 = null;
    }
}
