/*
 * Serializable holder with one getter and one setter per field and no checks or defaults, so every
 * field stays null until set. Being Serializable, a whole instance can be put into a Bundle or an
 * Intent extra.
 */
package cn.com.zallaro.shellbusiness.bean;

import java.io.Serializable;

/**
 * What a share dialog sends: title, text, link and the sharing site's name.
 */
public class ShareBean implements Serializable {

    private String title;
    private String content;
    private String url;
    /**
     * Kept as free text; nothing here checks it against known sites.
     */
    private String shareName;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShareName() {
        return shareName;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }
}
