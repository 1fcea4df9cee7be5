// Stand-in for the Yuntongxun IM SDK (com.yuntongxun.ecsdk.booter), not served here: the broadcast
// receiver the SDK hands messages to while the app has no chat receive listener set (see ECDevice).
// It also hears the tap on the SDK's new-message notification (ACTION_NOTIFICATION_CLICKED). The app
// subclasses it and declares the subclass with both actions in its manifest.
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
    public static final String ACTION_NOTIFICATION_CLICKED = "com.yuntongxun.ecsdk.action.NOTIFICATION_CLICKED";
    public static final String EXTRA_NOTIFY_PARAM = "com.yuntongxun.ecsdk.extra.NOTIFY_PARAM";
    /** The reason given to onNotificationClicked for a new-message notification. */
    public static final int REASON_NEW_MESSAGE = 0;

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
        } else if (intent != null && ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
            onNotificationClicked(context, REASON_NEW_MESSAGE, intent.getStringExtra(EXTRA_NOTIFY_PARAM));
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
