/*
 * Declares a view interface, extending BaseView, with two callbacks that each take one bean: an
 * online task and an online result.
 */
package cn.com.zallaro.shellbusiness.contract;

import cn.com.zallaro.shellbusiness.bean.job.OnLineTaskBean;
import cn.com.zallaro.shellbusiness.bean.job.OnlineResultBean;
import cn.com.zallaro.ytlibrary.base.BaseView;

/**
 * 线上兼职
 */

public class OnlineJobContract {

    public interface View2 extends BaseView {

        void showOnlineTask(OnLineTaskBean onLineTaskBean);

        void showOnlineResult(OnlineResultBean onlineResultBean);

    }

}
