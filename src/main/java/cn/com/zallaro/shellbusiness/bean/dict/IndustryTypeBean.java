/*
 * Groups several dictionary lists (industry, company size, question, job, balance and pay unit) as
 * DictBean lists, plus a welfare list of WelfareDictBean items. Setters store the given list
 * references and getters return them as stored. The one exception is the welfare getter, which
 * resets each item's check state before returning the list. toString concatenates every list, so
 * its output grows with the size of the dictionaries.
 */
package cn.com.zallaro.shellbusiness.bean.dict;

import java.io.Serializable;
import java.util.List;

public class IndustryTypeBean implements Serializable {


    /**
     * The fully qualified and the simple DictBean names resolve to the same class in this package,
     * so all six DictBean fields share one element type.
     */
    private List<cn.com.zallaro.shellbusiness.bean.dict.DictBean> industry_type;
    private List<cn.com.zallaro.shellbusiness.bean.dict.DictBean> company_size;
    private List<cn.com.zallaro.shellbusiness.bean.dict.DictBean> question_type;
    private List<DictBean> job_type;
    private List<DictBean> balance_type;
    private List<DictBean> pay_unit_type;
    private List<WelfareDictBean> welfare_type;

    public List<cn.com.zallaro.shellbusiness.bean.dict.DictBean> getIndustry_type() {
        return industry_type;
    }

    public void setIndustry_type(List<cn.com.zallaro.shellbusiness.bean.dict.DictBean> industry_type) {
        this.industry_type = industry_type;
    }

    public List<cn.com.zallaro.shellbusiness.bean.dict.DictBean> getCompany_size() {
        return company_size;
    }

    public void setCompany_size(List<cn.com.zallaro.shellbusiness.bean.dict.DictBean> company_size) {
        this.company_size = company_size;
    }

    public List<cn.com.zallaro.shellbusiness.bean.dict.DictBean> getQuestion_type() {
        return question_type;
    }

    public void setQuestion_type(List<cn.com.zallaro.shellbusiness.bean.dict.DictBean> question_type) {
        this.question_type = question_type;
    }

    public List<DictBean> getJob_type() {
        return job_type;
    }

    public void setJob_type(List<DictBean> job_type) {
        this.job_type = job_type;
    }

    public List<DictBean> getBalance_type() {
        return balance_type;
    }

    public void setBalance_type(List<DictBean> balance_type) {
        this.balance_type = balance_type;
    }

    public List<DictBean> getPay_unit_type() {
        return pay_unit_type;
    }

    public void setPay_unit_type(List<DictBean> pay_unit_type) {
        this.pay_unit_type = pay_unit_type;
    }

    public List<WelfareDictBean> getWelfare_type() {
        // Every read clears the check flag on each welfare item. Any selection stored on these
        // objects is lost whenever this getter is called. If welfare_type was never set, this
        // returns null.
        if (welfare_type != null) {
            // The reset changes the shared item objects in place. Any other holder of the same
            // list, including the caller that passed it to the setter, sees the flags cleared too.
            for (WelfareDictBean welfareDictBean : welfare_type) {
                welfareDictBean.setCheck(false);
            }
        }
        return welfare_type;
    }

    public void setWelfare_type(List<WelfareDictBean> welfare_type) {
        this.welfare_type = welfare_type;
    }

    @Override
    public String toString() {
        return "IndustryTypeBean{" +
                "industry_type=" + industry_type +
                ", company_size=" + company_size +
                ", question_type=" + question_type +
                ", job_type=" + job_type +
                ", balance_type=" + balance_type +
                ", pay_unit_type=" + pay_unit_type +
                ", welfare_type=" + welfare_type +
                '}';
    }
}
