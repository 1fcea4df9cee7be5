/*
 * Backs the company verification screen with three independent requests. One uploads
 * identification fields. One fetches dictionary entries, by default industry type and company
 * size. One reloads previously submitted verification info. Results go to the CompanyContract
 * view. The two Rx-based calls deliver on the Android main thread and drop responses whose code is
 * not 0 without telling the view. Failures in loadIndustryType and loadAuthInfo are ignored.
 */
package cn.com.zallaro.shellbusiness.presenter.company;

import cn.com.zallaro.shellbusiness.api.ApiBean;
import cn.com.zallaro.shellbusiness.api.ApiRequest;
import cn.com.zallaro.shellbusiness.api.BaseApiRequest;
import cn.com.zallaro.shellbusiness.api.BaseCallback;
import cn.com.zallaro.shellbusiness.api.ErrorTyp;
import cn.com.zallaro.shellbusiness.bean.company.CompanyAuthInfoBean;
import cn.com.zallaro.shellbusiness.bean.dict.IndustryTypeBean;
import cn.com.zallaro.shellbusiness.contract.company.CompanyContract;
import cn.com.zallaro.ytlibrary.loading.LoadingObserver;
import cn.com.zallaro.ytlibrary.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class CompanyAuthPresenter {

    private CompanyContract.View2 view;

    public CompanyAuthPresenter(CompanyContract.View2 view) {
        this.view = view;
    }

    /**
     * 企业认证上传身份认证
     */
    public void saveIdentification(Map<String, String> map) {
        // The map is posted unchanged. Any successful response calls showAuthEmpty without
        // inspecting the body, and an error only calls dismiss on the view's app context.
        BaseApiRequest.getInstance().post("company/identification/save", map, new BaseCallback() {

            @Override
            public void responseData(String responseData) {
                view.showAuthEmpty();
            }

            @Override
            public void error(ErrorTyp errorTyp) {
                view.getAppContext().dismiss();
            }

        });
    }

    /**
     * 获取公司类型列表
     */
    public void loadIndustryType(String dictType) {

        // A null, empty or blank type falls back to requesting both dictionaries in one call,
        // joined by "|".
        if (StringUtils.isBlank(dictType)) {
            dictType = "industry_type|company_size";
        }

        // Work is subscribed on the io scheduler and observed on the main thread before flatMap,
        // so the unwrapping and the view call both happen on the main thread.
        ApiRequest.getInstance()
                .getDictType(dictType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<ApiBean<IndustryTypeBean>, Observable<IndustryTypeBean>>() {

                    @Override
                    public Observable<IndustryTypeBean> apply(ApiBean<IndustryTypeBean> industryTypeApiBean) throws Exception {

                        // Code 0 produces a single emission of the payload; any other code
                        // completes empty, so showIndustryType is not called.
                        if (industryTypeApiBean.getCode() == 0) {
                            final IndustryTypeBean industryType = industryTypeApiBean.getData();
                            Observable<IndustryTypeBean> observable = new Observable<IndustryTypeBean>() {

                                @Override
                                public void subscribeActual(Observer<? super IndustryTypeBean> observer) {
                                    observer.onSubscribe(Disposables.empty());
                                    observer.onNext(industryType);
                                    observer.onComplete();
                                }
                            };
                            return observable;
                        }
                        return Observable.empty();
                    }
                })
                .subscribe(new Consumer<IndustryTypeBean>() {

                    @Override
                    public void accept(IndustryTypeBean industryType) throws Exception {

                        view.showIndustryType(industryType);
                    }
                }, new Consumer<Throwable>() {

                    // Errors are swallowed; the view is not notified.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

    }


    /**
     * 认证信息回显
     */
    public void loadAuthInfo() {
        // Loads the saved verification info for display; a response with a code other than 0 is
        // ignored, as is a failure.
        ApiRequest.getInstance()
                .getIdenInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new LoadingObserver<ApiBean<CompanyAuthInfoBean>>(){

                    @Override
                    public void onSuccess(ApiBean<CompanyAuthInfoBean> msg) {
                        if (msg.getCode() == 0) {
                            view.showCompanyAuth(msg.getData());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                });
    }

}
