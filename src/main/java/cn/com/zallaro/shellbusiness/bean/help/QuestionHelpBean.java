package cn.com.zallaro.shellbusiness.bean.help;

import java.util.List;

/**
 * One page of help questions.
 */
public class QuestionHelpBean {

    private List<QuestionBean> list;

    public List<QuestionBean> getList() {
        return list;
    }
}
