/*
 * Holds one worker's pay-roll summary as received. Most fields pass through plain accessors.
 * Salary and payAmount are stored as text but read back as doubles, so their getter and setter
 * types differ: callers set strings but get numbers.
 */
package cn.com.zallaro.shellbusiness.bean.payroll;

import cn.com.zallaro.ytlibrary.util.NumberUtils;

import java.io.Serializable;

/**
 * <p>Description: 工资项</>
 */
public class PayRollBean implements Serializable {
    private String userId;
    private String userName;
    private String photoUrl;
    /**
     * Stored separately from userSex; nothing here converts one into the other or keeps them in
     * step.
     */
    private int sexCode;
    private int userSex;
    private int signTimes;
    private String salary;
    private int workingDurations;
    private int payTimes;
    private String payAmount;
    /**
     * The dates and the last pay time stay as raw strings; no parsing or format check happens
     * here.
     */
    private String lastBeginDate;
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

    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public int getSignTimes() {
        return signTimes;
    }

    public void setSignTimes(int signTimes) {
        this.signTimes = signTimes;
    }

    public double getSalary() {
        // Parses on every call rather than caching, so the result always reflects the last text
        // given to setSalary; 0 is passed as the fallback argument.
        return NumberUtils.parseDouble(salary, 0);
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public int getWorkingDurations() {
        return workingDurations;
    }

    public void setWorkingDurations(int workingDurations) {
        this.workingDurations = workingDurations;
    }

    public int getPayTimes() {
        return payTimes;
    }

    public void setPayTimes(int payTimes) {
        this.payTimes = payTimes;
    }

    public double getPayAmount() {
        // Same parse as getSalary with no truncation, so "12.5" is read back as 12.5 with its
        // fraction kept.
        return NumberUtils.parseDouble(payAmount, 0);
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getLastBeginDate() {
        return lastBeginDate;
    }

    public void setLastBeginDate(String lastBeginDate) {
        this.lastBeginDate = lastBeginDate;
    }

    public String getLastEndDate() {
        return lastEndDate;
    }

    public void setLastEndDate(String lastEndDate) {
        this.lastEndDate = lastEndDate;
    }

    public String getLastPayTime() {
        return lastPayTime;
    }

    public void setLastPayTime(String lastPayTime) {
        this.lastPayTime = lastPayTime;
    }

    public int getSexCode() {
        return sexCode;
    }

    public void setSexCode(int sexCode) {
        this.sexCode = sexCode;
    }
}
