/*
 * Read-only id and title of a question; both stay null until filled by reflection.
 */
package cn.com.zallaro.shellbusiness.bean.help;

/**
 * One help question.
 */
public class QuestionBean {

    private String questionId;
    private String title;

    public String getQuestionId() {
        return questionId;
    }

    public String getTitle() {
        return title;
    }
}
