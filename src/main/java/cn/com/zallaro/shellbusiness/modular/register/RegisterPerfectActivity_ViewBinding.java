/*
 * Assigns RegisterPerfectActivity's six annotated view fields from the source view. It also
 * forwards clicks on the submit view to the no-argument onViewClicked through a debouncing
 * listener. unbind clears the target, nulls those six fields and removes the listener, and it
 * throws on a second call.
 */
package cn.com.zallaro.shellbusiness.modular.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

public class RegisterPerfectActivity_ViewBinding implements Unbinder {
    private RegisterPerfectActivity target;

    private View submitView;

    @UiThread
    public RegisterPerfectActivity_ViewBinding(final RegisterPerfectActivity target, View source) {
        this.target = target;

        View view;
        // Each typed lookup throws if the id is missing from the layout or the view is not of the
        // requested class.
        target.registerPerfectToolbar = Utils.findRequiredViewAsType(source, R.id.register_perfect_toolbar, "field 'registerPerfectToolbar'", Toolbar.class);
        target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'ivCompanyLogo'", ImageView.class);
        target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", AppCompatEditText.class);
        target.etCompanySubName = Utils.findRequiredViewAsType(source, R.id.et_company_sub_name, "field 'etCompanySubName'", AppCompatEditText.class);
        target.etCompanyReceiveEmail = Utils.findRequiredViewAsType(source, R.id.et_company_receive_email, "field 'etCompanyReceiveEmail'", AppCompatEditText.class);
        target.etCompanyUserName = Utils.findRequiredViewAsType(source, R.id.et_company_user_name, "field 'etCompanyUserName'", AppCompatEditText.class);
        // The submit view has no field in the activity; it is kept here only so unbind can detach
        // its listener.
        view = Utils.findRequiredView(source, R.id.btn_submit_register, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is dropped, because the handler takes no argument.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy keeps the activity reachable for nulling its fields after this.target is
        // cleared.
        RegisterPerfectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.registerPerfectToolbar = null;
        target.ivCompanyLogo = null;
        target.etCompanyName = null;
        target.etCompanySubName = null;
        target.etCompanyReceiveEmail = null;
        target.etCompanyUserName = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
