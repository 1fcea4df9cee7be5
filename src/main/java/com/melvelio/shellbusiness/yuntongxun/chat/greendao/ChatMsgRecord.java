/*
 * Holds one chat message as a mutable bean of twenty-one instance fields, nearly all Strings, with
 * a getter and setter for each and a constructor that fills all of them by position. No method
 * checks or converts values: setters store arguments as given, nulls included, and getters return
 * them unchanged. The time is kept twice, as text and as a Long, and nothing keeps the two in
 * step.
 */
package com.melvelio.shellbusiness.yuntongxun.chat.greendao;

import java.io.Serializable;

/**
 * Serializable works here with no custom hooks because every instance field is a String or a Long,
 * and both of those are serializable.
 */
public class ChatMsgRecord implements Serializable {
    /**
     * Declared explicitly so serialization does not derive a version from the class shape; adding
     * fields later still lets older serialized records load, with new fields left null.
     */
    public static final long serialVersionUID = 0x1L;
    /**
     * A Long wrapper rather than a primitive, so a record can have no index (null); it is separate
     * from messageId, which getId and setId expose.
     */
    private Long indexId;
    /**
     * Reached through getId and setId, not a getMessageId; the constructor's parameter named id
     * also lands here.
     */
    private String messageId;
    private String conversationId;
    private String userId;
    private String chatType;
    private String msgType;
    private String content;
    private String resourcePath;
    private String resourceUrl;
    private String chatTimeInStr;
    /**
     * Set independently of chatTimeInStr, so a caller that changes one must also set the other.
     */
    private Long chatTimeInLong;
    private String sendStatus;
    private String extra;
    private String duration;
    /**
     * Stored as a String, so read state is whatever text callers agree on rather than a boolean;
     * the same holds for the status fields.
     */
    private String isRead;
    private String downloadStatus;
    private String fromUser;
    private String toUser;
    private String businessType;
    private String businessName;
    private String friendUserClass;

    public ChatMsgRecord() {
    }

    /**
     * Nearly all parameters are Strings, so swapping two of them still compiles and stores values
     * in the wrong fields; for example, passing resoureUrl before resourePath would put the URL
     * into resourcePath.
     */
    public ChatMsgRecord(Long indexId, String id, String conversationId,
                         String userId, String chatType, String msgType,
                         String content, String resourePath, String resoureUrl,
                         String chatTimeInStr, Long chatTimeInLong,
                         String sendStatus, String extra, String duration,
                         String isRead, String downLoadStatus, String fromUser,
                         String toUser, String businessType, String businessName,
                         String friendUserClass) {
        this.indexId = indexId;
        this.messageId = id;
        this.conversationId = conversationId;
        this.userId = userId;
        this.chatType = chatType;
        this.msgType = msgType;
        this.content = content;
        this.resourcePath = resourePath;
        this.resourceUrl = resoureUrl;
        this.chatTimeInStr = chatTimeInStr;
        this.chatTimeInLong = chatTimeInLong;
        this.sendStatus = sendStatus;
        this.extra = extra;
        this.duration = duration;
        this.isRead = isRead;
        this.downloadStatus = downLoadStatus;
        this.fromUser = fromUser;
        this.toUser = toUser;
        this.businessType = businessType;
        this.businessName = businessName;
        this.friendUserClass = friendUserClass;
    }

    /**
     * Returns messageId, not indexId; getIndexId gives the Long index.
     */
    public String getId() {
        return messageId;
    }

    public void setId(String id) {
        this.messageId = id;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public void setResourcePath(String resourePath) {
        this.resourcePath = resourePath;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resoureUrl) {
        this.resourceUrl = resoureUrl;
    }

    public String getChatTimeInStr() {
        return chatTimeInStr;
    }

    public void setChatTimeInStr(String chatTime) {
        this.chatTimeInStr = chatTime;
    }

    public Long getChatTimeInLong() {
        return chatTimeInLong;
    }

    public void setChatTimeInLong(Long chatTimeInLong) {
        this.chatTimeInLong = chatTimeInLong;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(String downLoadStatus) {
        this.downloadStatus = downLoadStatus;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public String getToUser() {
        return toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getFriendUserClass() {
        return friendUserClass;
    }

    public void setFriendUserClass(String friendUserClass) {
        this.friendUserClass = friendUserClass;
    }

    public Long getIndexId() {
        return indexId;
    }

    /**
     * Changing indexId leaves messageId untouched, because the two identifiers are independent.
     */
    public void setIndexId(Long indexId) {
        this.indexId = indexId;
    }

    @Override
    public String toString() {
        // Some labels differ from the field names: indexId prints as index, messageId as id,
        // resourcePath as resourePath, resourceUrl as resoureUrl and downloadStatus as
        // downLoadStatus. String values are wrapped in single quotes and the two Longs are not, so
        // a null prints as id='null' but as chatTimeInLong=null.
        return "ChatMsgRecord{" + "index=" + indexId +
                ", id='" + messageId + '\'' + ", conversationId='" + conversationId +
                '\'' + ", userId='" + userId + '\'' + ", chatType='" + chatType + '\'' +
                ", msgType='" + msgType + '\'' + ", content='" + content + '\'' +
                ", resourePath='" + resourcePath + '\'' + ", " + "resoureUrl='" +
                resourceUrl + '\'' + ", chatTimeInStr='" + chatTimeInStr + '\'' +
                ", chatTimeInLong=" + chatTimeInLong + ", sendStatus='" +
                sendStatus + '\'' + ", extra='" + extra + '\'' + ", duration='" +
                duration + '\'' + ", isRead='" + isRead + '\'' + ", " +
                "downLoadStatus='" + downloadStatus + '\'' + ", fromUser='" +
                fromUser + '\'' + ", toUser='" + toUser + '\'' + ", " +
                "businessType='" + businessType + '\'' + ", businessName='" +
                businessName + '\'' + ", friendUserClass='" + friendUserClass + '\'' + '}';
    }
}
