/*
 * Shows a fixed notice that too many wrong passwords block payment until the next day, including
 * the platform phone number from AppSettings; its button closes the dialog.
 */
package cn.com.zallaro.shellbusiness.modular.wallet.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.helper.AppSettings;
import cn.com.zallaro.ytlibrary.base.BaseDialog;

import com.melvelio.shellbusiness.R;

/**
 * <p>
 * 系统提示对话框。
 */

public class SystemNoticeDialog extends BaseDialog {

    @BindView(R.id.dialog_close_btn)
    AppCompatButton dialogCloseBtn;

    @BindView(R.id.tv_message_dialog)
    TextView tvMessageDialog;

    public SystemNoticeDialog(@NonNull Context context) {
        super(context, R.layout.dialog_system_notice);
    }

    @Override
    public void initView() {
        // Binding must come first, because tvMessageDialog is null until then. The phone number
        // fills the %s at the end of the message.
        ButterKnife.bind(this, this);
        tvMessageDialog.setText(String.format("密码错误次数过多，为保障您的资金 安全，请明日再次操作。紧急情况请 联系客服%s", AppSettings.getPlatformTelephone()));
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.dialog_close_btn)
    public void onViewClicked() {
        dismiss();
    }

}
