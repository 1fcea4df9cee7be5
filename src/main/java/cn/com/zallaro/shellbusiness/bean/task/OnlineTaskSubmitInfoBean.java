package cn.com.zallaro.shellbusiness.bean.task;

import java.io.Serializable;

/**
 * One submission of an online task by a worker.
 */
public class OnlineTaskSubmitInfoBean implements Serializable {

    private String takeId;
    private String content;
    private String screenshot;
    private String examDescription;

    public String getTakeId() {
        return takeId;
    }

    public void setTakeId(String takeId) {
        this.takeId = takeId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getScreenshot() {
        return screenshot;
    }

    public void setScreenshot(String screenshot) {
        this.screenshot = screenshot;
    }

    public String getExamDescription() {
        return examDescription;
    }

    public void setExamDescription(String examDescription) {
        this.examDescription = examDescription;
    }
}
