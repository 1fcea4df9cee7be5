/*
 * Holds one day's sign-in entry for pay-roll detail: a millisecond sign date, a whole-number
 * salary and a sign state code, each passed through its accessors unchanged.
 */
package cn.com.zallaro.shellbusiness.bean.payroll;

public class PayRollDetailBean {
    //签到日期毫秒
    private long signTime;
    //薪资
    private int salary;
    //签到状态
    private int signState;

    public long getSignTime() {
        return signTime;
    }

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }

    public int getSalary() {
        return salary;
    }

    public void setSalary(int salary) {
        this.salary = salary;
    }

    public int getSignState() {
        return signState;
    }

    public void setSignState(int signState) {
        this.signState = signState;
    }
}
