package cn.com.zallaro.shellbusiness.modular.system.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the feedback thread: type 1 received text, 2 received picture, 3 sent text, 4 sent
 * picture; content is the text or the picture URL.
 */
public class FBChatItemBean implements MultiItemEntity {

    private int itemType;
    private String content;
    private String createTime;

    public FBChatItemBean(int itemType, String content, String createTime) {
        this.itemType = itemType;
        this.content = content;
        this.createTime = createTime;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
