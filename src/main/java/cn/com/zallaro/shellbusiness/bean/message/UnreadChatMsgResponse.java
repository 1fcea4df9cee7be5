/*
 * Read-only chat message with getters only. Its values come from filling by reflection, and
 * callers cannot change them.
 */
package cn.com.zallaro.shellbusiness.bean.message;

import java.io.Serializable;

/**
 * One chat message fetched from the server for local storage.
 */
public class UnreadChatMsgResponse implements Serializable {

    private String id;
    /**
     * Spelled dialogueId here, but dialoguleId in MessageBean and ConsultationMsgBean, so values
     * moved between them must be mapped by hand.
     */
    private String dialogueId;
    private String userId;
    private String friendUserClass;
    private String contentType;
    private String replyType;
    private String content;
    /**
     * extendData is typed Object, so callers must check and cast its runtime type before using it.
     */
    private Object extendData;
    /**
     * timestamp and replyTime are Strings; no time format is checked.
     */
    private String timestamp;
    private String replyTime;

    public String getId() {
        return id;
    }

    public String getDialogueId() {
        return dialogueId;
    }

    public String getUserId() {
        return userId;
    }

    public String getFriendUserClass() {
        return friendUserClass;
    }

    public String getContentType() {
        return contentType;
    }

    public String getReplyType() {
        return replyType;
    }

    public String getContent() {
        return content;
    }

    public Object getExtendData() {
        return extendData;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getReplyTime() {
        return replyTime;
    }
}
