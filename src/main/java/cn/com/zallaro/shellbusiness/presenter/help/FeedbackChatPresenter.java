/*
 * Loads one page of a user's feedback conversation and passes it to the view. A cancelable loading
 * dialog is shown before the request starts. The request runs on an io thread, and both callbacks
 * come back on the main thread. The dialog is dismissed whether the request succeeds or throws.
 */
package cn.com.zallaro.shellbusiness.presenter.help;

import cn.com.zallaro.shellbusiness.api.ApiBean;
import cn.com.zallaro.shellbusiness.api.ApiRequest;
import cn.com.zallaro.shellbusiness.bean.help.FBPageBean;
import cn.com.zallaro.shellbusiness.contract.feedback.HelpContract;
import cn.com.zallaro.ytlibrary.loading.LoadingDialogManager;
import cn.com.zallaro.ytlibrary.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class FeedbackChatPresenter {

    private HelpContract.View2 view;

    public FeedbackChatPresenter(HelpContract.View2 view) {
        this.view = view;
    }

    public void loadChatDetail(final String userId,int pageCurr,int pageSize){
        LoadingDialogManager.showCancelable(view.getAppContext());
        ApiRequest.getInstance().getFbChatDetail(userId,pageCurr,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiBean<FBPageBean>>() {
                    @Override
                    public void accept(ApiBean<FBPageBean> fbPageBeanApiBean) throws Exception {
                        LoadingDialogManager.dismiss();
                        // Code 0 passes the page data to the view. Code 10005 is dropped without a
                        // message, and any other code shows the server's message as a toast.
                        if(fbPageBeanApiBean.getCode() == 0){
                            view.showFeedbackPage(fbPageBeanApiBean.getData());
                        }else if(fbPageBeanApiBean.getCode() != 10005){
                            view.toast(fbPageBeanApiBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialogManager.dismiss();
                        // A thrown error is only logged, and the view gets no call.
                        LogUtils.errorMessage(throwable.toString());
                    }
                });
    }
}
