/*
 * Declares the view callbacks for job info: one takes a JobInfoBean, the other two take no
 * arguments.
 */
package cn.com.zallaro.shellbusiness.contract;

import cn.com.zallaro.shellbusiness.bean.job.JobInfoBean;
import cn.com.zallaro.ytlibrary.base.BaseView;

/**
 * 兼职信息接口
 */

public class JobInfoContract {

    public interface View2 extends BaseView {

        void showJobInfo(JobInfoBean jobInfoBean);

        void refreshJobInfo();

        void clearJobInfo();

    }

}
