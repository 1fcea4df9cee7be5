/*
 * Connects a LoginActivity to the views inside its layout root. The constructor looks up each
 * required view by id, stores two edit texts and three other views into the activity's fields, and
 * attaches debouncing click listeners to six views: five forward the clicked view to
 * onViewClicked, and the logo calls onLogoClicked. The six clickable views are kept in fields here
 * so that unbind can detach their listeners later. unbind may run only once after construction; a
 * second call throws IllegalStateException because target is already null.
 */
package cn.com.zallaro.shellbusiness.modular.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also makes it the flag that rejects a second unbind.
     */
    private LoginActivity target;

    /**
     * Clicked views are held here only so unbind can clear their listeners; the activity has no
     * fields for the close, forget-password, submit or logo views.
     */
    private View closeView;
    private View submitView;
    private View pwVisibleView;
    private View forgetPassView;
    private View logoView;
    private View registerView;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with a message naming the field if the id is missing or
        // the view has the wrong type, so a layout mismatch fails here rather than as a later
        // null.
        target.etMobileLogin = Utils.findRequiredViewAsType(source, R.id.et_mobile_login, "field 'etMobileLogin'", AppCompatEditText.class);
        target.etPassWordLogin = Utils.findRequiredViewAsType(source, R.id.et_pass_word_login, "field 'etPassWordLogin'", AppCompatEditText.class);
        // One lookup serves both the field and the click binding, and the description string names
        // both uses for the error message.
        view = Utils.findRequiredView(source, R.id.tv_register_login, "field 'tvRegisterLogin' and method 'onViewClicked'");
        target.tvRegisterLogin = Utils.castView(view, R.id.tv_register_login, "field 'tvRegisterLogin'", TextView.class);
        registerView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap reaches the target once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The view is passed through so onViewClicked can tell the five buttons apart by
                // id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pw_visible_login, "field 'ivPwVisibleLogin' and method 'onViewClicked'");
        target.ivPwVisibleLogin = Utils.castView(view, R.id.iv_pw_visible_login, "field 'ivPwVisibleLogin'", ImageView.class);
        pwVisibleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The tv_dev view is bound to the field rgDev as a TextView, with no click handler.
        target.rgDev = Utils.findRequiredViewAsType(source, R.id.tv_dev, "field 'rgDev'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_close_login, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_pass_login, "method 'onViewClicked'");
        forgetPassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit_login, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.logo_iv, "method 'onLogoClicked'");
        logoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Unlike the other handlers, onLogoClicked takes no argument.
                target.onLogoClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard above rejects any later call even if a step
        // below throws.
        this.target = null;

        target.etMobileLogin = null;
        target.etPassWordLogin = null;
        target.tvRegisterLogin = null;
        target.ivPwVisibleLogin = null;
        target.rgDev = null;

        // Removing the listeners drops the anonymous classes, which hold the activity through the
        // captured target.
        registerView.setOnClickListener(null);
        registerView = null;
        pwVisibleView.setOnClickListener(null);
        pwVisibleView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        forgetPassView.setOnClickListener(null);
        forgetPassView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        logoView.setOnClickListener(null);
        logoView = null;
    }
}
