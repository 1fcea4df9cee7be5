/*
 * Validates and submits edited company information, and loads the industry and company-size
 * dictionary for the edit form. updateCompanyInfo2 checks the email first and stops with a toast
 * if it fails. It then writes the email and introduction into the caller's map and sends that map
 * through both BaseApiRequest and ApiRequest. Only the ApiRequest result is reported to the user.
 */
package cn.com.zallaro.shellbusiness.presenter.company;

import cn.com.zallaro.shellbusiness.api.ApiBean;
import cn.com.zallaro.shellbusiness.api.ApiManager;
import cn.com.zallaro.shellbusiness.api.ApiRequest;
import cn.com.zallaro.shellbusiness.api.BaseApiRequest;
import cn.com.zallaro.shellbusiness.api.BaseCallback;
import cn.com.zallaro.shellbusiness.api.ErrorTyp;
import cn.com.zallaro.shellbusiness.bean.dict.IndustryTypeBean;
import cn.com.zallaro.shellbusiness.contract.company.IndustryContract;
import cn.com.zallaro.shellbusiness.presenter.area.IndustryTypeListener;
import cn.com.zallaro.ytlibrary.loading.LoadingObserver;
import cn.com.zallaro.ytlibrary.loading.LoadingTransformer;
import cn.com.zallaro.ytlibrary.util.StringUtils;

import java.util.Map;

public class CompanyInfoEditPresenter {
    private IndustryContract.View2 view;

    public CompanyInfoEditPresenter(IndustryContract.View2 view) {
        this.view = view;
    }

    /**
     * 修改公司信息
     *
     * @param email            公司邮箱
     * @param companyIntro     公司介绍
     */
    public void updateCompanyInfo2(String email, String companyIntro, String imagePath,
                                   Map<String, String> params) {

        if (!StringUtils.isEmail(email)) {
            view.toast("email为空或格式不正确");
            return;
        }
        // The caller's map is modified in place, so any existing email or introduction entries are
        // overwritten.
        params.put("email", email);
        params.put("introduction", companyIntro);
        BaseApiRequest.getInstance().post("company/info/update", params, new BaseCallback() {
            @Override
            public void responseData(String responseData) {

            }

            @Override
            public void error(ErrorTyp errorTyp) {

            }
        });

        // The request is tied to the view's lifecycle and wrapped with the default loading
        // transformer for the view's context.
        ApiRequest.getInstance()
                .updateCompanyInfo(params)
                .compose(view.getAppContext().bindToLifecycle())
                .compose(LoadingTransformer.defaultLoadingTransformer(view.getAppContext()))
                .subscribe(new LoadingObserver<ApiBean>() {
                    @Override
                    public void onSuccess(ApiBean apiBean) {

                        // Codes 0 and 10005 are both handled as success, showing the success toast
                        // and clearing the industry list; any other code shows the server's
                        // message.
                        if (apiBean.getCode() == 0 || apiBean.getCode() == 10005) {
                            view.toast("修改成功");
                            view.clearIndustryList();
                        } else {
                            view.toast(apiBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {


                    }
                });
    }

    /**
     * 加载行业类型
     */
    public void loadIndustryType(String dictType) {

        // The dictionary is loaded through ApiManager with the combined industry_type|company_size
        // key, and the result is forwarded to the view.
        ApiManager.doGetDictData("industry_type|company_size", new IndustryTypeListener() {

            @Override
            public void onIndustryTypeLoaded(IndustryTypeBean industryTypeBean) {

                view.showIndustry(industryTypeBean);
            }
        });
    }
}
