/*
 * Declares view callbacks for online tasks: an integer task count and an OnlineTaskSubmitInfoBean
 * with submission info.
 */
package cn.com.zallaro.shellbusiness.contract.task;

import cn.com.zallaro.shellbusiness.bean.task.OnlineTaskSubmitInfoBean;
import cn.com.zallaro.ytlibrary.base.BaseView;

/**
 * 线上任务接口
 */

public class OnlineTaskContract {

    public interface View2 extends BaseView {

        void showTaskCount(int count);

        void showTaskSubmitInfo(OnlineTaskSubmitInfoBean taskSubmitInfoBean);

    }

}
