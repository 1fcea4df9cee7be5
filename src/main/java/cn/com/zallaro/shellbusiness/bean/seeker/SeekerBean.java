/*
 * Holds one job seeker's profile as received. Fields pass through plain accessors with two
 * exceptions. Age is stored as text but read back as an int. The real-name flag is a bare int code
 * with no mapping here.
 */
package cn.com.zallaro.shellbusiness.bean.seeker;

import cn.com.zallaro.shellbusiness.bean.BaseBean;
import cn.com.zallaro.ytlibrary.util.NumberUtils;

public class SeekerBean implements BaseBean {
    private String userId;
    private String userName;
    private String userPhoto;
    private String userSexCN;
    private String userAge;
    //接单次数
    private String jobTimes;
    //最后登录时间
    private String lastLoginTime;
    //意向领域
    private String intentArea;
    //是否为实名证件
    private int isIdentity;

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

    public String getUserSexCN() {
        return userSexCN;
    }

    public void setUserSexCN(String userSexCN) {
        this.userSexCN = userSexCN;
    }

    /**
     * Parses the text with NumberUtils.parseDouble, passing 0 as the fallback argument, then
     * truncates toward zero, so "25.9" gives 25.
     */
    public int getUserAge() {
        return (int) NumberUtils.parseDouble(userAge, 0);
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public String getJobTimes() {
        // Returned as stored text, unlike userAge, so callers doing arithmetic must parse it
        // themselves.
        return jobTimes;
    }

    public void setJobTimes(String jobTimes) {
        this.jobTimes = jobTimes;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getIntentArea() {
        return intentArea;
    }

    public void setIntentArea(String intentArea) {
        this.intentArea = intentArea;
    }

    public int getIsIdentity() {
        // Returned as the raw int; which values mean a verified identity is not decided here.
        return isIdentity;
    }

    public void setIsIdentity(int isIdentity) {
        this.isIdentity = isIdentity;
    }
}
