/*
 * Binds CompanyEmailActivity's fields in Butter Knife's generated style. The get-code text calls
 * onViewClicked, and the submit button calls onSubmitClicked. view and view2 hold these two
 * clickable views so that unbind can clear their listeners after nulling the fields. A second
 * unbind throws.
 */
package cn.com.zallaro.shellbusiness.modular.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zallaro.ytlibrary.R;

public class CompanyEmailActivity_ViewBinding implements Unbinder {
    private CompanyEmailActivity target;

    @UiThread
    public CompanyEmailActivity_ViewBinding(CompanyEmailActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvEmailSmsInfo = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_email_sms_info, "field 'tvEmailSmsInfo'", TextView.class);
        view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.tv_get_code_email, "field 'tvGetCodeEmail' and method 'onViewClicked'");
        target.tvGetCodeEmail = Utils.castView(view, com.melvelio.shellbusiness.R.id.tv_get_code_email, "field 'tvGetCodeEmail'", TextView.class);
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewClicked takes no arguments, so the clicked view is not passed on.
                target.onViewClicked();
            }

        });
        target.etMsgCodeEmail = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.et_msg_code_email, "field 'etMsgCodeEmail'", EditText.class);
        target.etNewEmail = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.et_new_email, "field 'etNewEmail'", EditText.class);
        // The submit button is looked up only for its click; the activity has no field for it.
        view2 = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.btn_submit_update_email, "method 'onSubmitClicked'");
        this.view2 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClicked();
            }

        });
    }

    private View view;

    private View view2;

    @Override
    @CallSuper
    public void unbind() {
        CompanyEmailActivity target = this.target;
        // target is cleared on the first unbind, so a repeat call fails here before anything is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTitle = null;
        target.toolbar = null;
        target.tvEmailSmsInfo = null;
        target.tvGetCodeEmail = null;
        target.etMsgCodeEmail = null;
        target.etNewEmail = null;
        // Removing the listeners breaks the views' references to the activity held by the
        // anonymous classes.
        this.view.setOnClickListener(null);
        this.view = null;
        this.view2.setOnClickListener(null);
        this.view2 = null;
    }
}
