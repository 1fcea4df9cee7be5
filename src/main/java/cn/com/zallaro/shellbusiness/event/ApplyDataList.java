/*
 * Pairs a list of ApplyDataBean items with a separate int total; both are fixed at construction
 * and only read back through getters.
 */
package cn.com.zallaro.shellbusiness.event;

import cn.com.zallaro.shellbusiness.bean.manager.ApplyDataBean;

import java.util.List;

public class ApplyDataList {
    private List<ApplyDataBean> applies;
    private int total;

    public List<ApplyDataBean> getApplies() {
        return applies;
    }

    public int getTotal() {
        return total;
    }

    public ApplyDataList(List<ApplyDataBean> applies, int total) {
        this.applies = applies;
        this.total = total;
    }
}
