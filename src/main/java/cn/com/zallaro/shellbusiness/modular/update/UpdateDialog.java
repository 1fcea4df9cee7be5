/*
 * Non-cancelable dialog that shows the newest version and its release notes, with an update button
 * and a close icon whose clicks are forwarded to an UpdateDialogListener. UpdateManager creates
 * it, fills it through showVersionInfo, sets the listener, and later drives the progress button
 * from download broadcasts.
 */
package cn.com.zallaro.shellbusiness.modular.update;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zallaro.shellbusiness.bean.VersionInfoBean;
import cn.com.zallaro.shellbusiness.customview.ProgressButton;
import cn.com.zallaro.ytlibrary.base.BaseDialog;

import com.melvelio.shellbusiness.R;

public class UpdateDialog extends BaseDialog {

    @BindView(R.id.tv_left_version_update)
    TextView tvLeftVersionUpdate;
    @BindView(R.id.tv_new_version_update)
    TextView tvNewVersionUpdate;
    @BindView(R.id.tv_update_info)
    TextView tvUpdateInfo;
    @BindView(R.id.btn_update_now)
    ProgressButton btnUpdateNow;
    @BindView(R.id.iv_update_close)
    ImageView ivUpdateClose;
    private UpdateDialogListener listener;

    /**
     * Back presses and taps outside do not dismiss the dialog, so it closes only through the
     * listener's onClose.
     */
    public UpdateDialog(@NonNull Context context) {
        super(context, R.layout.dialog_update_check);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 设置版本信息
     */
    void showVersionInfo(VersionInfoBean bean) {
        // UpdateManager calls this right after construction, so the views must already be bound by
        // then; a version of "1.8.0" is shown as "v1.8.0".
        tvNewVersionUpdate.setText(String.format("v%s", bean.getLastVersion()));
        tvUpdateInfo.setText(bean.getPublicDescription());
        //如果强制更新，不显示关闭按钮
        if (bean.getCurVerEnable()) {
            // A forced update removes the close icon and leaves update as the only action; nothing
            // on this instance shows the icon again.
            ivUpdateClose.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        // Binds the annotated fields to this dialog's views; every line below needs those fields
        // set.
        ButterKnife.bind(this, this);
        ivUpdateClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is not null-checked, so setListener must run before the user can
                // click either button.
                listener.onClose();
            }
        });
        // Starts the button at zero progress with its idle label, the same state the download
        // receiver restores at 100 percent.
        btnUpdateNow.setProgressText("马上更新", 0.0F);
        btnUpdateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onUpdateNow();
            }
        });
    }

    @Override
    public void initData() {

    }


    void setListener(UpdateDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the two buttons; the dialog never dismisses itself on either click.
     */
    public interface UpdateDialogListener {
        void onUpdateNow();

        void onClose();
    }
}
