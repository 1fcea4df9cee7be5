/*
 * Connects SystemNoticeDialog to its layout. It finds the message view and the close button by id,
 * assigns them to the dialog's fields, and sends debounced clicks on the button to onViewClicked,
 * which takes no view argument. unbind clears all of this once and throws on a second call.
 */
package cn.com.zallaro.shellbusiness.modular.wallet.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

/**
 * <p>
 * 系统提示对话框的视图绑定。
 */

public class SystemNoticeDialog_ViewBinding implements Unbinder {
    private SystemNoticeDialog target;

    /**
     * Holds the close button view so unbind can detach its click listener after the dialog's field
     * is cleared.
     */
    private View closeView;

    @UiThread
    public SystemNoticeDialog_ViewBinding(final SystemNoticeDialog target, View source) {
        this.target = target;

        View view;
        target.tvMessageDialog = Utils.findRequiredViewAsType(source, R.id.tv_message_dialog, "field 'tvMessageDialog'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dialog_close_btn, "field 'dialogCloseBtn' and method 'onViewClicked'");
        target.dialogCloseBtn = Utils.castView(view, R.id.dialog_close_btn, "field 'dialogCloseBtn'", AppCompatButton.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemNoticeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMessageDialog = null;
        target.dialogCloseBtn = null;

        // The listener captured the dialog, so removing it drops the view's reference to the
        // dialog.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
