/*
 * Mutable pay item with a getter and a setter for each field, plus a toString that prints all
 * three values.
 */
package cn.com.zallaro.shellbusiness.bean.payroll;

import cn.com.zallaro.shellbusiness.bean.BaseBean;

/**
 * One worker's pay item sent with a salary payment; money is in cents.
 */
public class PayRollUserDto implements BaseBean {
    private String userId;
    private String money;
    private String remark;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * String concatenation prints a null field as the word null, for example
     * PayRollUserDto{userId='u1', money='1250', remark='null'}.
     */
    @Override
    public String toString() {
        return "PayRollUserDto{userId='" + userId + "', money='" + money + "', remark='" + remark + "'}";
    }
}
