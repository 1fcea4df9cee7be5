/*
 * Wires PayPassDialog to its layout. The constructor finds the four views by id in source, stores
 * them in the dialog's fields, and routes clicks on the cancel and confirm views to onViewClicked.
 * unbind reverses this and works once; a second call throws IllegalStateException.
 */
package cn.com.zallaro.shellbusiness.modular.wallet.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zallaro.ytlibrary.view.widget.PasswordInputView;

import com.melvelio.shellbusiness.R;

/**
 * 支付密码输入对话框的视图绑定。
 * */
public class PayPassDialog_ViewBinding implements Unbinder {
    private PayPassDialog target;

    /**
     * These hold the clickable views so unbind can still remove their listeners after the dialog's
     * fields are set to null.
     */
    private View cancelView;
    private View confirmView;

    @UiThread
    public PayPassDialog_ViewBinding(final PayPassDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is absent or the view has another type, so the
        // layout must contain all four ids with matching types.
        target.pivFirst = Utils.findRequiredViewAsType(source, R.id.piv_first, "field 'pivFirst'", PasswordInputView.class);
        target.errorTipsView = Utils.findRequiredViewAsType(source, R.id.tv_pwd_error, "field 'errorTipsView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_notice_dialog_cancel, "field 'tvNoticeDialogCancel' and method 'onViewClicked'");
        target.tvNoticeDialogCancel = Utils.castView(view, R.id.tv_notice_dialog_cancel, "field 'tvNoticeDialogCancel'", TextView.class);
        cancelView = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a fast
        // double tap on confirm does not start two validation requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_notice_dialog_confirm, "field 'tvNoticeDialogConfirm' and method 'onViewClicked'");
        target.tvNoticeDialogConfirm = Utils.castView(view, R.id.tv_notice_dialog_confirm, "field 'tvNoticeDialogConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayPassDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pivFirst = null;
        target.errorTipsView = null;
        target.tvNoticeDialogCancel = null;
        target.tvNoticeDialogConfirm = null;

        // The listeners are removed through the saved views because the dialog's fields were
        // already set to null just above.
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
