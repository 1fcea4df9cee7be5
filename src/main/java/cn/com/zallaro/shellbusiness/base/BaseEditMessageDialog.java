/*
 * Dialog with a title and one editable field. OK dismisses the dialog and passes the trimmed text
 * to a StringCallback. Cancel only dismisses. The setters use views bound in initView.
 */
package cn.com.zallaro.shellbusiness.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zallaro.ytlibrary.base.BaseDialog;

import com.melvelio.shellbusiness.R;

public class BaseEditMessageDialog extends BaseDialog {
    @BindView(R.id.et_message_dialog)
    EditText etMessageDialog;
    @BindView(R.id.tv_dialog_edit_cancel)
    TextView tvDialogEditCancel;
    @BindView(R.id.tv_dialog_edit_ok)
    TextView tvDialogEditOk;
    @BindView(R.id.tv_title_dialog_edit)
    TextView tvTitleDialogEdit;
    /**
     * Must be set before OK is tapped, because onViewClicked calls it directly.
     */
    StringCallback listener;

    public void setListener(StringCallback listener) {
        this.listener = listener;
    }

    public BaseEditMessageDialog(@NonNull Context context) {
        super(context, R.layout.dialog_edit_notice);
    }

    @Override
    public void initView() {
        // Binds this dialog's fields against its own view tree.
        ButterKnife.bind(this,this);
    }

    @Override
    public void initData() {

    }

    public void setDialogTitle(String dialogTitle) {
        tvTitleDialogEdit.setText(dialogTitle);
    }

    public void setMessageText(String messageText) {
        etMessageDialog.setText(messageText);
    }

    public void setHintText(String message) {
        etMessageDialog.setHint(message);
    }

    @OnClick({R.id.tv_dialog_edit_cancel, R.id.tv_dialog_edit_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_edit_cancel:
                dismiss();
                break;
            case R.id.tv_dialog_edit_ok:
                dismiss();
                // The dialog is dismissed before the callback runs. Input of only spaces arrives
                // as an empty string after trim.
                listener.onResult(etMessageDialog.getText().toString().trim());
                break;
        }
    }

}
