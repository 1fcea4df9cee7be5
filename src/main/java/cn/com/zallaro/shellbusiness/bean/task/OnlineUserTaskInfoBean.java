/*
 * Holds one person who took a task, with the identifiers that link the person, the task, the
 * taking and the submission, plus the review state and three millisecond times. All fields go
 * through plain accessors with no conversion, so any countdown or state logic lives in callers.
 */
package cn.com.zallaro.shellbusiness.bean.task;

/**
 * <p>Description: 我的任务-接单人员 </>
 */
public class OnlineUserTaskInfoBean {
    private String userId;
    private String userName;
    private String userPhoto;
    /**
     * taskId, takeId and submitId are separate strings; nothing here checks that they belong
     * together.
     */
    private String taskId;
    private String takeId;
    private String submitId;
    /**
     * Kept as text, so callers compare state values as strings.
     */
    private String examState;
    private long submitTimeMills;
    private long examEndTimeMills;
    /**
     * Stored as given alongside examEndTimeMills; nothing here derives it from that field or from
     * the clock, so it does not tick down by itself.
     */
    private long examEndTimeCountDownMills;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTakeId() {
        return takeId;
    }

    public void setTakeId(String takeId) {
        this.takeId = takeId;
    }

    public String getSubmitId() {
        return submitId;
    }

    public void setSubmitId(String submitId) {
        this.submitId = submitId;
    }

    public String getExamState() {
        return examState;
    }

    public void setExamState(String examState) {
        this.examState = examState;
    }

    public long getSubmitTimeMills() {
        return submitTimeMills;
    }

    public void setSubmitTimeMills(long submitTimeMills) {
        this.submitTimeMills = submitTimeMills;
    }

    public long getExamEndTimeMills() {
        return examEndTimeMills;
    }

    public void setExamEndTimeMills(long examEndTimeMills) {
        this.examEndTimeMills = examEndTimeMills;
    }

    public long getExamEndTimeCountDownMills() {
        return examEndTimeCountDownMills;
    }

    public void setExamEndTimeCountDownMills(long examEndTimeCountDownMills) {
        this.examEndTimeCountDownMills = examEndTimeCountDownMills;
    }
}
