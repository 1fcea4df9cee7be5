/*
 * Mutable worker line. Most fields have both a getter and a setter, but sexCode and lastPayTime
 * can only be set and cannot be read back through a method.
 */
package cn.com.zallaro.shellbusiness.bean.payroll;

import java.io.Serializable;

/**
 * One worker's line in a pay settlement.
 */
public class PayRollMoneyBean implements Serializable {

    private String userId;
    private String userName;
    private String photoUrl;
    private int sexCode;
    /**
     * signTimes is an int that starts at 0, and its setter accepts any value, negatives included.
     */
    private int signTimes;
    /**
     * The period bounds and the last pay time are plain Strings, so no date format or order is
     * checked. lastDeginDate keeps that spelling in its accessors.
     */
    private String lastDeginDate;
    private String lastEndDate;
    private String lastPayTime;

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

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setSexCode(int sexCode) {
        this.sexCode = sexCode;
    }

    public int getSignTimes() {
        return signTimes;
    }

    public void setSignTimes(int signTimes) {
        this.signTimes = signTimes;
    }

    public String getLastDeginDate() {
        return lastDeginDate;
    }

    public void setLastDeginDate(String lastDeginDate) {
        this.lastDeginDate = lastDeginDate;
    }

    public String getLastEndDate() {
        return lastEndDate;
    }

    public void setLastEndDate(String lastEndDate) {
        this.lastEndDate = lastEndDate;
    }

    public void setLastPayTime(String lastPayTime) {
        this.lastPayTime = lastPayTime;
    }
}
