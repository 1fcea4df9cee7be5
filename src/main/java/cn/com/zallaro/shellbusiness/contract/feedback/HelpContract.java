/*
 * Declares one view callback that receives a feedback page as an FBPageBean.
 */
package cn.com.zallaro.shellbusiness.contract.feedback;

import cn.com.zallaro.shellbusiness.bean.help.FBPageBean;
import cn.com.zallaro.ytlibrary.base.BaseView;

public class HelpContract {

    public interface View2 extends BaseView {

        void showFeedbackPage(FBPageBean fbPageBean);

    }

}
