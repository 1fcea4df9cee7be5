/*
 * Carries a salary total and the selected beans. PayRollListAdapter passes its own live list, so
 * later selection changes show through getSelected.
 */
package cn.com.zallaro.shellbusiness.modular.payroll.event;

import cn.com.zallaro.shellbusiness.bean.payroll.PayRollBean;

import java.util.List;

public class SelectionChangeEvent {
    private double total;
    private List<PayRollBean> selected;

    public SelectionChangeEvent(double total, List<PayRollBean> selected) {
        this.total = total;
        this.selected = selected;
    }

    public double getTotal() {
        return total;
    }

    public List<PayRollBean> getSelected() {
        return selected;
    }
}
