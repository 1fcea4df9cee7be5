/*
 * Declares one view callback that receives the list of question beans to show.
 */
package cn.com.zallaro.shellbusiness.contract.help;

import cn.com.zallaro.shellbusiness.bean.help.QuestionBean;
import cn.com.zallaro.ytlibrary.base.BaseView;

import java.util.List;

/**
 * 常见问题接口
 */

public class QuestionContract {

    public interface View2 extends BaseView {

        void showQuestionList(List<QuestionBean> questionBeanList);

    }

}
