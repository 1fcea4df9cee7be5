/*
 * Checks a phone number and password, sends the login request off the main thread, and on success
 * stores the returned user id and token, refreshes both request singletons and reports the toggle
 * state to the view. fetchCompanyInfo loads company details, saves them to the local database and
 * either reports the toggle state or hides the toggle, depending on the response code. Both
 * methods report back only through the ToggleContract.View2 given to the constructor. In both,
 * code 0 and code 10101 get their own branches, and every other code falls through to a general
 * branch.
 */
package cn.com.zallaro.shellbusiness.presenter.account;

import cn.com.zallaro.shellbusiness.App;
import cn.com.zallaro.shellbusiness.api.ApiBean;
import cn.com.zallaro.shellbusiness.api.ApiRequest;
import cn.com.zallaro.shellbusiness.api.BaseApiRequest;
import cn.com.zallaro.shellbusiness.bean.company.CompanyInfoBean;
import cn.com.zallaro.shellbusiness.contract.toggle.ToggleContract;
import cn.com.zallaro.shellbusiness.helper.AppSettings;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.shellbusiness.util.PreferenceUtil;
import cn.com.zallaro.ytlibrary.loading.LoadingDialogManager;
import cn.com.zallaro.ytlibrary.loading.LoadingObserver;
import cn.com.zallaro.ytlibrary.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter {

    private ToggleContract.View2 view;

    public LoginPresenter(ToggleContract.View2 view) {
        this.view = view;
    }

    /**
     * The checks run in order: blank phone, then phone format, then blank password. The first
     * failure shows a toast and returns before any request is made. Each early return calls
     * LoadingDialogManager.dismiss(), so a dialog the caller opened before calling login is closed
     * as well.
     */
    public void login(String telephone, String password) {
        if (StringUtils.isBlank(telephone)) {
            view.toast("手机号不能为空!");
            LoadingDialogManager.dismiss();
            return;
        }
        if (!StringUtils.isMobileNumber(telephone)) {
            view.toast("手机号格式不正确");
            LoadingDialogManager.dismiss();
            return;
        }
        if (StringUtils.isBlank(password)) {
            view.toast("密码不能为空!");
            LoadingDialogManager.dismiss();
            return;
        }

        // The dialog opens only after the input passes the checks. The 10101 branch, the general
        // error branch and onFailure close it through LoadingDialogManager, while the success path
        // closes it through the view context's dismiss().
        LoadingDialogManager.showCancelable(view.getAppContext());
        // The request runs on the io scheduler and its callbacks run on the Android main thread,
        // so the view can be updated directly from them.
        ApiRequest.getInstance().doLogin(telephone, password)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<ApiBean>() {

                    @Override
                    public void onSuccess(ApiBean bean) {
                        if (bean.getCode() == 0) {
                            try {
                                // The payload is turned back into a string and parsed again as
                                // JSON. getString throws JSONException when "token" or "userId" is
                                // missing, and the catch then skips all of the storing below.
                                JSONObject jsonObject = new JSONObject(bean.getData().toString());
                                String Authorization = jsonObject.getString("token");
                                String userId = jsonObject.getString("userId");

                                // The user id is stored in three places: the App singleton,
                                // PreferenceUtil under "USER_ID", and AppSettings.
                                App.getInstance().setUserId(userId);
                                PreferenceUtil.put("USER_ID", userId);
                                AppSettings.saveUserId(App.getContext(), userId);

                                // The token is saved and update() is called on both request
                                // singletons only after this check, and in that order. With a
                                // blank token only the user id is kept, and the view is not
                                // notified.
                                if (!StringUtils.isBlank(Authorization)){
                                    AppSettings.saveAuthToken(view.getAppContext(), Authorization);
                                    ApiRequest.getInstance().update();
                                    BaseApiRequest.getInstance().update();
                                    view.getAppContext().dismiss();
                                    view.showToggleState(false);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (bean.getCode() == 10101){
                            LoadingDialogManager.dismiss();
                            view.toast(bean.getMessage());
                            view.resetToggle();
                        } else {
                            LoadingDialogManager.dismiss();
                            view.toast(bean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        LoadingDialogManager.dismiss();
                    }

                });
    }

    /**
     * An empty string is passed to getCompanyInfo. Code 0 saves the data and then shows the toggle
     * state true. Code 10101 closes the dialog and hides the toggle. Any other code still shows
     * the toggle state true but saves nothing. A transport failure only closes loading through the
     * view context.
     */
    public void fetchCompanyInfo() {
        ApiRequest.getInstance().getCompanyInfo("")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<ApiBean<CompanyInfoBean>>() {

                    @Override
                    public void onSuccess(ApiBean<CompanyInfoBean> bean) {
                        if (bean.getCode() == 0) {
                            DatabaseManager.getInstance().saveCompanyInfo(bean.getData());
                            view.showToggleState(true);
                        }else if (bean.getCode() == 10101){
                            LoadingDialogManager.dismiss();
                            view.hideToggle();
                        } else {
                            view.showToggleState(true);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        view.getAppContext().dismiss();
                    }
                });
    }
}
