/*
 * Saves, drafts and loads part-time job info through BaseApiRequest and reports to
 * JobInfoContract.View2. A saved job clears the form and a saved draft refreshes it. A loaded
 * draft or job is decoded with Gson into JobInfoBean and shown.
 */
package cn.com.zallaro.shellbusiness.presenter.job;

import cn.com.zallaro.shellbusiness.api.BaseApiRequest;
import cn.com.zallaro.shellbusiness.api.BaseCallback;
import cn.com.zallaro.shellbusiness.api.ErrorTyp;
import cn.com.zallaro.shellbusiness.bean.job.JobInfoBean;
import cn.com.zallaro.shellbusiness.contract.JobInfoContract;
import cn.com.zallaro.ytlibrary.loading.LoadingDialogManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class ReleaseJobPresenter {

    private JobInfoContract.View2 view;

    public ReleaseJobPresenter(JobInfoContract.View2 view) {
        this.view = view;
    }

    /**
     * The caller's map is posted unchanged. Any successful reply clears the job info, and errors
     * are ignored.
     */
    public void saveJobInfo(Map<String, String> params) {
        BaseApiRequest.getInstance().post("parttime/info/saveJobInfo", params, new BaseCallback() {

            @Override
            public void responseData(String response) {
                view.clearJobInfo();
            }

            @Override
            public void error(ErrorTyp errorType) {
            }
        });
    }

    public void saveDraft(Map<String, String> params) {
        // This writes "draftType" = "1" into the caller's own map, replacing any value already
        // stored under that key.
        params.put("draftType", "1");
        BaseApiRequest.getInstance().post("parttime/info/saveDraft", params, new BaseCallback() {
            @Override
            public void responseData(String response) {
                view.refreshJobInfo();
            }

            @Override
            public void error(ErrorTyp errorType) {
                // Of the four requests here, only a failed draft save closes the loading dialog.
                LoadingDialogManager.dismiss();
            }
        });
    }

    public void getDraft(int draftType) {
        Map<String, String> params = new HashMap<>();
        // draftType is sent as text, so 1 becomes "1", the same value saveDraft writes.
        params.put("draftType", draftType + "");
        BaseApiRequest.getInstance().get("parttime/info/getDraft", params, new BaseCallback() {

            @Override
            public void responseData(String response) {
                // the draft itself is nested under the "json" field
                JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                // If "json" is absent, get returns null, Gson's fromJson returns null for a null
                // element, and showJobInfo then receives null.
                JobInfoBean jobInfoBean = new Gson().fromJson(jsonObject.get("json"), JobInfoBean.class);
                view.showJobInfo(jobInfoBean);
            }

            @Override
            public void error(ErrorTyp errorType) {

            }
        });
    }

    public void getJobInfo(String jobId) {
        Map<String, String> params = new HashMap<>();
        params.put("jobId", jobId);
        BaseApiRequest.getInstance().get("parttime/info/getJobInfo", params, new BaseCallback() {
            @Override
            public void responseData(String response) {
                // Unlike a draft, the job info is the whole response body and is not nested under
                // another field.
                JobInfoBean jobInfoBean = new Gson().fromJson(response, JobInfoBean.class);
                view.showJobInfo(jobInfoBean);
            }

            @Override
            public void error(ErrorTyp errorType) {

            }
        });
    }
}
