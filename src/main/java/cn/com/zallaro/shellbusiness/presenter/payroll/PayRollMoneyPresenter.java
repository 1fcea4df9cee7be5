/*
 * Posts the caller's parameters to the user pay-statistics endpoint and shows the parsed rows. The
 * response body is read as a JSON object, and its "list" field is parsed again into
 * PayRollMoneyBean items. On an error callback the view clears its pay data instead.
 */
package cn.com.zallaro.shellbusiness.presenter.payroll;

import cn.com.zallaro.shellbusiness.api.BaseApiRequest;
import cn.com.zallaro.shellbusiness.api.BaseCallback;
import cn.com.zallaro.shellbusiness.api.ErrorTyp;
import cn.com.zallaro.shellbusiness.bean.payroll.PayRollMoneyBean;
import cn.com.zallaro.shellbusiness.contract.payroll.PayMoneyContract;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

public class PayRollMoneyPresenter{

    private PayMoneyContract.View2 view;

    public PayRollMoneyPresenter(PayMoneyContract.View2 view) {
        this.view = view;
    }

    public void loadUserPayStats(Map<String, String> params){
        BaseApiRequest.getInstance().post("pay/parttime/userPayStats", params, new BaseCallback() {
            @Override
            public void responseData(String response) {
                JSONObject data = JSON.parseObject(response);
                // The list is read as text with getString and parsed a second time, which produces
                // typed PayRollMoneyBean objects.
                List<PayRollMoneyBean> list = JSON.parseArray(data.getString("list"), PayRollMoneyBean.class);
                view.showPayMoney(list);
            }

            @Override
            public void error(ErrorTyp errorType) {
                view.clearPayMoney();
            }
        });
    }
}
