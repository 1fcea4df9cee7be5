/*
 * Wraps four resume calls on BaseApiRequest, and each one sends a single "userId" parameter: a
 * resume preview and a contact lookup as GET requests, and follow and unfollow as POST requests.
 * Each success path calls one method on the ResumeContract.View2. All four error callbacks are
 * empty, so a failed request leaves the view as it was.
 */
package cn.com.zallaro.shellbusiness.presenter.applicant;

import cn.com.zallaro.shellbusiness.api.BaseApiRequest;
import cn.com.zallaro.shellbusiness.api.BaseCallback;
import cn.com.zallaro.shellbusiness.api.ErrorTyp;
import cn.com.zallaro.shellbusiness.bean.resume.UserResumeBean;
import cn.com.zallaro.shellbusiness.contract.manager.ResumeContract;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public class ResumePresenter {

    private ResumeContract.View2 view;

    public ResumePresenter(ResumeContract.View2 view) {
        this.view = view;
    }

    public void loadResume(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        BaseApiRequest.getInstance().get("user/talent/resumePreview", params, new BaseCallback() {
            @Override
            public void responseData(String response) {
                // The raw response string is mapped straight into UserResumeBean by fastjson, and
                // the view receives whatever that produces.
                UserResumeBean userResumeBean = JSON.parseObject(response, UserResumeBean.class);
                view.showResume(userResumeBean);
            }

            @Override
            public void error(ErrorTyp errorType) {

            }
        });
    }

    public void getContact(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        BaseApiRequest.getInstance().get("user/talent/getTalentContact", params, new BaseCallback() {
            @Override
            public void responseData(String response) {
                // The response body is not read, so any successful reply clears the displayed
                // resume.
                view.clearResume();
            }

            @Override
            public void error(ErrorTyp errorType) {
            }
        });
    }

    public void follow(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        BaseApiRequest.getInstance().post("user/talent/follow", params, new BaseCallback() {
            @Override
            public void responseData(String response) {
                // Boolean.parseBoolean returns true only for "true" in any letter case. Any other
                // text, including null, gives false, so an unexpected body shows up as false.
                view.showResumeEditable(Boolean.parseBoolean(response));
            }

            @Override
            public void error(ErrorTyp errorType) {
            }
        });
    }

    public void unfollow(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        BaseApiRequest.getInstance().post("user/talent/unfollow", params, new BaseCallback() {
            @Override
            public void responseData(String response) {
                // Parses the reply the same way follow does, so both calls drive
                // showResumeEditable from the same true/false reply.
                view.showResumeEditable(Boolean.parseBoolean(response));
            }

            @Override
            public void error(ErrorTyp errorType) {
            }
        });
    }
}
