/*
 * Shows a text-entry dialog for an attendance remark. initView binds the views and attaches a
 * LengthLimitWatcher built with 100 and tvCount. setMessage preloads text. OK hands the trimmed
 * text to the StringCallback set through setListener, and Cancel only dismisses.
 */
package cn.com.zallaro.shellbusiness.modular.attendance.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.base.StringCallback;
import cn.com.zallaro.ytlibrary.base.BaseDialog;
import cn.com.zallaro.ytlibrary.util.StringUtils;
import cn.com.zallaro.ytlibrary.util.ToastUtils;

import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.input.LengthLimitWatcher;
import com.melvelio.shellbusiness.input.TextResultListener;

/**
 * 考勤备注Dialog
 */
public class AttendanceRemarkDialog extends BaseDialog {

    @BindView(R.id.tv_title_dialog_edit)
    TextView tvTitleDialogEdit;
    @BindView(R.id.et_message_dialog)
    EditText etMessageDialog;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_dialog_edit_cancel)
    TextView tvDialogEditCancel;
    @BindView(R.id.tv_dialog_edit_ok)
    TextView tvDialogEditOk;

    /**
     * Receives the trimmed remark on confirm. setListener must be called before OK is pressed,
     * because onViewClicked calls it without a check.
     */
    private StringCallback listener;

    public void setListener(StringCallback listener) {
        this.listener = listener;
    }

    public AttendanceRemarkDialog(@NonNull Context context) {
        super(context, R.layout.dialog_attendance_remark);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // The dialog serves as both the binding target and the view source.
        ButterKnife.bind(this, this);
        etMessageDialog.addTextChangedListener(new LengthLimitWatcher(100, tvCount, new TextResultListener() {
            @Override
            public void onTextResult(String text) {

            }
        }));
    }

    /**
     * 设置输入框初始值
     */
    public void setMessage(String message) {
        // Needs initView to have bound etMessageDialog first. The cursor goes to the end: a blank
        // message puts it at 0, and "late" puts it at 4.
        etMessageDialog.setText(message);
        etMessageDialog.setSelection(StringUtils.isBlank(message) ? 0 : message.length());
    }

    @OnClick({R.id.tv_dialog_edit_cancel, R.id.tv_dialog_edit_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_edit_cancel:
                dismiss();
                break;
            case R.id.tv_dialog_edit_ok:
                // Whitespace-only input counts as empty. It shows a toast and keeps the dialog
                // open.
                if (StringUtils.isBlank(etMessageDialog.getText().toString().trim())) {
                    ToastUtils.showToast("请输入备注内容");
                    return;
                }
                // The dialog is dismissed before the callback receives the text.
                dismiss();
                listener.onResult(etMessageDialog.getText().toString().trim());
                break;
        }
    }

}
