/*
 * Carries one received chat message as a plain serializable holder: the message fields as Strings,
 * plus a nested UserInfo with the sender's nickname and avatar URL. Nothing here converts or
 * validates values. Each getter returns what was last set, and senderUserInfo stays null until it
 * is set.
 */
package com.melvelio.shellbusiness.yuntongxun.chat.model;

import java.io.Serializable;

/**
 * A received chat message with its sender's name and avatar.
 */
public class ChatMsgDetailModel implements Serializable {

    /**
     * Fixed so serialized copies still deserialize after compatible field changes; changing it
     * breaks reading older serialized data.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String content;
    private String contentType;
    private String dialoguleId;
    private String status;
    private String register;
    private String receiveTerminal;
    private String sendTerminal;
    /**
     * Kept as text, so no parsing or time-zone handling happens here; readers must parse it
     * themselves.
     */
    private String msgTime;
    private String extendData;
    private String sendUserId;
    private String receiveUserId;
    /**
     * Null until setSenderUserInfo is called, so readers must check it before calling getNickName
     * or getHeadImgUrl on it.
     */
    private UserInfo senderUserInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getDialoguleId() {
        return dialoguleId;
    }

    public void setDialoguleId(String dialoguleId) {
        this.dialoguleId = dialoguleId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRegister() {
        return register;
    }

    public void setRegister(String register) {
        this.register = register;
    }

    public String getReceiveTerminal() {
        return receiveTerminal;
    }

    public void setReceiveTerminal(String receiveTerminal) {
        this.receiveTerminal = receiveTerminal;
    }

    public void setSendTerminal(String sendTerminal) {
        this.sendTerminal = sendTerminal;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public String getExtendData() {
        return extendData;
    }

    public void setExtendData(String extendData) {
        this.extendData = extendData;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public UserInfo getSenderUserInfo() {
        return senderUserInfo;
    }

    public void setSenderUserInfo(UserInfo senderUserInfo) {
        this.senderUserInfo = senderUserInfo;
    }

    /**
     * Must stay Serializable. Writing the outer object with ObjectOutputStream would throw
     * NotSerializableException if a non-null senderUserInfo were not serializable.
     */
    public static class UserInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        private String nickName;
        private String headImgUrl;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }
    }
}
