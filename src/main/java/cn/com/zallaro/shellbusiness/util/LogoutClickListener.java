/*
 * Dialog listener that logs out on either button: both buttons post IntHolder(1) on the default
 * EventBus and call logoutToLogin. Confirm also dismisses the holder's dialog, so that dialog must
 * be set before the click.
 */
package cn.com.zallaro.shellbusiness.util;

import cn.com.zallaro.shellbusiness.base.DialogConfirmClickListener;
import cn.com.zallaro.shellbusiness.modular.system.misc.IntHolder;

import org.greenrobot.eventbus.EventBus;

class LogoutClickListener implements DialogConfirmClickListener {
    final DialogHolder holder;

    LogoutClickListener(DialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onConfirmClick() {
        holder.dialog.dismiss();
        EventBus.getDefault().post(new IntHolder(1));
        ActivityStack.getInstance().logoutToLogin();
    }

    @Override
    public void onCancelClick() {
        EventBus.getDefault().post(new IntHolder(1));
        ActivityStack.getInstance().logoutToLogin();
    }
}
