/*
 * Declares view callbacks for applications: one takes the list of ApplyDataBean items, the other
 * an integer count.
 */
package cn.com.zallaro.shellbusiness.contract.manager;

import cn.com.zallaro.shellbusiness.bean.manager.ApplyDataBean;
import cn.com.zallaro.ytlibrary.base.BaseView;

import java.util.List;

/**
 * 申请管理接口
 */

public class ApplyContract {

    public interface View2 extends BaseView {

        void showApplyList(List<ApplyDataBean> applyList);

        void showApplyCount(int count);
    }
}
