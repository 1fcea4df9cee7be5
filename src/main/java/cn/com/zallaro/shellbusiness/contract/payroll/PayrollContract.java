/*
 * Declares view callbacks for payroll: a paged bean of payroll entries, a total page count with a
 * plain list, and a string-keyed map of untyped values.
 */
package cn.com.zallaro.shellbusiness.contract.payroll;

import cn.com.zallaro.shellbusiness.bean.BasePageBean;
import cn.com.zallaro.shellbusiness.bean.payroll.PayRollBean;
import cn.com.zallaro.ytlibrary.base.BaseView;

import java.util.List;
import java.util.Map;

/**
 * 工资单接口
 */

public class PayrollContract {

    public interface View2 extends BaseView {

        void showHasPayRollList(BasePageBean<PayRollBean> payRollList);

        void showPayStats(int totalPage, List<PayRollBean> payRollList);

        void paySalarySuccess(Map<String, Object> data);

    }

}
