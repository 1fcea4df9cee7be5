/*
 * Butter Knife binding for WalletSetSafePassFragment: the constructor finds four views, stores
 * them in the fragment's fields, and connects the save button to onViewClicked through a
 * debouncing listener. The button is kept in target1 so that unbind can remove its listener.
 * unbind sets the fields and the listener to null, and a second call throws IllegalStateException
 * because target is already null.
 */
package cn.com.zallaro.shellbusiness.modular.wallet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zallaro.ytlibrary.view.widget.PasswordInputView;

import com.melvelio.shellbusiness.R;

public class WalletSetSafePassFragment_ViewBinding implements Unbinder {
    private WalletSetSafePassFragment target;

    /**
     * Holds the save button only so unbind can detach its click listener.
     */
    private View target1;

    @UiThread
    public WalletSetSafePassFragment_ViewBinding(final WalletSetSafePassFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, so the layout
        // must contain all four views.
        target.pivFirst = Utils.findRequiredViewAsType(source, R.id.piv_first, "field 'pivFirst'", PasswordInputView.class);
        target.pivSecond = Utils.findRequiredViewAsType(source, R.id.piv_second, "field 'pivSecond'", PasswordInputView.class);
        target.llPassAgain = Utils.findRequiredViewAsType(source, R.id.ll_pass_again, "field 'llPassAgain'", LinearLayout.class);
        target.tvSetPassTips = Utils.findRequiredViewAsType(source, R.id.tv_set_pass_tips, "field 'tvSetPassTips'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_save_wallet_pass, "method 'onViewClicked'");
        target1 = view;
        // The debouncing listener drops a second click that arrives before its reset runs, so a
        // quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletSetSafePassFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pivFirst = null;
        target.pivSecond = null;
        target.llPassAgain = null;
        target.tvSetPassTips = null;

        // Removing the listener releases the anonymous class's reference to the fragment.
        target1.setOnClickListener(null);
        target1 = null;
    }
}
