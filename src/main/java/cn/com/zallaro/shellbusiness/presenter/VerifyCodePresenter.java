/*
 * Drives the SMS code flow for a view: sendValidateCode requests a code for a phone number, and
 * verifySmsCode2 checks a code the user typed. Both validate input locally first, showing a toast
 * and returning before any request when the number is missing or malformed. They then run the
 * request bound to the view's lifecycle with a loading indicator, and report a nonzero response
 * code through a toast.
 */
package cn.com.zallaro.shellbusiness.presenter;

import android.text.TextUtils;

import cn.com.zallaro.shellbusiness.api.ApiBean;
import cn.com.zallaro.shellbusiness.api.ApiRequest;
import cn.com.zallaro.shellbusiness.contract.verify.VerifyContract;
import cn.com.zallaro.ytlibrary.loading.LoadingObserver;
import cn.com.zallaro.ytlibrary.loading.LoadingTransformer;
import cn.com.zallaro.ytlibrary.util.StringUtils;

public class VerifyCodePresenter {
    private VerifyContract.View2 view;

    public VerifyCodePresenter(VerifyContract.View2 view) {
        this.view = view;
    }

    /**
     * type is passed to getValidateCode unchanged. The checks run in order, so an empty number
     * gets the empty-number toast rather than the format one.
     */
    public void sendValidateCode(String mobile, final int type) {
        if (TextUtils.isEmpty(mobile)) {
            view.toast("手机号不能为空");
            return;
        }
        if (!StringUtils.isMobileNumber(mobile)) {
            view.toast("手机号格式不正确");
            return;
        }

        ApiRequest.getInstance().getValidateCode(mobile, type)
                .compose(view.getAppContext()
                        .bindToLifecycle())
                .compose(LoadingTransformer.defaultLoadingTransformer(view.getAppContext()))
                .subscribe(new LoadingObserver<ApiBean>() {
                    @Override
                    public void onSuccess(ApiBean bean) {
                        // On code 0 the view clears its code input. Request errors show the
                        // throwable's message as a toast.
                        if (bean.getCode() == 0) {
                            view.clearVerifyCode();
                        } else {
                            view.toast(bean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.toast(e.getMessage());
                    }
                });
    }


    public void verifySmsCode2(String mobile, String validateCode) {
        if (StringUtils.isBlank(mobile)) {
            view.toast("手机号不能为空!");
            return;
        }
        if (!StringUtils.isMobileNumber(mobile)) {
            view.toast("手机号格式不正确！");
            return;
        }
        // The code is only checked for blankness; its length and format are left to the server.
        if (StringUtils.isBlank(validateCode)) {
            view.toast("短信验证码不能为空!");
            return;
        }

        ApiRequest.getInstance().verifySmsCode(mobile, validateCode)
                .compose(view.getAppContext()
                        .bindToLifecycle())
                .compose(LoadingTransformer.defaultLoadingTransformer(view.getAppContext()))
                .subscribe(new LoadingObserver<ApiBean>() {
                    @Override
                    public void onSuccess(ApiBean bean) {
                        if (bean.getCode() != 0) {
                            view.toast(bean.getMessage());
                        } else {
                            view.startCountdown();
                        }
                    }

                    // Request errors are dropped here, unlike in sendValidateCode, so a failed
                    // verification shows no message.
                    @Override
                    public void onFailure(Throwable e) {

                    }
                });

    }


}
