// Stand-in for the Yuntongxun IM SDK (com.yuntongxun.ecsdk), not served here: receives the messages
// sent to the logged-in user (called on the main thread).
package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.im.ECMessageNotify;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;

public interface OnChatReceiveListener {

    void OnReceivedMessage(ECMessage message);

    void onReceiveMessageNotify(ECMessageNotify notify);

    void OnReceiveGroupNoticeMessage(ECGroupNoticeMessage notice);
}
