/*
 * Loads the paged job list and changes or deletes single jobs, reporting each outcome to the
 * JobContract view. The list request goes through BaseApiRequest, which returns raw JSON that is
 * parsed here. State updates and deletes use ApiRequest on the io scheduler, with results observed
 * on the main thread. For those two calls, code 0 triggers a view refresh, 10005 is passed over
 * silently and any other code shows the server message.
 */
package cn.com.zallaro.shellbusiness.presenter.company;

import android.app.Activity;

import cn.com.zallaro.shellbusiness.api.ApiBean;
import cn.com.zallaro.shellbusiness.api.ApiRequest;
import cn.com.zallaro.shellbusiness.api.BaseApiRequest;
import cn.com.zallaro.shellbusiness.api.BaseCallback;
import cn.com.zallaro.shellbusiness.api.ErrorTyp;
import cn.com.zallaro.shellbusiness.bean.BasePageBean;
import cn.com.zallaro.shellbusiness.bean.job.JobBean;
import cn.com.zallaro.shellbusiness.contract.company.JobContract;
import cn.com.zallaro.ytlibrary.loading.LoadingDialogManager;
import cn.com.zallaro.ytlibrary.loading.LoadingObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JobManagePresenter {

    private JobContract.View2 view;
    private Activity activity;

    public JobManagePresenter(JobContract.View2 view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    /**
     * 加载职位管理列表
     */
    public void loadJobList(String state, int pageIndex, int pageSize) {

        // All query values are sent as strings, e.g. pageIndex 2 and pageSize 20 become "2" and
        // "20".
        Map<String, String> params = new HashMap<>();
        params.put("state", state);
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");

        BaseApiRequest.getInstance().get("parttime/info/getJobManageList", params, new BaseCallback() {
            @Override
            public void responseData(String responseData) {

                BasePageBean basePageBean = JSON.parseObject(responseData, BasePageBean.class);

                // If the body parses to null, nothing is sent to the view, not even the page
                // count.
                if (null == basePageBean) {
                    return;
                }
                //总页数
                view.totalPage(basePageBean.getPage());
                // The page's list is generic, so it is re-serialized to JSON and parsed again to
                // get typed JobBean entries.
                List<JobBean> jobBeanList = JSON.parseArray(JSON.toJSONString(basePageBean.getList()), JobBean.class);

                view.showJobList(jobBeanList);

            }

            @Override
            public void error(ErrorTyp errorTyp) {
                // Network failures get their own error view; any other error shows a null list,
                // which the view must handle.
                if (errorTyp == ErrorTyp.NET_WORK_ERROR) {
                    view.showNetWorkErrorView();
                } else {
                    view.showJobList(null);
                }
            }
        });
    }

    /**
     * 修改工作状态
     */
    public void updateJobState2(String jobId, final int state) {

        // The loading dialog opened here is closed in both onSuccess and onFailure, so every
        // outcome dismisses it.
        LoadingDialogManager.show(view.getAppContext(), false);
        ApiRequest.getInstance().updateJobState(jobId, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<ApiBean>() {
                    @Override
                    public void onSuccess(ApiBean msg) {

                        LoadingDialogManager.dismiss();
                        if (msg.getCode() == 0) {
                            //刷新作业列表
                            view.updateJobList(state);
                        } else if (msg.getCode() != 10005) {
                            view.toast(msg.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                        LoadingDialogManager.dismiss();
                    }
                });
    }

    /**
     * 删除工作
     */
    public void deleteJob2(String partTimeId) {
        // Unlike updateJobState2, no loading dialog is shown for a delete, and failures are
        // ignored.
        ApiRequest.getInstance().deleteJob(partTimeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<ApiBean>() {
                    @Override
                    public void onSuccess(ApiBean msg) {

                        if (msg.getCode() == 0) {
                            view.deleteJob();
                        } else if (msg.getCode() != 10005) {
                            view.toast(msg.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                });
    }
}
