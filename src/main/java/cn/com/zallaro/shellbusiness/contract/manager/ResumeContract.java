/*
 * Declares view callbacks for a user resume: show a bean, clear it, and receive a boolean editable
 * flag.
 */
package cn.com.zallaro.shellbusiness.contract.manager;

import cn.com.zallaro.shellbusiness.bean.resume.UserResumeBean;
import cn.com.zallaro.ytlibrary.base.BaseView;

/**
 * 用户简历接口
 */

public class ResumeContract {

    public interface View2 extends BaseView {

        void showResume(UserResumeBean resultBean);

        void clearResume();

        void showResumeEditable(boolean data);
    }
}
