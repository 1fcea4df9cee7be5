/*
 * Declares view callbacks for industry data: one receives an IndustryTypeBean, the other takes no
 * arguments.
 */
package cn.com.zallaro.shellbusiness.contract.company;

import cn.com.zallaro.shellbusiness.bean.dict.IndustryTypeBean;
import cn.com.zallaro.ytlibrary.base.BaseView;

/**
 * 行业管理接口
 */

public class IndustryContract {

    public interface View2 extends BaseView {

        void showIndustry(IndustryTypeBean industryTypeBean);

        void clearIndustryList();

    }

}
