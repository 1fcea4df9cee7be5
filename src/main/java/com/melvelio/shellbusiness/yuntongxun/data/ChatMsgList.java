/*
 * Holds a list of chat message beans in one public field, so the list can be passed around as a
 * single object.
 */
package com.melvelio.shellbusiness.yuntongxun.data;

import com.melvelio.shellbusiness.yuntongxun.chat.model.ChatMsgBean;

import java.util.List;

public class ChatMsgList {
    public List<ChatMsgBean> messages;

    public ChatMsgList(List<ChatMsgBean> messages) {
        this.messages = messages;
    }
}
