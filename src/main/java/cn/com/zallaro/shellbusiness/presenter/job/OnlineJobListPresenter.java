/*
 * Loads one page of published online tasks, optionally filtered by task state, and changes a
 * single task's state. Both go through BaseApiRequest, and the results are passed to
 * OnlineJobListContract.View. The list response goes through two Gson passes so that its elements
 * come out as OnlineJobInfoBean.
 */
package cn.com.zallaro.shellbusiness.presenter.job;

import android.text.TextUtils;

import cn.com.zallaro.shellbusiness.api.BaseApiRequest;
import cn.com.zallaro.shellbusiness.api.BaseCallback;
import cn.com.zallaro.shellbusiness.api.ErrorTyp;
import cn.com.zallaro.shellbusiness.bean.BasePageBean;
import cn.com.zallaro.shellbusiness.bean.online.OnlineJobInfoBean;
import cn.com.zallaro.shellbusiness.contract.OnlineJobListContract;
import cn.com.zallaro.ytlibrary.util.StringUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlineJobListPresenter {

    private OnlineJobListContract.View view;

    public OnlineJobListPresenter(OnlineJobListContract.View view) {
        this.view = view;
    }

    /**
     * All values are sent as strings; for example, queryTab 2, pageIndex 1 and pageSize 10 become
     * "2", "1" and "10". taskState is added only when TextUtils.isEmpty is false, meaning it is
     * neither null nor of length 0.
     */
    public void loadPublishedTasks(int queryTab, String taskState, int pageIndex, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("queryTab", queryTab + "");
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        if (!TextUtils.isEmpty(taskState)) {
            params.put("taskState", taskState);
        }
        BaseApiRequest.getInstance().get("onlinetask/info/queryPublishedTasks", params, new BaseCallback() {

            @Override
            public void responseData(String response) {
                // A blank response produces showJobList(null) rather than an empty list, so the
                // view has to handle null.
                if (StringUtils.isBlank(response)) {
                    view.showJobList(null);
                    return;
                }
                Gson gson = new Gson();
                // Parsing with the raw BasePageBean class loses the element type, so Gson fills
                // the list with its generic map objects. The list is therefore serialized again
                // and reparsed with a TypeToken to get typed OnlineJobInfoBean elements.
                BasePageBean<OnlineJobInfoBean> pageBean = gson.fromJson(response, BasePageBean.class);
                List<OnlineJobInfoBean> list = gson.fromJson(gson.toJson(pageBean.getList()), new TypeToken<List<OnlineJobInfoBean>>(){}.getType());
                view.showJobList(list);
            }

            @Override
            public void error(ErrorTyp errorType) {
                // If the view has no context any more, the method returns without trying to
                // dismiss anything.
                if (view.getAppContext() == null) {
                    return;
                }
                view.getAppContext().dismiss();

            }
        });
    }

    /**
     * action is final so the anonymous callback can read it. A successful reply hands that same
     * action back to the view, the response body is ignored, and errors are ignored.
     */
    public void changeTaskState(String taskId,final String action) {
        Map<String, String> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("action", action + "");
        BaseApiRequest.getInstance().post("onlinetask/info/changeTaskState", params, new BaseCallback() {
            @Override
            public void responseData(String response) {
                view.handlerChange(action);
            }

            @Override
            public void error(ErrorTyp errorType) {

            }
        });
    }

}
