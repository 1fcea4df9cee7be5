/*
 * Declares view callbacks for job seekers: a list with its total count, plus two no-argument
 * callbacks for error and finish.
 */
package cn.com.zallaro.shellbusiness.contract.seeker;

import cn.com.zallaro.shellbusiness.bean.seeker.SeekerBean;
import cn.com.zallaro.ytlibrary.base.BaseView;

import java.util.List;

/**
 * 求职者接口
 */

public class SeekerContract {

    public interface View2 extends BaseView {

        void showSeekerList(List<SeekerBean> seekerList, int total);

        void loadError();

        void loadFinish();

    }

}
