/*
 * Read-only record of one worker's online-task submission, with the take id, content, screenshot
 * and exam description held as strings. It has no setters or constructor, so only deserialization
 * or reflection can fill its fields.
 */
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

    public String getContent() {
        return content;
    }

    public String getScreenshot() {
        return screenshot;
    }

    public String getExamDescription() {
        return examDescription;
    }
}
