/*
 * Carries two lists of job dictionary entries, one for job types and one for online task types.
 * Each list is returned exactly as it was set and stays null until assigned. The entries are the
 * same JobDictBean type that the DAO stores.
 */
package cn.com.zallaro.shellbusiness.bean.job;

import cn.com.zallaro.shellbusiness.bean.BaseBean;

import java.util.List;

public class JobDictResultBean implements BaseBean {


    private List<JobDictBean> job_type;
    private List<JobDictBean> onlinetask_type;

    public List<JobDictBean> getJob_type() {
        return job_type;
    }

    public void setJob_type(List<JobDictBean> job_type) {
        this.job_type = job_type;
    }


    public List<JobDictBean> getOnlinetask_type() {
        return onlinetask_type;
    }

    public void setOnlinetask_type(List<JobDictBean> onlinetask_type) {
        this.onlinetask_type = onlinetask_type;
    }


}
