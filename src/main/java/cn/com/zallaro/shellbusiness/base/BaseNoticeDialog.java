/*
 * Notice dialog with a title, a plain or spannable message and two buttons whose clicks go to a
 * DialogConfirmClickListener. Cancel dismisses the dialog and then tells the listener. Confirm
 * only tells the listener and leaves dismissing to it, as the logout notice in
 * BaseBusinessActivity does. hideCancelButton removes the cancel button together with its divider,
 * leaving confirm alone.
 */
package cn.com.zallaro.shellbusiness.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zallaro.ytlibrary.base.BaseDialog;

import com.melvelio.shellbusiness.R;

public class BaseNoticeDialog extends BaseDialog {
    @BindView(R.id.tv_notice_dialog_title)
    TextView tvNoticeDialogTitle;
    @BindView(R.id.tv_notice_dialog_message)
    TextView tvNoticeDialogMessage;
    @BindView(R.id.tv_notice_dialog_cancel)
    TextView tvNoticeDialogCancel;
    @BindView(R.id.tv_notice_dialog_confirm)
    TextView tvNoticeDialogConfirm;
    @BindView(R.id.line_view)
    View lineView;
    /**
     * Must be set before either button is tapped; clearListener sets it back to null.
     */
    private DialogConfirmClickListener listener;

    public void setConfirmClickListener(DialogConfirmClickListener listener) {
        this.listener = listener;
    }

    public BaseNoticeDialog(@NonNull Context context) {
        super(context, R.layout.base_notice_dialog);
    }

    @Override
    public void initView() {
        // Binds this dialog's fields against its own view tree, so the setters below work only
        // after this has run.
        ButterKnife.bind(this,this);
    }

    @Override
    public void initData() {

    }

    public void setDialogTitle(String dialogTitle) {
        tvNoticeDialogTitle.setText(dialogTitle);
    }

    public void setMessageText(String messageText) {
        tvNoticeDialogMessage.setText(messageText);
    }

    public void setConfirmText(String confirmText) {
        tvNoticeDialogConfirm.setText(confirmText);
    }

    public void setCancelText(String cancelText) {
        tvNoticeDialogCancel.setText(cancelText);
    }

    @Override
    public void dismiss() {

        super.dismiss();
    }

    @OnClick({R.id.tv_notice_dialog_cancel, R.id.tv_notice_dialog_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_notice_dialog_cancel:
                dismiss();
                // The dialog is dismissed before the callback, so the listener sees it already
                // closed.
                listener.onCancelClick();
                break;
            case R.id.tv_notice_dialog_confirm:
                // Confirm does not dismiss. The listener must call dismiss if the dialog should
                // close.
                listener.onConfirmClick();
                break;
        }
    }

    /**
     * 传入SpannableString
     *
     * @param message SpannableString
     */
    public void setSpannableMessage(SpannableString message) {
        tvNoticeDialogMessage.setText(message);
    }

    /**
     * 清除监听
     */
    public void clearListener() {
        listener = null;
    }

    /**
     * Gives callers the cancel view itself, for changes beyond its text.
     */
    public TextView getCancelView() {
        return tvNoticeDialogCancel;
    }

    /**
     * 隐藏取消按钮及分割线
     */
    public void hideCancelButton() {
        lineView.setVisibility(View.GONE);
        tvNoticeDialogCancel.setVisibility(View.GONE);
    }

}
