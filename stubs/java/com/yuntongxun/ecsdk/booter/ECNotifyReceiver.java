// Stand-in for the Yuntongxun IM SDK (com.yuntongxun.ecsdk.booter), not served here: the broadcast
// receiver the SDK hands messages to while the app has no chat receive listener set (see ECDevice).
// The app subclasses it and declares the subclass with ACTION_RECEIVE_MESSAGE in its manifest.
package com.yuntongxun.ecsdk.booter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECMessageNotify;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;

public abstract class ECNotifyReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE_MESSAGE = "com.yuntongxun.ecsdk.action.RECEIVE_MESSAGE";
    public static final String EXTRA_MESSAGE = "com.yuntongxun.ecsdk.extra.MESSAGE";

    private Context context;

    public Context getContext() {
        return context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        if (intent != null && ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            ECMessage message = intent.getParcelableExtra(EXTRA_MESSAGE);
            if (message != null) {
                onReceivedMessage(context, message);
            }
        }
    }

    public abstract void onCallArrived(Context context, Intent intent);

    public abstract void onReceivedMessage(Context context, ECMessage message);

    public abstract void onReceiveGroupNoticeMessage(Context context, ECGroupNoticeMessage message);

    public abstract void onNotificationClicked(Context context, int reason, String param);

    public abstract void onReceiveMessageNotify(Context context, ECMessageNotify notice);

    public void onSoftVersion(Context context, String version, String url, boolean mode) {
    }
}
