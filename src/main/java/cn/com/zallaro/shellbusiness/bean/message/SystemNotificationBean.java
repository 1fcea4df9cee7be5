/*
 * Models one notification message that is parsed from incoming data and also kept in a local table
 * through SystemNotificationBeanDao. The DAO writes rows through the getters and rebuilds them
 * through the thirteen-argument constructor. msgExt has no column, so it lives only in memory. An
 * instance made with the no-argument constructor starts with isRead 0 and the signed-in user's id,
 * read from ApplicationUtil when the field initializer runs.
 */
package cn.com.zallaro.shellbusiness.bean.message;

import cn.com.zallaro.shellbusiness.bean.BaseBean;
import cn.com.zallaro.shellbusiness.util.ApplicationUtil;

import java.io.Serializable;

public class SystemNotificationBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String msgPicUrl;// 新闻图片地址
    private int msgType;// 新闻类型
    private String updateTime;// 更新时间
    private String msgLink;// 新闻链接地址
    private String msgContent;// 新闻内容
    private String createTime;// 创建时间
    private String msgTitle;// 新闻标题
    private String id;// ID

    //greendao加入的字段
    private Long index;

    /**
     * Starts at 0 and is stored by the DAO in a NOT NULL integer column, so it always has a value
     * in the table.
     */
    private int isRead = 0;

    /**
     * Set to the signed-in user's id at construction. The full constructor overwrites it with the
     * value passed in, but setUserId never does.
     */
    private String userId = ApplicationUtil.getUserId();
    /**
     * Stored by the DAO in a UNIQUE column, so two saved notifications cannot share the same
     * non-null value.
     */
    private String noticeUniqeId;
    private String pushType;
    /**
     * Not mapped by the DAO, so it is null on every instance read back from the table.
     */
    private MsgExtBean msgExt;

    public SystemNotificationBean() {
    }

    /**
     * A non-static inner class, so each instance keeps a reference to an enclosing
     * SystemNotificationBean, and code outside must create it as outer.new MsgExtBean(). Its
     * pushType is separate from the outer field of the same name.
     */
    public class MsgExtBean implements BaseBean {
        private String pushType;

        private String msgArgs;// ext 字段的内容

        public String getPushType() {
            return pushType;
        }

        public void setPushType(String pushType) {
            this.pushType = pushType;
        }

        public String getMsgArgs() {
            return msgArgs;
        }

        public void setMsgArgs(String msgArgs) {
            this.msgArgs = msgArgs;
        }
    }

    /**
     * Used by the DAO to rebuild a row. Unlike setUserId it stores the userId argument, so the
     * saved value survives the read. msgExt is not a parameter and stays null.
     */
    public SystemNotificationBean(String msgPicUrl, int msgType, String updateTime, String msgLink, String msgContent, String createTime, String msgTitle, String id, Long index, int isRead, String userId, String noticeUniqeId, String pushType) {
        this.msgPicUrl = msgPicUrl;
        this.msgType = msgType;
        this.updateTime = updateTime;
        this.msgLink = msgLink;
        this.msgContent = msgContent;
        this.createTime = createTime;
        this.msgTitle = msgTitle;
        this.id = id;
        this.index = index;
        this.isRead = isRead;
        this.userId = userId;
        this.noticeUniqeId = noticeUniqeId;
        this.pushType = pushType;
    }


    public String getMsgPicUrl() {
        return msgPicUrl;
    }

    public void setMsgPicUrl(String msgPicUrl) {
        this.msgPicUrl = msgPicUrl;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getMsgLink() {
        return msgLink;
    }

    public void setMsgLink(String msgLink) {
        this.msgLink = msgLink;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public Long getIndex() {
        return this.index;
    }

    public void setIndex(Long index) {
        this.index = index;
    }

    public String getUserId() {
        return userId;
    }

    // The passed value is ignored; the signed-in user's id is always stored.
    public void setUserId(String userIdValue) {
        this.userId = ApplicationUtil.getUserId();
    }

    public String getNoticeUniqeId() {
        return this.noticeUniqeId;
    }

    public void setNoticeUniqeId(String noticeUniqeId) {
        this.noticeUniqeId = noticeUniqeId;
    }

    public String getPushType() {
        return this.pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }


    public MsgExtBean getMsgExt() {
        return msgExt;
    }

    public void setMsgExt(MsgExtBean msgExt) {
        this.msgExt = msgExt;
    }


    @Override
    public String toString() {
        return "SystemNotificationBean{" +
                "msgPicUrl='" + msgPicUrl + '\'' +
                ", msgType=" + msgType +
                ", updateTime='" + updateTime + '\'' +
                ", msgLink='" + msgLink + '\'' +
                ", msgContent='" + msgContent + '\'' +
                ", createTime='" + createTime + '\'' +
                ", msgTitle='" + msgTitle + '\'' +
                ", id='" + id + '\'' +
                ", index=" + index +
                ", isRead=" + isRead +
                ", userId='" + userId + '\'' +
                ", noticeUniqeId='" + noticeUniqeId + '\'' +
                ", pushType='" + pushType + '\'' +
                ", msgExt='" + msgExt + '\'' +
                '}';
    }
}
