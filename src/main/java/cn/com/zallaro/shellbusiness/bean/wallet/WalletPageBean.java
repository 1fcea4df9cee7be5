/*
 * Generic read-only page of a paged wallet answer, where T is the row type of list so one class
 * serves any bill type. Money values stay strings and page and numberTimes are ints, and there are
 * no setters, so fields come only from reflection-based filling.
 */
package cn.com.zallaro.shellbusiness.bean.wallet;

import java.util.List;

/**
 * One page of wallet bills, with the wallet balance and the withdrawal settings.
 */
public class WalletPageBean<T> {

    private int page;
    private String totalSum;
    private String withdrawMax;
    private String withdrawMin;
    private int numberTimes;
    private List<T> list;

    public int getPage() {
        return page;
    }

    public String getTotalSum() {
        return totalSum;
    }

    public String getWithdrawMax() {
        return withdrawMax;
    }

    public String getWithdrawMin() {
        return withdrawMin;
    }

    public int getNumberTimes() {
        return numberTimes;
    }

    public List<T> getList() {
        return list;
    }
}
