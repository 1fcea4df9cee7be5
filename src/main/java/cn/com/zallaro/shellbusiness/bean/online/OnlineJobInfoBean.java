/*
 * Holds one online task as received, mostly as strings passed through plain accessors. Three count
 * getters turn their stored text into whole numbers, and the two time getters hand back their
 * millisecond longs as decimal text. For those time fields the getter and setter types differ:
 * callers pass longs in and get strings out.
 */
package cn.com.zallaro.shellbusiness.bean.online;

import cn.com.zallaro.shellbusiness.bean.BaseBean;
import cn.com.zallaro.ytlibrary.util.NumberUtils;

/**
 * <p>Description: 线上任务 </>
 */
public class OnlineJobInfoBean implements BaseBean {
    private String taskType;
    private String taskName;
    private String taskNum;
    /**
     * Kept as received text; no numeric conversion is applied here, unlike taskNum.
     */
    private String taskPrice;
    private String taskState;
    private String province;
    private String city;
    private String area;
    private String deviceRequired;
    private String reviewTime;
    /**
     * Milliseconds stored as a long; when never set, getEndTimeMills returns "0".
     */
    private long endTimeMills;
    private long publishTimeMills;
    private String id;
    private String remainingNum;
    private String taskIcon;
    private String waitingExamNum;
    private String submitTimeLimit;

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskNum() {
        // Parses the stored text with NumberUtils.parseDouble, passing 0 as the fallback argument,
        // then truncates toward zero and converts back to text. For example "12.7" gives "12" and
        // "-3.9" gives "-3", and the cast clamps values beyond int range to the int limits.
        return (int) NumberUtils.parseDouble(taskNum, 0) + "";
    }

    public void setTaskNum(String taskNum) {
        this.taskNum = taskNum;
    }

    public String getTaskPrice() {
        return taskPrice;
    }

    public void setTaskPrice(String taskPrice) {
        this.taskPrice = taskPrice;
    }

    public String getTaskState() {
        return taskState;
    }

    public void setTaskState(String taskState) {
        this.taskState = taskState;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDeviceRequired() {
        return deviceRequired;
    }

    public void setDeviceRequired(String deviceRequired) {
        this.deviceRequired = deviceRequired;
    }

    public String getReviewTime() {
        return reviewTime;
    }

    public void setReviewTime(String reviewTime) {
        this.reviewTime = reviewTime;
    }

    public String getEndTimeMills() {
        return endTimeMills + "";
    }

    public void setEndTimeMills(long endTimeMills) {
        this.endTimeMills = endTimeMills;
    }

    public String getPublishTimeMills() {
        return publishTimeMills + "";
    }

    public void setPublishTimeMills(long publishTimeMills) {
        this.publishTimeMills = publishTimeMills;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemainingNum() {
        // Same parse-and-truncate path as getTaskNum, so "5.0" is shown as "5".
        return (int) NumberUtils.parseDouble(remainingNum, 0) + "";
    }

    public void setRemainingNum(String remainingNum) {
        this.remainingNum = remainingNum;
    }

    public String getTaskIcon() {
        return taskIcon;
    }

    public void setTaskIcon(String taskIcon) {
        this.taskIcon = taskIcon;
    }

    public String getWaitingExamNum() {
        // Same conversion as getTaskNum; the stored text is left untouched, and only the returned
        // text is a whole number.
        return (int) NumberUtils.parseDouble(waitingExamNum, 0) + "";
    }

    public void setWaitingExamNum(String waitingExamNum) {
        this.waitingExamNum = waitingExamNum;
    }

    /**
     * Returned exactly as stored, unlike the count fields, so decimal or non-numeric text passes
     * through unchanged.
     */
    public String getSubmitTimeLimit() {
        return submitTimeLimit;
    }

    public void setSubmitTimeLimit(String submitTimeLimit) {
        this.submitTimeLimit = submitTimeLimit;
    }
}
