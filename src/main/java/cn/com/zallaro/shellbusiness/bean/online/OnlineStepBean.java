package cn.com.zallaro.shellbusiness.bean.online;

import java.io.Serializable;

/**
 * One step of an online task: its description and screenshot URLs joined by '|'.
 */
public class OnlineStepBean implements Serializable {

    private String description;
    private String screenshot;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getScreenshot() {
        return screenshot;
    }

    public void setScreenshot(String screenshot) {
        this.screenshot = screenshot;
    }
}
