/*
 * Holds one message-tab entry as greenDAO maps it to CONVERSATION_RECORD. Its fields are a local
 * auto-increment key (indexId) separate from the String id, the dialogue and contact ids, and the
 * owning user. It also holds the display name and avatar, business and type fields, the latest
 * content with its type and time, status, extra data, and an unread counter. ConversationRecordDao
 * builds it through the eighteen-argument constructor and reads the getters to bind statements, so
 * the parameter order there must follow the column order. Every field except unreadCount is
 * nullable; unreadCount is a primitive int and starts at 0.
 */
package com.melvelio.shellbusiness.yuntongxun.chat.model.dao;

/**
 * greenDAO entity: one row of the message tab (table CONVERSATION_RECORD), a chat with one user
 * or a kind of system notice, with its latest content and unread count.
 */
public class ConversationRecord {

    /**
     * Primary key in column _id. It is null on a new record so the insert assigns it and the DAO
     * writes it back; it is not the same as id below.
     */
    private Long indexId;
    /**
     * A String id stored in column ID. Nothing in this class relates it to indexId; queries by it
     * go through ConversationRecordDao.Properties.Id.
     */
    private String id;
    private String dialoguleId;
    private String contactId;
    private String userId;
    private String name;
    private String avatarUrl;
    private String businessName;
    private String businessType;
    private String type;
    private String lastUpdateId;
    private String latestContent;
    private String lastestContentType;
    /**
     * Stored as text, so sorting on this column compares strings: "9" sorts after "10" unless the
     * values share a fixed-width format.
     */
    private String lastUpdateTime;
    private String status;
    private String extra;
    private String friendUserClass;
    /**
     * Primitive, so it can never be null, which matches the NOT NULL UNREAD_COUNT column; a new
     * record starts at 0.
     */
    private int unreadCount;

    public ConversationRecord() {
    }

    /**
     * Parameter order matches the DAO's cursor offsets 0 to 17, with indexId first and unreadCount
     * last.
     */
    public ConversationRecord(Long indexId, String id, String dialoguleId, String contactId, String userId, String name, String avatarUrl, String businessName, String businessType, String type, String lastUpdateId, String latestContent, String lastestContentType, String lastUpdateTime, String status, String extra, String friendUserClass, int unreadCount) {
        this.indexId = indexId;
        this.id = id;
        this.dialoguleId = dialoguleId;
        this.contactId = contactId;
        this.userId = userId;
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.businessName = businessName;
        this.businessType = businessType;
        this.type = type;
        this.lastUpdateId = lastUpdateId;
        this.latestContent = latestContent;
        this.lastestContentType = lastestContentType;
        this.lastUpdateTime = lastUpdateTime;
        this.status = status;
        this.extra = extra;
        this.friendUserClass = friendUserClass;
        this.unreadCount = unreadCount;
    }

    public Long getIndexId() {
        return indexId;
    }

    public void setIndexId(Long indexId) {
        this.indexId = indexId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDialoguleId() {
        return dialoguleId;
    }

    public void setDialoguleId(String dialoguleId) {
        this.dialoguleId = dialoguleId;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLastUpdateId() {
        return lastUpdateId;
    }

    public void setLastUpdateId(String lastUpdateId) {
        this.lastUpdateId = lastUpdateId;
    }

    public String getLatestContent() {
        return latestContent;
    }

    public void setLatestContent(String latestContent) {
        this.latestContent = latestContent;
    }

    public String getLastestContentType() {
        return lastestContentType;
    }

    public void setLastestContentType(String lastestContentType) {
        this.lastestContentType = lastestContentType;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getFriendUserClass() {
        return friendUserClass;
    }

    public void setFriendUserClass(String friendUserClass) {
        this.friendUserClass = friendUserClass;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    /**
     * No range check is made, so a negative value is stored as given.
     */
    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override
    public String toString() {
        // Leaves out id, name, avatarUrl, businessName, type, lastUpdateId, lastestContentType,
        // status, extra and friendUserClass, so log lines carry no display name or avatar URL.
        return "ConversationRecord{indexId=" + indexId + ", dialoguleId='" + dialoguleId + "', contactId='" + contactId
                + "', userId='" + userId + "', businessType='" + businessType + "', latestContent='" + latestContent
                + "', lastUpdateTime='" + lastUpdateTime + "', unreadCount=" + unreadCount + "}";
    }
}
