/*
 * Maps one row of CHAT_MSG_INFO to fields for greenDAO: a local auto-increment key, plus the
 * message's own id, dialogue, sender, receiver, content, type, register, status and extra data as
 * Strings. ChatMsgInfoDao builds it through the ten-argument constructor when reading a cursor.
 * When binding an insert or update, the DAO reads it back through the getters.
 */
package com.melvelio.shellbusiness.yuntongxun.chat.model;

/**
 * greenDAO entity: a chat message as the server lists it (table CHAT_MSG_INFO). The schema keeps
 * the table; the app reads and writes its chat history through ChatMsgRecord.
 */
public class ChatMsgInfo {

    /**
     * Local row key in column _id. Leave it null before an insert so SQLite assigns it;
     * ChatMsgInfoDao then writes the new row id back here.
     */
    private Long id;
    /**
     * The message's own id as a String, separate from the local key; nothing here ties the two
     * together.
     */
    private String msgId;
    private String dialoguleId;
    private String sendUserId;
    private String receiveUserId;
    private String content;
    private String contentType;
    private String register;
    private String status;
    private String extendData;

    /**
     * Leaves every field null, including the key, so inserting such an instance gets a new row id.
     */
    public ChatMsgInfo() {
    }

    /**
     * Argument order must match column offsets 0 to 9 as ChatMsgInfoDao.readEntity passes them.
     * Every argument after the first is a String, so a reordering would still compile and silently
     * put values in the wrong fields.
     */
    public ChatMsgInfo(Long id, String msgId, String dialoguleId, String sendUserId, String receiveUserId, String content, String contentType, String register, String status, String extendData) {
        this.id = id;
        this.msgId = msgId;
        this.dialoguleId = dialoguleId;
        this.sendUserId = sendUserId;
        this.receiveUserId = receiveUserId;
        this.content = content;
        this.contentType = contentType;
        this.register = register;
        this.status = status;
        this.extendData = extendData;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getDialoguleId() {
        return dialoguleId;
    }

    public void setDialoguleId(String dialoguleId) {
        this.dialoguleId = dialoguleId;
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

    public String getRegister() {
        return register;
    }

    public void setRegister(String register) {
        this.register = register;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getExtendData() {
        return extendData;
    }

    public void setExtendData(String extendData) {
        this.extendData = extendData;
    }
}
