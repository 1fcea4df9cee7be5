/*
 * Handles an applicant list screen: it loads one page of applicants for a part-time job filtered
 * by status, and sends two update requests. The view is told which count to show after each
 * update: 0 after a status update and 1 after a flag update. All three requests run on the io
 * scheduler and deliver their results on the main thread to ApplyContract.View2. The list load
 * uses LoadingObserver together with LoadingDialogManager. The two updates show and close loading
 * through the view's context and handle results and errors with a pair of Consumers.
 */
package cn.com.zallaro.shellbusiness.presenter.applicant;

import android.content.Context;

import cn.com.zallaro.shellbusiness.api.ApiBean;
import cn.com.zallaro.shellbusiness.api.ApiRequest;
import cn.com.zallaro.shellbusiness.bean.BasePageBean;
import cn.com.zallaro.shellbusiness.bean.manager.ApplyDataBean;
import cn.com.zallaro.shellbusiness.contract.manager.ApplyContract;
import cn.com.zallaro.ytlibrary.loading.LoadingDialogManager;
import cn.com.zallaro.ytlibrary.loading.LoadingObserver;
import cn.com.zallaro.ytlibrary.util.LogUtils;

import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ApplyPresenter {


    private ApplyContract.View2 view;
    private Context context;

    public ApplyPresenter(ApplyContract.View2 view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Only a response with code 0 reaches the view, as the page's list. Any other code closes the
     * dialog and shows nothing.
     */
    public void loadApplyList(String parttimeId, int status, int pageIndex, int pageSize) {

        LogUtils.errorMessage(parttimeId + "status");

        ApiRequest.getInstance().getUserListByParttimeId(parttimeId, status, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<ApiBean<BasePageBean<ApplyDataBean>>>() {

                    @Override
                    public void onSuccess(ApiBean<BasePageBean<ApplyDataBean>> data) {
                        // The dialog is dismissed before the code is checked, so every response
                        // closes it, whether or not the call succeeded.
                        LoadingDialogManager.dismiss();
                        if (data.getCode() == 0) {
                            view.showApplyList(data.getData().getList());
                        }

                    }

                    @Override
                    public void onFailure(Throwable error) {
                        LoadingDialogManager.dismiss();
                    }
                });
    }

    /**
     * Only parttimeId is passed to updatePartTimeStatus. Loading is shown through the view context
     * before the request, and each of the two consumers closes it as its first step.
     */
    public void updateStatus(String parttimeId, int status) {
        view.getAppContext().showLoading();
        ApiRequest.getInstance().updatePartTimeStatus(parttimeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiBean<Map<String, String>>>() {

                    @Override
                    public void accept(ApiBean<Map<String, String>> mapApiBean) throws Exception {
                        view.getAppContext().dismiss();
                        if (mapApiBean.getCode() == 0) {
                            Map<String, String> map = mapApiBean.getData();
                            String size = map.get("size");
                            String failCount = map.get("failCount");
                            String successCount = map.get("successCount");

                            // On code 0 the view gets a fixed success toast and showApplyCount(0).
                            // Any other code shows the server's message instead.
                            view.toast("录用成功");
                            view.showApplyCount(0);
                        } else {
                            view.toast(mapApiBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request only closes loading and shows the user no message.
                        view.getAppContext().dismiss();
                    }
                });
    }

    /**
     * Follows the same path as updateStatus, but sends parttimeId together with flag, and on
     * success calls showApplyCount(1).
     */
    public void updateFlag(String parttimeId, int flag) {
        view.getAppContext().showLoading();
        ApiRequest.getInstance().updatePartTimeFlag(parttimeId, flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiBean<Map<String, String>>>() {

                    @Override
                    public void accept(ApiBean<Map<String, String>> mapApiBean) throws Exception {
                        view.getAppContext().dismiss();
                        if (mapApiBean.getCode() == 0) {
                            Map<String, String> map = mapApiBean.getData();
                            String size = map.get("size");
                            String failCount = map.get("failCount");
                            String successCount = map.get("successCount");

                            view.toast("驳回成功");
                            view.showApplyCount(1);
                        } else if (mapApiBean.getCode() != 10005) {
                            view.toast(mapApiBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.getAppContext().dismiss();
                    }
                });
    }
}
