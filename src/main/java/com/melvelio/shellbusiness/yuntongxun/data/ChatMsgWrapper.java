/*
 * Converts a chat message detail model into a ChatMsgBean for display. toChatMsgBean builds a new
 * bean on every call, clears its resend and progress flags, and copies fields from whichever
 * detail is current.
 */
package com.melvelio.shellbusiness.yuntongxun.data;

import com.melvelio.shellbusiness.yuntongxun.chat.model.ChatMsgBean;
import com.melvelio.shellbusiness.yuntongxun.chat.model.ChatMsgDetailModel;

import cn.com.zallaro.ytlibrary.util.DateUtils;

public class ChatMsgWrapper {

    private String id;
    private ChatMsgDetailModel detail;

    public ChatMsgWrapper(ChatMsgDetailModel detail) {
        // The id is fixed here and setDetail does not change it, so a bean built after setDetail
        // pairs this id with the new detail's fields.
        this.id = detail.getId();
        this.detail = detail;
    }

    public void setDetail(ChatMsgDetailModel detail) {
        this.detail = detail;
    }

    public ChatMsgBean toChatMsgBean() {
        ChatMsgBean chatMsgBean = new ChatMsgBean();
        chatMsgBean.setId(id);
        chatMsgBean.setIsShowResend(false);
        chatMsgBean.setContent(detail.getContent());
        chatMsgBean.setIsShowProgress(false);
        chatMsgBean.setContentType(detail.getContentType());
        chatMsgBean.setDialoguleId(detail.getDialoguleId());
        chatMsgBean.setStatus(detail.getStatus());
        // Converts the register time string to milliseconds and stores the result as text.
        chatMsgBean.setRegister(DateUtils.parseDateTimeToMillis(detail.getRegister()) + "");
        chatMsgBean.setReceiveTerminal(detail.getReceiveTerminal());
        chatMsgBean.setExtandData(detail.getExtendData());
        // Example: content type "4" copies the content into the picture path and "2" copies it
        // into the voice path, and both set download status "0". Any other type keeps "1" and sets
        // no path.
        chatMsgBean.setDownLoadStatus("1");

        // 资源路径
        if ("4".equals(detail.getContentType())) {
            chatMsgBean.setPicturePath(detail.getContent());
            chatMsgBean.setDownLoadStatus("0");
        }

        if ("2".equals(detail.getContentType())) {
            chatMsgBean.setVoicePath(detail.getContent());
            chatMsgBean.setDownLoadStatus("0");
        }

        chatMsgBean.setSendUserId(detail.getSendUserId());
        chatMsgBean.setReceiveUserId(detail.getReceiveUserId());

        return chatMsgBean;
    }

}
