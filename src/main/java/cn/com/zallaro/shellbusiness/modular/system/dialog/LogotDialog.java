/*
 * Dialog that asks the user to confirm leaving the current account. initView fills the shared
 * common_dialog layout with a title, an icon to the left of the title, and a message. Confirm
 * closes the dialog and posts an IntHolder holding 1 on EventBus for a subscriber to act on, but
 * only when a network is available; otherwise it shows a network error toast. Cancel only closes.
 */
package cn.com.zallaro.shellbusiness.modular.system.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.modular.system.misc.IntHolder;
import cn.com.zallaro.ytlibrary.base.BaseDialog;
import cn.com.zallaro.ytlibrary.util.NetworkUtils;
import cn.com.zallaro.ytlibrary.util.ToastUtils;

import com.melvelio.shellbusiness.R;

import org.greenrobot.eventbus.EventBus;

/**
 * description:  退出
 */
public class LogotDialog extends BaseDialog {
    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.tv_dialog_message)
    TextView tvDialogMessage;
    @BindView(R.id.tv_dialog_cancel)
    TextView tvDialogCancel;
    @BindView(R.id.tv_dialog_confirm)
    TextView tvDialogConfirm;

    public LogotDialog(@NonNull Context context) {
        super(context, R.layout.common_dialog);
        // Stores the context in the field that the network check in onViewClicked reads.
        this.context = context;
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

    }

    @Override
    public void initView() {
        ButterKnife.bind(this, this);
        tvDialogTitle.setText("退出登录");
        // Gap in pixels between the icon and the title text.
        tvDialogTitle.setCompoundDrawablePadding(20);
        Drawable drawable = this.getContext().getResources().getDrawable(R.mipmap.ic_popup_register);
        //给TextView的上下左右赋值  顺序是左上右下
        tvDialogTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        tvDialogMessage.setText("确定退出当前账号?");
    }

    @Override
    public void initData() {

    }


    @OnClick({R.id.tv_dialog_cancel, R.id.tv_dialog_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_cancel:
                dismiss();
                break;
            case R.id.tv_dialog_confirm:
                // Dismiss comes first, so the dialog closes in both branches, including when only
                // the toast is shown.
                dismiss();
                if (NetworkUtils.isNetworkAvailable(context)) {
                    EventBus.getDefault().post(new IntHolder(1));
                } else {
                    ToastUtils.showToast("网络异常，请检查网络");
                }
                break;
        }
    }

}
