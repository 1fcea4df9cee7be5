/*
 * Sends registration and company-info requests through the reactive ApiRequest client and reports
 * the results to a sync view. Each method shows the view's loading indicator and runs the request
 * on the RxJava io scheduler. The reply is handled on the Android main thread, where the indicator
 * is dismissed before anything else. A refused response code is shown to the user as a toast, and
 * an accepted reply ends with view.reloadSync().
 */
package cn.com.zallaro.shellbusiness.presenter.register;

import cn.com.zallaro.shellbusiness.App;
import cn.com.zallaro.shellbusiness.api.ApiBean;
import cn.com.zallaro.shellbusiness.api.ApiRequest;
import cn.com.zallaro.shellbusiness.bean.RegisterBean;
import cn.com.zallaro.shellbusiness.contract.sync.SyncContract;
import cn.com.zallaro.shellbusiness.helper.AppSettings;
import cn.com.zallaro.ytlibrary.log.Logger2;
import cn.com.zallaro.ytlibrary.loading.LoadingObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

public class RegisterPresenter {

    private SyncContract.View2 view;

    public RegisterPresenter(SyncContract.View2 view) {
        this.view = view;
    }

    /**
     * On code 0 the returned user id and token are stored in AppSettings under the application
     * context. They are stored first, so both are already saved when reloadSync is called.
     */
    public void register2(String tel, String verifyCode, String password) {
        view.getAppContext().showLoading();
        ApiRequest.getInstance().register(tel, verifyCode, password).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<ApiBean<RegisterBean>>() {
                    @Override
                    public void onSuccess(ApiBean<RegisterBean> response) {
                        view.getAppContext().dismiss();
                        // Only code 0 counts as success. Any other code shows the server message
                        // and leaves the stored credentials untouched.
                        if (response.getCode() != 0) {
                            view.toast(response.getMessage());
                            return;
                        }
                        AppSettings.saveUserId(App.getContext(), response.getData().getUserId());
                        AppSettings.saveAuthToken(App.getContext(), response.getData().getToken());
                        view.reloadSync();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A transport failure is logged and the indicator dismissed, but the user
                        // gets no toast.
                        Logger2.logInfo(e.toString());
                        view.getAppContext().dismiss();
                    }
                });
    }

    /**
     * 保存用户企业信息
     */
    public void saveCompanyInfo2(Map<String, String> companyInfo) {
        view.getAppContext().showLoading();
        ApiRequest.getInstance().saveCompanyInfo(companyInfo).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new LoadingObserver<ApiBean>() {
                @Override
                public void onSuccess(ApiBean response) {
                    view.getAppContext().dismiss();
                    // Codes 0 and 10004 both fall through to the success path, for example 10004
                    // still reloads the sync view. Any other code is toasted and stops here.
                    if (response.getCode() != 0 && response.getCode() != 10004) {
                        view.toast(response.getMessage());
                        return;
                    }

                    view.toast("");
                    view.reloadSync();
                }

                @Override
                public void onFailure(Throwable e) {
                    // A failure only dismisses the indicator; nothing is logged or shown.
                    view.getAppContext().dismiss();
                }
            });
    }

}
