/*
 * Carries the unread data fetched together: a paged list of system notifications and a raw Gson
 * JsonObject of instant-message unread data, both set and returned as is.
 */
package cn.com.zallaro.shellbusiness.bean.message;

import cn.com.zallaro.shellbusiness.bean.BasePageBean;

import com.google.gson.JsonObject;

/**
 * <p>Description: 未读信息</p>
 */
public class UnReadMsgBean {

    private BasePageBean<SystemNotificationBean> noticeUnReadList;

    /**
     * Left untyped, so callers read its members themselves; nothing here checks its shape.
     */
    private JsonObject imUnReadList;

    public BasePageBean<SystemNotificationBean> getNoticeUnReadList() {
        return noticeUnReadList;
    }

    public void setNoticeUnReadList(BasePageBean<SystemNotificationBean> noticeUnReadList) {
        this.noticeUnReadList = noticeUnReadList;
    }

    public JsonObject getImUnReadList() {
        return imUnReadList;
    }

    public void setImUnReadList(JsonObject imUnReadList) {
        this.imUnReadList = imUnReadList;
    }
}
