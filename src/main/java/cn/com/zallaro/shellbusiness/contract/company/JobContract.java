/*
 * Declares view callbacks for a paged job list: a total page count, the list itself, an update by
 * position, and a delete.
 */
package cn.com.zallaro.shellbusiness.contract.company;

import cn.com.zallaro.shellbusiness.bean.job.JobBean;
import cn.com.zallaro.ytlibrary.base.BaseView;

import java.util.List;

/**
 * 职位列表接口
 */

public class JobContract {

    public interface View2 extends BaseView {

        void totalPage(int totalPage);

        void showJobList(List<JobBean> jobList);

        void updateJobList(int position);

        void deleteJob();

    }

}
