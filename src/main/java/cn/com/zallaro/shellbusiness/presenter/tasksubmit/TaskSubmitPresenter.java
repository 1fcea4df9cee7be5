/*
 * Reads the details of one task submission and sends an audit decision for it, reporting both to
 * the online task view. Submission details are parsed with Gson straight into
 * OnlineTaskSubmitInfoBean. The audit posts the decision and, on any reply, updates the view's
 * task count. Errors from either request are not handled.
 */
package cn.com.zallaro.shellbusiness.presenter.tasksubmit;

import cn.com.zallaro.shellbusiness.api.BaseApiRequest;
import cn.com.zallaro.shellbusiness.api.BaseCallback;
import cn.com.zallaro.shellbusiness.api.ErrorTyp;
import cn.com.zallaro.shellbusiness.bean.task.OnlineTaskSubmitInfoBean;
import cn.com.zallaro.shellbusiness.contract.task.OnlineTaskContract;
import cn.com.zallaro.ytlibrary.util.StringUtils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class TaskSubmitPresenter {

    private OnlineTaskContract.View2 view;

    public TaskSubmitPresenter(OnlineTaskContract.View2 view) {
        this.view = view;
    }

    /**
     * 获取任务提交的详细信息
     */
    public void loadSubmitInfo(String submitId) {
        Map<String, String> param = new HashMap<>();
        param.put("submitId", submitId);
        BaseApiRequest.getInstance().get("onlinetask/submit/getSubmitInfo", param, new BaseCallback() {
            @Override
            public void responseData(String data) {
                // The whole body is mapped onto the bean and passed to the view without checks.
                OnlineTaskSubmitInfoBean submitTask = new Gson().fromJson(data, OnlineTaskSubmitInfoBean.class);
                view.showTaskSubmitInfo(submitTask);
            }

            @Override
            public void error(ErrorTyp errorTyp) {

            }
        });
    }

    public void auditSubmit(String submitId, String pass, String description) {
        Map<String, String> param = new HashMap<>();
        // The submission id goes out under the key takeId, alongside examState and examDescription
        // as the caller gave them.
        param.put("takeId", submitId);
        param.put("examState", pass);
        param.put("examDescription", description);
        BaseApiRequest.getInstance().post("onlinetask/submit/auditSubmit", param, new BaseCallback() {
            @Override
            public void responseData(String data) {
                // The reply body is not read. The view gets 1 when a non-blank description was
                // sent and 0 otherwise, e.g. an empty description gives 0.
                view.showTaskCount(!StringUtils.isBlank(description) ? 1 : 0);
            }

            @Override
            public void error(ErrorTyp errorTyp) {

            }
        });
    }
}
