package cn.com.zallaro.shellbusiness.modular.system.model;

/**
 * One message of a feedback thread as the server sends it: text and/or "|"-joined picture URLs.
 */
public class HistoryItemModel {

    private String userId;
    private String content;
    private String pictureUrl;
    private String createTime;

    public String getUserId() {
        return userId;
    }

    public String getContent() {
        return content;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getCreateTime() {
        return createTime;
    }
}
