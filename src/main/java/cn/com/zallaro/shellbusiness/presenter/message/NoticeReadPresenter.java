/*
 * Marks one notice as read on the server and reports the result to the view through
 * callbackSetRead.
 */
package cn.com.zallaro.shellbusiness.presenter.message;

import cn.com.zallaro.shellbusiness.api.ApiBean;
import cn.com.zallaro.shellbusiness.api.ApiRequest;
import cn.com.zallaro.shellbusiness.contract.message.ReadContract;
import cn.com.zallaro.ytlibrary.loading.LoadingObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NoticeReadPresenter {

    private ReadContract.View2 view;

    public NoticeReadPresenter(ReadContract.View2 view) {
        this.view = view;
    }

    public void setNoticeRead(String id){
        ApiRequest.getInstance().setNoticeToRead(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoadingObserver<ApiBean>() {
            @Override
            public void onSuccess(ApiBean apiBean) {
                // On success the view receives the server's response code unchanged. When the
                // request itself fails, it receives -1.
                view.callbackSetRead(apiBean.getCode());
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.callbackSetRead(-1);
            }
        });
    }
}
