/*
 * Holds the version-check reply as five independent fields with plain accessors. Nothing here ties
 * the two flags together, so callers that read both choose which one decides. Until set, the
 * strings are null and both flags false, so a reply lacking them reads as neither forced nor
 * asked.
 */
package cn.com.zallaro.shellbusiness.bean;

import java.io.Serializable;

/**
 * Reply of the version check (app/version/checkVersion).
 * curVerEnable: the update is forced; needConfirm: the user is asked.
 */
public class VersionInfoBean implements Serializable {

    private boolean curVerEnable;
    private boolean needConfirm;
    /**
     * Version text as sent; it is not parsed or compared here.
     */
    private String lastVersion;
    private String publicDescription;
    private String url;

    public boolean getCurVerEnable() {
        return curVerEnable;
    }

    public void setCurVerEnable(boolean curVerEnable) {
        this.curVerEnable = curVerEnable;
    }

    public boolean getNeedConfirm() {
        return needConfirm;
    }

    public void setNeedConfirm(boolean needConfirm) {
        this.needConfirm = needConfirm;
    }

    public String getLastVersion() {
        return lastVersion;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }

    public String getPublicDescription() {
        return publicDescription;
    }

    public void setPublicDescription(String publicDescription) {
        this.publicDescription = publicDescription;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
