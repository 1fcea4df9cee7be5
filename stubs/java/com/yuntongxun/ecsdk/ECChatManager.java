// Stand-in for the Yuntongxun IM SDK (com.yuntongxun.ecsdk), not served here: sends messages of the
// logged-in user through the relay (com.yuntongxun.ecsdk.relay.IMRelay). The result comes back on
// the main thread: error code 200 and status SUCCESS when the relay took the message.
package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.relay.IMRelay;

public class ECChatManager {

    public interface OnSendMessageListener {
        void onSendMessageComplete(ECError error, ECMessage message);

        void onProgress(String msgId, int total, int progress);
    }

    ECChatManager() {
    }

    public ECMessage sendMessage(final ECMessage message, final OnSendMessageListener listener) {
        final ECError error;
        String userId = ECDevice.getLoggedInUserId();
        if (userId == null) {
            message.setMsgStatus(ECMessage.MessageStatus.FAILED);
            error = new ECError(ECError.NOT_LOGGED_IN, "not logged in");
        } else {
            error = IMRelay.send(userId, ECDevice.getNickName(), message);
        }
        if (listener != null) {
            IMRelay.onMainThread(new Runnable() {
                @Override
                public void run() {
                    listener.onSendMessageComplete(error, message);
                }
            });
        }
        return message;
    }
}
