/*
 * Fetches the current company's info, caches it through DatabaseManager and shows it in the view.
 * Both callbacks dismiss the shared loading dialog first. An error shows null to the view.
 */
package cn.com.zallaro.shellbusiness.presenter.company;

import android.app.Activity;

import cn.com.zallaro.shellbusiness.api.BaseApiRequest;
import cn.com.zallaro.shellbusiness.api.BaseCallback;
import cn.com.zallaro.shellbusiness.api.ErrorTyp;
import cn.com.zallaro.shellbusiness.bean.company.CompanyInfoBean;
import cn.com.zallaro.shellbusiness.contract.company.CompanyInfoContract;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.ytlibrary.loading.LoadingDialogManager;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

public class CompanyInfoPresenter {

    private CompanyInfoContract.View2 view;
    private Activity activity;

    public CompanyInfoPresenter(Activity activity, CompanyInfoContract.View2 view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 加载公司信息
     */
    public void loadCompanyInfo(String xyCode) {

        HashMap<String, String> params = new HashMap<>();
        BaseApiRequest.getInstance().get("company/info/getInfo", params, new BaseCallback() {
            @Override
            public void responseData(String responseData) {

                // The shared loading dialog is dismissed before parsing, so it closes even if
                // parsing or saving fails.
                LoadingDialogManager.dismiss();
                CompanyInfoBean companyInfoBean = JSON.parseObject(responseData, CompanyInfoBean.class);
                //保存公司信息
                DatabaseManager.getInstance().saveCompanyInfo(companyInfoBean);
                view.showCompanyInfo(companyInfoBean);
            }

            @Override
            public void error(ErrorTyp errorTyp) {

                LoadingDialogManager.dismiss();
                // On any error the view receives null and must handle the no-data case.
                view.showCompanyInfo(null);
            }
        });
    }
}
