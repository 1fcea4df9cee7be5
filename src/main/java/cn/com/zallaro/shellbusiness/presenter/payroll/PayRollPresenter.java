/*
 * Makes the payroll screen's requests: a paged pay-statistics list, a paged list of already-paid
 * records, the remaining balance, and a salary payment. Two of them use BaseApiRequest with a
 * string callback and fastjson parsing. The other two use ApiRequest's RxJava streams, with work
 * on an io thread and callbacks on the main thread. Only the paid-records call reports failure to
 * the view, by passing null.
 */
package cn.com.zallaro.shellbusiness.presenter.payroll;

import cn.com.zallaro.shellbusiness.api.ApiBean;
import cn.com.zallaro.shellbusiness.api.ApiRequest;
import cn.com.zallaro.shellbusiness.api.BaseApiRequest;
import cn.com.zallaro.shellbusiness.api.BaseCallback;
import cn.com.zallaro.shellbusiness.api.ErrorTyp;
import cn.com.zallaro.shellbusiness.bean.BasePageBean;
import cn.com.zallaro.shellbusiness.bean.payroll.PayRollBean;
import cn.com.zallaro.shellbusiness.contract.payroll.PayrollContract;
import cn.com.zallaro.shellbusiness.util.ApplicationUtil;
import cn.com.zallaro.ytlibrary.loading.LoadingObserver;
import cn.com.zallaro.ytlibrary.log.Logger2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayRollPresenter{

    private PayrollContract.View2 view;

    public PayRollPresenter(PayrollContract.View2 view) {
        this.view = view;
    }

    public void loadPayStats(String parttimeId, int pageIndex, int pageSize){
        // Every value goes in as a string, so pageIndex 2 and pageSize 20 become "2" and "20".
        Map<String, String> params = new HashMap<>();
        params.put("parttimeId", parttimeId);
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");
        BaseApiRequest.getInstance().get("pay/parttime/payStats", params, new BaseCallback() {
            @Override
            public void responseData(String response) {
                // Parsing into the raw BasePageBean class leaves the list elements as generic JSON
                // objects. The list is therefore written back to JSON text and parsed again as
                // PayRollBean items.
                BasePageBean<PayRollBean> basePageBean = JSON.parseObject(response, BasePageBean.class);
                List<PayRollBean> payRollList = JSON.parseArray(JSON.toJSONString(basePageBean.getList()), PayRollBean.class);
                // The page info from the first parse and the typed list from the second go to the
                // view together.
                view.showPayStats(basePageBean.getPage(), payRollList);
            }

            @Override
            public void error(ErrorTyp errorType) {

            }
        });
    }

    public void loadHasPayRollList(String partId, int pageCurr, int pageSize){
        ApiRequest.getInstance().getHasPayRoll(partId, pageCurr, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<ApiBean<BasePageBean<PayRollBean>>>() {
                    @Override
                    public void onSuccess(ApiBean<BasePageBean<PayRollBean>> basePageBeanApiBean) {
                        // A non-zero code and a thrown error both give the view null, so
                        // showHasPayRollList must accept a null page.
                        if(basePageBeanApiBean.getCode() == 0){
                            view.showHasPayRollList(basePageBeanApiBean.getData());
                        }else{
                            view.showHasPayRollList(null);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        view.showHasPayRollList(null);
                        Logger2.logDebug(throwable.toString());
                    }
                });
    }

    /**
     * Reads the remaining balance under "surplus" and passes it to setIntText on the shared
     * ApplicationUtil. The view is not called, and failures are ignored.
     */
    public void loadSurplus(String partTimeId){
        ApiRequest.getInstance().getSuplus(partTimeId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<ApiBean<Map<String, String>>>() {
                    @Override
                    public void onSuccess(ApiBean<Map<String, String>> mapApiBean) {
                        if(mapApiBean.getCode() == 0){
                            ApplicationUtil.getInstance().setIntText(mapApiBean.getData().get("surplus"));
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                });
    }

    public void paySalary(Map<String, String> params){
        BaseApiRequest.getInstance().post("pay/order/pays", params, new BaseCallback() {
            @Override
            public void responseData(String response) {
                JSONObject data = JSON.parseObject(response);
                // The response object is passed on as its backing map, so the view reads the
                // payment result by key rather than through a typed bean.
                view.paySalarySuccess(data.getInnerMap());
            }

            @Override
            public void error(ErrorTyp errorType) {

            }
        });
    }
}
