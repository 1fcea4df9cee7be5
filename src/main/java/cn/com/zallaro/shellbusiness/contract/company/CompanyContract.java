/*
 * Declares view callbacks for company authentication: one with no data for the empty case, one
 * taking the auth info bean, and one taking an industry type bean.
 */
package cn.com.zallaro.shellbusiness.contract.company;

import cn.com.zallaro.shellbusiness.bean.company.CompanyAuthInfoBean;
import cn.com.zallaro.shellbusiness.bean.dict.IndustryTypeBean;
import cn.com.zallaro.ytlibrary.base.BaseView;

/**
 * 公司认证接口
 */

public class CompanyContract {

    public interface View2 extends BaseView {

        void showAuthEmpty();

        void showCompanyAuth(CompanyAuthInfoBean authBean);

        void showIndustryType(IndustryTypeBean industryTypeBean);

    }

}
