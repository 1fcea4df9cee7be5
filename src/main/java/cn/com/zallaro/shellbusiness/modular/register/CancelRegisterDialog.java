/*
 * Asks the user to confirm leaving registration. Cancel only closes the dialog. Confirm closes it
 * and then posts CountHolder(0) on the default EventBus, which RegisterActivity's onCloseRegister
 * subscriber takes as a signal to close itself.
 */
package cn.com.zallaro.shellbusiness.modular.register;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.event.CountHolder;
import cn.com.zallaro.ytlibrary.base.BaseDialog;

import com.melvelio.shellbusiness.R;

import org.greenrobot.eventbus.EventBus;

//退出注册
class CancelRegisterDialog extends BaseDialog {
    @Override
    public void initData() {

    }
    @Override
    public void initView() {
        // The dialog is passed as both binding target and view source, so its own layout's cancel
        // and confirm views get wired to onViewClicked.
        ButterKnife.bind(this,this);
    }
    @OnClick({R.id.tv_dialog_cancel, R.id.tv_dialog_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_cancel:
                dismiss();
                break;
            case R.id.tv_dialog_confirm:
                dismiss();
                EventBus.getDefault().post(new CountHolder(0));
                break;
        }
    }

    @Override
    public void dismiss(){
        super.dismiss();
    }

    protected CancelRegisterDialog(Context context) {
        super(context, R.layout.dialog_cancel_register);
    }
}
