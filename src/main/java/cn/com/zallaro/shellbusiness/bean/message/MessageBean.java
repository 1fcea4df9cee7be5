/*
 * Mutable list row with a getter and a setter for each field. No setter checks its input, and
 * nothing ties the filled fields to the row's kind, so the code that builds a row chooses which
 * fields to set.
 */
package cn.com.zallaro.shellbusiness.bean.message;

import java.io.Serializable;

/**
 * One row of the message list: a notice group or a chat conversation.
 */
public class MessageBean implements Serializable {

    /**
     * toChatId and dialoguleId are separate String identifiers; nothing in this class links one to
     * the other, and both start null.
     */
    private String toChatId;
    private String dialoguleId;
    private String title;
    private String content;
    private String logoUrl;
    private String time;
    /**
     * type is a bare int with no constants in this class, so its meaning comes from the code that
     * builds rows; a new row starts at 0.
     */
    private int type;
    /**
     * The unread count is kept as text, so it may be "0" or stay null. Code that compares or sums
     * it must parse it first.
     */
    private String unReadMsgCount;
    /**
     * msgArgs is a single String, and any structure inside it is left to the code that writes and
     * reads it.
     */
    private String msgArgs;

    public String getToChatId() {
        return toChatId;
    }

    public void setToChatId(String toChatId) {
        this.toChatId = toChatId;
    }

    public String getDialoguleId() {
        return dialoguleId;
    }

    public void setDialoguleId(String dialoguleId) {
        this.dialoguleId = dialoguleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUnReadMsgCount() {
        return unReadMsgCount;
    }

    public void setUnReadMsgCount(String unReadMsgCount) {
        this.unReadMsgCount = unReadMsgCount;
    }

    public String getMsgArgs() {
        return msgArgs;
    }

    public void setMsgArgs(String msgArgs) {
        this.msgArgs = msgArgs;
    }
}
