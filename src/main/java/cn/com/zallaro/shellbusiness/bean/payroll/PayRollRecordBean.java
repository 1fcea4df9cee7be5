/*
 * Mutable settlement record with a getter and a setter for each field; no setter checks its input.
 */
package cn.com.zallaro.shellbusiness.bean.payroll;

import cn.com.zallaro.shellbusiness.bean.BaseBean;

/**
 * One salary settlement of a job: when it was paid, its period, how many workers and the amount in cents.
 */
public class PayRollRecordBean implements BaseBean {
    private String payId;
    private String payTime;
    /**
     * beginDate and endDate are Strings, so nothing makes the start come before the end.
     */
    private String beginDate;
    private String endDate;
    private int userNum;
    /**
     * amount is text in cents, so "500000" means 5000.00, and parsing it is left to the caller.
     * userNum is set on its own, and nothing checks it against amount.
     */
    private String amount;

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getUserNum() {
        return userNum;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
