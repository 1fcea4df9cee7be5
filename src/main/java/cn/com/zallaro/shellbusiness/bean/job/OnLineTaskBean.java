/*
 * Holds one online task as a mutable bean whose String fields start as empty strings, so most
 * getters return "" rather than null until a setter stores null. A few getters reshape data on the
 * way out: the end time falls back to the millisecond field, the submit time limit loses any
 * fractional part, and the publish time comes back as text. doTransformMap flattens the main
 * fields into a string map with the steps list as JSON. copy pulls a subset of fields from another
 * instance and turns its millisecond end time into a yyyy-MM-dd string.
 */
package cn.com.zallaro.shellbusiness.bean.job;

import cn.com.zallaro.shellbusiness.bean.BaseBean;
import cn.com.zallaro.shellbusiness.bean.online.OnlineStepBean;
import cn.com.zallaro.ytlibrary.util.DateUtils;
import cn.com.zallaro.ytlibrary.util.StringUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnLineTaskBean implements BaseBean {

    private String taskId = "";// 任务Id
    private String taskType = "";// 任务类型
    private String taskName = "";// 任务名称
    private int taskNum;// 任务数量
    private String taskPrice = "";// 任务价格
    /**
     * Defaults to "0", not "", so a fresh bean sends "0" for this key from doTransformMap.
     */
    private String deviceRequired = "0";// 是否需要验机
    private String reviewTime = "";// 审核时间
    private String endTime = "";// 任务结束时间
    private String description = "";// 任务描述
    private String submitArchivalRequired = "";// 是否需要提交存档
    private String submitScreenshotRequired = "";// 是否需要提交截图
    private String province = "";// 省名称
    private String city = "";// 市名称
    private String area = "";// 区名称
    /**
     * Starts as an empty list, so doTransformMap serializes a fresh bean's steps as "[]" rather
     * than "null". setSteps stores whatever list it is given, without copying it.
     */
    private List<OnlineStepBean> steps = new ArrayList<>();
    private String submitTimeLimit = "";
    /**
     * Millisecond end time, read by getEndTime when the text end time is blank and by copy to
     * rebuild the text end time.
     */
    private long endTimeMills;

    private int remainingNum;
    private String submitEndTimeMills;
    private String examEndTimeMills;
    private long publishTimeMills;
    private String taskIcon;
    /**
     * Left null until set, like taskIcon, operLogs and the two String millisecond fields, unlike
     * the String fields above that start as "".
     */
    private Map<String, String> statistics;

    private List<OnlineTaskOperLogBean> operLogs;
    private int tastState;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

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

    public int getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    public String getTaskPrice() {
        return taskPrice;
    }

    public void setTaskPrice(String taskPrice) {
        this.taskPrice = taskPrice;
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

    public String getEndTime() {
        // A long concatenated with "" gives its decimal digits, so when endTime is blank the
        // millisecond value is returned as text instead, for example "0" for a bean whose
        // endTimeMills was never set.
        if (StringUtils.isBlank(endTime) && !StringUtils.isBlank(endTimeMills + "")) {
            return endTimeMills + "";
        }
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSubmitArchivalRequired() {
        return submitArchivalRequired;
    }

    public void setSubmitArchivalRequired(String submitArchivalRequired) {
        this.submitArchivalRequired = submitArchivalRequired;
    }

    public String getSubmitScreenshotRequired() {
        return submitScreenshotRequired;
    }

    public void setSubmitScreenshotRequired(String submitScreenshotRequired) {
        this.submitScreenshotRequired = submitScreenshotRequired;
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

    public List<OnlineStepBean> getSteps() {
        return steps;
    }

    public void setSteps(List<OnlineStepBean> steps) {
        this.steps = steps;
    }

    public String getSubmitTimeLimit() {
        // Drops everything from the first dot on, so "48.0" becomes "48", while ".5" becomes ""
        // because split keeps the leading empty piece. The stored field keeps the dot, and
        // toString and doTransformMap use that stored form.
        if (submitTimeLimit.contains(".")) {
            return submitTimeLimit.split("\\.")[0];
        }
        return submitTimeLimit;
    }

    public void setSubmitTimeLimit(String submitTimeLimit) {
        this.submitTimeLimit = submitTimeLimit;
    }

    public long getEndTimeMills() {
        return endTimeMills;
    }

    public void setEndTimeMills(long endTimeMills) {
        this.endTimeMills = endTimeMills;
    }

    public int getRemainingNum() {
        return remainingNum;
    }

    public void setRemainingNum(int remainingNum) {
        this.remainingNum = remainingNum;
    }

    public String getSubmitEndTimeMills() {
        return submitEndTimeMills;
    }

    public void setSubmitEndTimeMills(String submitEndTimeMills) {
        this.submitEndTimeMills = submitEndTimeMills;
    }

    public String getExamEndTimeMills() {
        return examEndTimeMills;
    }

    public void setExamEndTimeMills(String examEndTimeMills) {
        this.examEndTimeMills = examEndTimeMills;
    }

    /**
     * Returns the long as its decimal string, for example "0" when never set, while the setter
     * still takes a long.
     */
    public String getPublishTimeMills() {
        return publishTimeMills + "";
    }

    public void setPublishTimeMills(long publishTimeMills) {
        this.publishTimeMills = publishTimeMills;
    }

    public String getTaskIcon() {
        return taskIcon;
    }

    public void setTaskIcon(String taskIcon) {
        this.taskIcon = taskIcon;
    }

    public Map<String, String> getStatistics()

    {
        return statistics;
    }

    public void setStatistics(Map<String, String> statistics) {
        this.statistics = statistics;
    }

    public List<OnlineTaskOperLogBean> getOperLogs() {
        return operLogs;
    }

    public void setOperLogs(List<OnlineTaskOperLogBean> operLogs) {
        this.operLogs = operLogs;
    }

    public int getTastState() {
        return tastState;
    }

    public void setTastState(int tastState) {
        this.tastState = tastState;
    }

    @Override
    public String toString() {
        // Prints only the fields up to submitTimeLimit; the millisecond, count, icon, statistics,
        // log and state fields are not included.
        return "OnLineTaskBean{" +
                "taskId='" + taskId + '\'' +
                ", taskType='" + taskType + '\'' +
                ", taskName='" + taskName + '\'' +
                ", taskNum=" + taskNum +
                ", taskPrice='" + taskPrice + '\'' +
                ", deviceRequired='" + deviceRequired + '\'' +
                ", reviewTime='" + reviewTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", description='" + description + '\'' +
                ", submitArchivalRequired='" + submitArchivalRequired + '\'' +
                ", submitScreenshotRequired='" + submitScreenshotRequired + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", area='" + area + '\'' +
                ", steps=" + steps +
                ", submitTimeLimit='" + submitTimeLimit + '\'' +
                '}';
    }

    /**
     * Builds a new HashMap on every call, with numbers turned into decimal strings, for example
     * taskNum 5 as "5". Fields after submitTimeLimit are left out, and endTime is the raw field,
     * not the getEndTime fallback.
     */
    public Map<String, String> doTransformMap() {
        Map<String, String> resMap = new HashMap<String, String>();
        resMap.put("taskId", taskId);
        resMap.put("taskType", taskType);
        resMap.put("taskName", taskName);
        resMap.put("taskNum", taskNum + "");
        resMap.put("taskPrice", taskPrice);
        resMap.put("deviceRequired", deviceRequired);
        resMap.put("reviewTime", reviewTime);
        resMap.put("endTime", endTime);
        resMap.put("description", description);
        resMap.put("submitArchivalRequired", submitArchivalRequired);
        resMap.put("submitScreenshotRequired", submitScreenshotRequired);
        // Province is the only key added just when non-blank, so receivers get no province key at
        // all for an empty value, while empty city and area are still sent.
        if (!StringUtils.isBlank(province)) {
            resMap.put("province", province);
        }
        resMap.put("city", city);
        resMap.put("area", area);
        // Steps go in as one JSON array string, produced by a new Gson instance on each call.
        resMap.put("steps", new Gson().toJson(steps));
        resMap.put("submitTimeLimit", submitTimeLimit);

        return resMap;
    }

    /**
     * Overwrites thirteen fields of this bean through taskBean's getters, so taskBean must not be
     * null. Location, counters, timestamps, statistics and logs are left as they were, and values
     * read through reshaping getters arrive already reshaped.
     */
    public void copy(OnLineTaskBean taskBean) {
        setTaskId(taskBean.getTaskId());
        setDescription(taskBean.getDescription());
        // The end time is rebuilt from the source's milliseconds rather than from its endTime
        // text, formatted by DateUtils with the pattern yyyy-MM-dd.
        setEndTime(DateUtils.formatTimestampString(taskBean.getEndTimeMills() + "", "yyyy-MM-dd"));
        setSubmitArchivalRequired(taskBean.getSubmitArchivalRequired());
        // Both beans share the same list object after this call, so adding a step to one also
        // changes the other.
        setSteps(taskBean.getSteps());
        setDeviceRequired(taskBean.getDeviceRequired());
        setReviewTime(taskBean.getReviewTime());
        setSubmitScreenshotRequired(taskBean.getSubmitScreenshotRequired());
        setTaskName(taskBean.getTaskName());
        // Passes through the trimming getter, so a source value of "48.0" is stored here as "48".
        setSubmitTimeLimit(taskBean.getSubmitTimeLimit());
        setTaskNum(taskBean.getTaskNum());
        setTaskType(taskBean.getTaskType());
        setTaskPrice(taskBean.getTaskPrice());
    }
}
