package com.melvelio.shellbusiness.yuntongxun.im;

import cn.com.zallaro.ytlibrary.util.LogUtils;

import com.melvelio.shellbusiness.yuntongxun.chat.ChatMsgHelper;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.OnChatReceiveListener;
import com.yuntongxun.ecsdk.im.ECMessageNotify;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;

/**
 * Receives the IM messages of the logged-in user, from the SDK's chat receive listener (set in
 * IMManager) and from YuntxNotifyReceiver's NotifyService, and hands them to ChatMsgHelper, which
 * stores them, updates the conversation row and tells the open screens. The app has no groups and
 * no message notices.
 */
public class IMChatHelper implements OnChatReceiveListener {

    private static IMChatHelper instance;

    public static synchronized IMChatHelper getInstance() {
        if (instance == null) {
            instance = new IMChatHelper();
        }
        return instance;
    }

    /**
     * Drops the helper on logout; the next login gets a fresh one.
     */
    public synchronized void reset() {
        instance = null;
    }

    @Override
    public void OnReceivedMessage(ECMessage message) {
        if (message == null) {
            return;
        }
        LogUtils.infoMessage("收到IM消息 " + message.getMsgId());
        ChatMsgHelper.handleReceivedMessage(message);
    }

    @Override
    public void OnReceiveGroupNoticeMessage(ECGroupNoticeMessage notice) {
        LogUtils.infoMessage("群组通知(未处理)");
    }

    @Override
    public void onReceiveMessageNotify(ECMessageNotify notify) {
        LogUtils.infoMessage("消息通知(未处理)");
    }
}
