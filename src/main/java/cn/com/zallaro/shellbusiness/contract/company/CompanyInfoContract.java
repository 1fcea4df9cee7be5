/*
 * Declares one view callback that receives a CompanyInfoBean for display.
 */
package cn.com.zallaro.shellbusiness.contract.company;

import cn.com.zallaro.shellbusiness.bean.company.CompanyInfoBean;
import cn.com.zallaro.ytlibrary.base.BaseView;

/**
 * 公司信息接口
 */

public class CompanyInfoContract {

    public interface View2 extends BaseView {

        void showCompanyInfo(CompanyInfoBean resultBean);

    }

}
