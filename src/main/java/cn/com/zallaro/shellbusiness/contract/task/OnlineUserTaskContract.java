/*
 * Declares view callbacks for user task submissions: a list of info beans and a detail callback.
 */
package cn.com.zallaro.shellbusiness.contract.task;

import cn.com.zallaro.shellbusiness.bean.task.OnlineUserTaskInfoBean;
import cn.com.zallaro.ytlibrary.base.BaseView;

import java.util.List;

/**
 * 用户提交任务接口
 */

public class OnlineUserTaskContract {

    public interface View2 extends BaseView {

        void showUserTaskList(List<OnlineUserTaskInfoBean> userTaskInfoBeanList);

        /**
         * The detail arrives as five separate strings rather than one bean, so argument order must
         * match at each call.
         */
        void showTaskDetail(String title, String textDetail, String linkText, String picAddress, String address);

    }

}
