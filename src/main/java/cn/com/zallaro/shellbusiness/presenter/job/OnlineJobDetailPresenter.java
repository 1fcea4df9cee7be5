/*
 * Publishes an online task and loads one task's details through BaseApiRequest. It decodes each
 * response with Gson into OnlineResultBean or OnLineTaskBean and passes the result to
 * OnlineJobContract.View2. publishTask sends the caller's map as it is, while getTaskInfo builds a
 * map that holds only "taskId".
 */
package cn.com.zallaro.shellbusiness.presenter.job;

import cn.com.zallaro.shellbusiness.api.BaseApiRequest;
import cn.com.zallaro.shellbusiness.api.BaseCallback;
import cn.com.zallaro.shellbusiness.api.ErrorTyp;
import cn.com.zallaro.shellbusiness.bean.job.OnLineTaskBean;
import cn.com.zallaro.shellbusiness.bean.job.OnlineResultBean;
import cn.com.zallaro.shellbusiness.contract.OnlineJobContract;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class OnlineJobDetailPresenter {

    private OnlineJobContract.View2 view;

    public OnlineJobDetailPresenter(OnlineJobContract.View2 view) {
        this.view = view;
    }

    public void publishTask(Map<String, String> params) {
        BaseApiRequest.getInstance().post("onlinetask/info/publish", params, new BaseCallback() {

            @Override
            public void responseData(String response) {
                // The publish reply is decoded in full into OnlineResultBean and handed to the
                // view. No response code is checked here.
                OnlineResultBean onlineResultBean = new Gson().fromJson(response, OnlineResultBean.class);
                view.showOnlineResult(onlineResultBean);
            }

            @Override
            public void error(ErrorTyp errorType) {
                // A publish failure only closes loading through the view context, and no result is
                // passed to the view.
                view.getAppContext().dismiss();

            }
        });
    }

    public void getTaskInfo(String taskId) {
        Map<String, String> params = new HashMap<>();
        params.put("taskId", taskId);
        BaseApiRequest.getInstance().get("onlinetask/info/getTaskInfo", params, new BaseCallback() {
            @Override
            public void responseData(String response) {
                // The task details are the entire response body, decoded directly into
                // OnLineTaskBean.
                OnLineTaskBean  onLineTaskBean = new Gson().fromJson(response, OnLineTaskBean.class);
                view.showOnlineTask(onLineTaskBean);
            }

            // Errors are ignored here, so the view keeps whatever it showed before.
            @Override
            public void error(ErrorTyp errorType) {

            }
        });
    }

}
