/*
 * Holds one feedback record that callers can only read. It has no setters and no constructor that
 * takes values, so its fields can be filled only by reflection, for example Java deserialization.
 */
package cn.com.zallaro.shellbusiness.bean.help;

import java.io.Serializable;

/**
 * One feedback of the user's history; passed to FeedBackChatActivity as an extra.
 */
public class FeedBackBean implements Serializable {

    private String feedbackId;
    /**
     * mold and status are ints, so a missing value reads as 0, while the String fields read null.
     */
    private int mold;
    private String type;
    private String contact;
    private String content;
    private String createTime;
    private int status;

    public String getFeedbackId() {
        return feedbackId;
    }

    public int getMold() {
        return mold;
    }

    public String getType() {
        return type;
    }

    public String getContact() {
        return contact;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }
}
