/*
 * Mutable settlement line with a getter and a setter for each field. Setters accept any value.
 */
package cn.com.zallaro.shellbusiness.bean.payroll;

import cn.com.zallaro.shellbusiness.bean.BaseBean;

/**
 * One worker's line of a settlement: sign-in count and money in cents.
 */
public class PayInfoDetailBean implements BaseBean {
    private String userName;
    private int signTimes;
    /**
     * money is a String of cents: "1250" stands for 12.50 once divided by 100. The field is never
     * parsed here.
     */
    private String money;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getSignTimes() {
        return signTimes;
    }

    public void setSignTimes(int signTimes) {
        this.signTimes = signTimes;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
