package cn.com.zallaro.shellbusiness.bean.message;

import java.io.Serializable;

/**
 * One chat message fetched from the server for local storage.
 */
public class UnreadChatMsgResponse implements Serializable {

    private String id;
    private String dialogueId;
    private String userId;
    private String friendUserClass;
    private String contentType;
    private String replyType;
    private String content;
    private Object extendData;
    private String timestamp;
    private String replyTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDialogueId() {
        return dialogueId;
    }

    public void setDialogueId(String dialogueId) {
        this.dialogueId = dialogueId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFriendUserClass() {
        return friendUserClass;
    }

    public void setFriendUserClass(String friendUserClass) {
        this.friendUserClass = friendUserClass;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getReplyType() {
        return replyType;
    }

    public void setReplyType(String replyType) {
        this.replyType = replyType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Object getExtendData() {
        return extendData;
    }

    public void setExtendData(Object extendData) {
        this.extendData = extendData;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }
}
