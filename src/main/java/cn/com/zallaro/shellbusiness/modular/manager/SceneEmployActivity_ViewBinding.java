/*
 * Fills the nine @BindView fields of the on-site sign-up activity from its inflated view and
 * clears them again in unbind. No listeners are attached, so unbind has nothing to detach. Each
 * lookup throws if its id is missing or the view has another type. unbind nulls target first, so a
 * second call throws IllegalStateException.
 */
package cn.com.zallaro.shellbusiness.modular.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zallaro.ytlibrary.R;

public class SceneEmployActivity_ViewBinding implements Unbinder {
    private SceneEmployActivity target;

    @UiThread
    public SceneEmployActivity_ViewBinding(SceneEmployActivity target, View source) {
        this.target = target;

        // Here the imported R is the library's, so app ids are written as
        // com.melvelio.shellbusiness.R. Swapping the import changes which ids need qualifying.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The view under this id must be the support Toolbar class. Any other widget fails the
        // cast while binding.
        target.toolbar = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.ivCompanyLogoEmploy = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.iv_company_logo_employ, "field 'ivCompanyLogoEmploy'", ImageView.class);
        target.tvJobName = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_job_name, "field 'tvJobName'", TextView.class);
        target.tvJobLocation = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_job_location, "field 'tvJobLocation'", TextView.class);
        target.tvJobTime = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_job_time, "field 'tvJobTime'", TextView.class);
        // Filled here and later read by showQrCode in the activity, which draws each fetched code
        // into it.
        target.ivQrCode = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
        target.tvSignCode = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_sign_code, "field 'tvSignCode'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SceneEmployActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fields drops the activity's references into the view tree once unbound.
        target.tvTitle = null;
        target.toolbar = null;
        target.tvTitleRight = null;
        target.ivCompanyLogoEmploy = null;
        target.tvJobName = null;
        target.tvJobLocation = null;
        target.tvJobTime = null;
        target.ivQrCode = null;
        target.tvSignCode = null;
    }
}
