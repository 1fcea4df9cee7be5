/*
 * Carries one consultation summary with a getter and a setter for each field. Every value is a
 * String except the int unread count, which reads 0 when not filled.
 */
package cn.com.zallaro.shellbusiness.bean.message;

import java.io.Serializable;

/**
 * One consultation (chat) of a job seeker about a job, as listed by parttime/info/getChatList.
 * ConversationRecordManager.convertConsultationMsgs turns it into a MessageBean row.
 */
public class ConsultationMsgBean implements Serializable {

    /**
     * The fixed serialVersionUID keeps serialized forms readable after the field list changes.
     * Without it, Java would derive the id from the class's shape.
     */
    private static final long serialVersionUID = 1L;

    /**
     * dialoguleId keeps this spelling, which matches the field of the same name in MessageBean.
     */
    private String dialoguleId;// 会话ID
    private String userIcon;// 求职者头像
    private String register;// 最后消息时间
    private String content;// 最后消息内容
    private String sendUserId;// 求职者用户ID
    private String userName;// 求职者名称
    /**
     * count is an int, while MessageBean keeps its unread count as a String, so copying between
     * them needs a conversion; for example, 3 becomes "3".
     */
    private int count;// 未读数量

    public String getDialoguleId() {
        return dialoguleId;
    }

    public void setDialoguleId(String dialoguleId) {
        this.dialoguleId = dialoguleId;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getRegister() {
        return register;
    }

    public void setRegister(String register) {
        this.register = register;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
