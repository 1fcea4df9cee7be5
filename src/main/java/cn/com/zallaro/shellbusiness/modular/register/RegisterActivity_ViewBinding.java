/*
 * Binds RegisterActivity's seven annotated view fields from the source view. It also routes the
 * get-code and submit views to onViewClicked through debouncing listeners. Those two clickable
 * views are kept in this binder so unbind can remove their listeners; unbind then nulls every
 * field it set and can run only once.
 */
package cn.com.zallaro.shellbusiness.modular.register;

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

import com.melvelio.shellbusiness.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    private View getCodeView;
    private View submitView;

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // Each typed lookup throws if the id is missing or the view has another class, so the
        // layout and the field types must stay in step.
        target.etPhoneRegister = Utils.findRequiredViewAsType(source, R.id.et_phone_register, "field 'etPhoneRegister'", EditText.class);
        target.etCodeRegister = Utils.findRequiredViewAsType(source, R.id.et_code_register, "field 'etCodeRegister'", EditText.class);
        // One lookup serves both the field and the click listener, and the description string
        // names both in any error.
        view = Utils.findRequiredView(source, R.id.tv_get_code_register, "field 'tvGetCodeRegister' and method 'onViewClicked'");
        target.tvGetCodeRegister = Utils.castView(view, R.id.tv_get_code_register, "field 'tvGetCodeRegister'", TextView.class);
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etPassWordRegister = Utils.findRequiredViewAsType(source, R.id.et_pass_word_register, "field 'etPassWordRegister'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit_register, "field 'btnSubmitRegister' and method 'onViewClicked'");
        target.btnSubmitRegister = Utils.castView(view, R.id.btn_submit_register, "field 'btnSubmitRegister'", AppCompatButton.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Binding order does not matter here; every field is assigned before the constructor
        // returns.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvRegisterAgreeMent = Utils.findRequiredViewAsType(source, R.id.tv_register_agree_ment, "field 'tvRegisterAgreeMent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Target is copied to a local before the field is cleared, so the activity's fields can
        // still be nulled below.
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhoneRegister = null;
        target.etCodeRegister = null;
        target.tvGetCodeRegister = null;
        target.etPassWordRegister = null;
        target.btnSubmitRegister = null;
        target.toolbar = null;
        target.tvRegisterAgreeMent = null;

        // Removing the listeners stops the views from reaching the activity through the forwarding
        // listeners.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
