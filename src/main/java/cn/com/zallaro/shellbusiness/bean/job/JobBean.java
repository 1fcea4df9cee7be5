/*
 * Mutable holder for one job row. Every field has a matching getter and setter, and the implicit
 * no-argument constructor starts each String as null and each int as 0, so a caller can fill it
 * one field at a time.
 */
package cn.com.zallaro.shellbusiness.bean.job;

import java.io.Serializable;

/**
 * One part-time job in the job-management lists.
 */
public class JobBean implements Serializable {

    private String parttimeId;
    private String name;
    private String jobName;
    /**
     * companyPic is stored as plain text, and nothing checks that it is a valid address.
     */
    private String companyPic;
    private String area;
    private String createTime;
    /**
     * money is text rather than a number, so any sum or comparison needs parsing first. payUnit is
     * a separate int code, and its values are not defined in this class.
     */
    private String money;
    private int payUnit;
    /**
     * state is an int code with no constants in this class, and a new instance starts at 0.
     */
    private int state;
    /**
     * The three counters are plain ints with no bounds check; their setters keep any value passed,
     * negatives included.
     */
    private int enrollNum;
    private int adviceNum;
    private int balanceNum;

    public String getParttimeId() {
        return parttimeId;
    }

    public void setParttimeId(String parttimeId) {
        this.parttimeId = parttimeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getCompanyPic() {
        return companyPic;
    }

    public void setCompanyPic(String companyPic) {
        this.companyPic = companyPic;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getPayUnit() {
        return payUnit;
    }

    public void setPayUnit(int payUnit) {
        this.payUnit = payUnit;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getEnrollNum() {
        return enrollNum;
    }

    public void setEnrollNum(int enrollNum) {
        this.enrollNum = enrollNum;
    }

    public int getAdviceNum() {
        return adviceNum;
    }

    public void setAdviceNum(int adviceNum) {
        this.adviceNum = adviceNum;
    }

    public int getBalanceNum() {
        return balanceNum;
    }

    public void setBalanceNum(int balanceNum) {
        this.balanceNum = balanceNum;
    }
}
