/*
 * Declares view callbacks for an online job list: one takes the whole list of beans, the other a
 * handler id string.
 */
package cn.com.zallaro.shellbusiness.contract;

import cn.com.zallaro.shellbusiness.bean.online.OnlineJobInfoBean;
import cn.com.zallaro.ytlibrary.base.BaseView;

import java.util.List;

/**
 * 线上兼职
 */

public class OnlineJobListContract {

    public interface View extends BaseView {

        void showJobList(List<OnlineJobInfoBean> jobList);

        void handlerChange(String handlerId);

    }

}
