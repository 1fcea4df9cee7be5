/*
 * Fetches, for one task, a page of submissions filtered by a query tab, and the task's submission
 * counts, and passes them to the online user task view. Submission pages arrive as a BasePageBean
 * parsed with Gson. Its untyped list is re-serialized and parsed again into OnlineUserTaskInfoBean
 * items through a TypeToken. The statistics reply is read as a flat JSON object whose integer
 * fields become strings for the view.
 */
package cn.com.zallaro.shellbusiness.presenter.tasksubmit;

import cn.com.zallaro.shellbusiness.api.BaseApiRequest;
import cn.com.zallaro.shellbusiness.api.BaseCallback;
import cn.com.zallaro.shellbusiness.api.ErrorTyp;
import cn.com.zallaro.shellbusiness.bean.BasePageBean;
import cn.com.zallaro.shellbusiness.bean.task.OnlineUserTaskInfoBean;
import cn.com.zallaro.shellbusiness.contract.task.OnlineUserTaskContract;
import cn.com.zallaro.ytlibrary.util.StringUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskSubmitListPresenter {

    private OnlineUserTaskContract.View2 view;

    public TaskSubmitListPresenter(OnlineUserTaskContract.View2 view) {
        this.view = view;
    }

    /**
     * 加载在线任务提交信息
     */
    public void loadSubmitList(String taskId, int queryTab, int currPage, int pageSize) {
        final Map<String, String> param = new HashMap<>();
        param.put("taskId", taskId);
        param.put("queryTab", queryTab + "");
        param.put("pageIndex", currPage + "");
        param.put("pageSize", pageSize + "");
        BaseApiRequest.getInstance().post("onlinetask/submit/getSubmitList", param, new BaseCallback() {
            @Override
            public void responseData(String s) {
                // A blank body is passed on as a null list, so the view receives null rather than
                // an empty list.
                if (StringUtils.isBlank(s)) {
                    view.showUserTaskList(null);
                    return;
                }
                Gson gson = new Gson();
                BasePageBean pageBean = gson.fromJson(s, BasePageBean.class);
                // The TypeToken carries the generic element type, which a plain Class cannot
                // express after erasure.
                List<OnlineUserTaskInfoBean> taskInfoBeans = gson.fromJson(gson.toJson(pageBean.getList())
                        , new TypeToken<List<OnlineUserTaskInfoBean>>() {
                        }.getType());
                view.showUserTaskList(taskInfoBeans);
            }

            @Override
            public void error(ErrorTyp errorTyp) {
                // An error only dismisses the loading indicator; the list is not updated.
                view.getAppContext().dismiss();
            }
        });
    }

    /**
     * 加载任务详情
     */
    public void loadTaskStats(String taskId) {
        Map<String, String> param = new HashMap<>();
        param.put("taskId", taskId);
        BaseApiRequest.getInstance().get("onlinetask/take/taskStats", param, new BaseCallback() {
            @Override
            public void responseData(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    // Each count becomes a string, and a missing field reads as 0, e.g. a reply
                    // without auditingNum shows "0".
                    view.showTaskDetail(json.optInt("auditingNum", 0) + ""
                            , json.optInt("hasPassNum") + "", json.optInt("notPassNum") + ""
                            , json.optInt("remainingNum") + "", json.optInt("totalSubmitNum") + "");
                } catch (JSONException e) {
                    // A body that is not a JSON object is only printed, so the view keeps its
                    // previous values.
                    e.printStackTrace();
                }
            }

            // Request errors are ignored here.
            @Override
            public void error(ErrorTyp errorTyp) {

            }
        });
    }
}
