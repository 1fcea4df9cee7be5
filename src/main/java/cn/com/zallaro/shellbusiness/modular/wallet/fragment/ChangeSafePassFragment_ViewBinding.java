/*
 * Butter Knife binding for ChangeSafePassFragment: the constructor finds the password input in the
 * root view and stores it in the fragment's field, and unbind clears it. unbind works once; a
 * second call throws because target is already null.
 */
package cn.com.zallaro.shellbusiness.modular.wallet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zallaro.ytlibrary.view.widget.PasswordInputView;

import com.melvelio.shellbusiness.R;

public class ChangeSafePassFragment_ViewBinding implements Unbinder {
    private ChangeSafePassFragment target;

    @UiThread
    public ChangeSafePassFragment_ViewBinding(ChangeSafePassFragment target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or it is not a PasswordInputView.
        target.pivOldPass = Utils.findRequiredViewAsType(source, R.id.piv_old_pass, "field 'pivOldPass'", PasswordInputView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeSafePassFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pivOldPass = null;
    }
}
