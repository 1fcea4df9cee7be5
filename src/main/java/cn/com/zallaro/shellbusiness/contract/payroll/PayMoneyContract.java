/*
 * Declares view callbacks for payroll amounts: one receives a list of PayRollMoneyBean items, the
 * other takes no arguments.
 */
package cn.com.zallaro.shellbusiness.contract.payroll;

import cn.com.zallaro.shellbusiness.bean.payroll.PayRollMoneyBean;
import cn.com.zallaro.ytlibrary.base.BaseView;

import java.util.List;

/**
 * 工资金额接口
 */

public class PayMoneyContract {

    public interface View2 extends BaseView {

        void showPayMoney(List<PayRollMoneyBean> payMoneyList);

        void clearPayMoney();

    }

}
