/*
 * Loads one page of wallet payment records of a given type through the reactive ApiRequest client.
 * The call runs on the io scheduler, and the result is delivered on the Android main thread to the
 * wallet view.
 */
package cn.com.zallaro.shellbusiness.presenter.wallet;

import cn.com.zallaro.shellbusiness.api.ApiBean;
import cn.com.zallaro.shellbusiness.api.ApiRequest;
import cn.com.zallaro.shellbusiness.bean.wallet.PayListBean;
import cn.com.zallaro.shellbusiness.bean.wallet.WalletPageBean;
import cn.com.zallaro.shellbusiness.contract.wallet.WalletContract;
import cn.com.zallaro.ytlibrary.log.Logger2;
import cn.com.zallaro.ytlibrary.loading.LoadingObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PayListPresenter {

    private WalletContract.View2 view;

    public PayListPresenter(WalletContract.View2 view) {
        this.view = view;
    }

    public void loadPayList(int type, int page, int rows) {
        ApiRequest.getInstance().getPayList(type, page, rows).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new LoadingObserver<ApiBean<WalletPageBean<PayListBean>>>() {
                @Override
                public void onSuccess(ApiBean<WalletPageBean<PayListBean>> response) {
                    // Code 0 passes the page data, after logging its list size, and any other code
                    // passes null. So the view gets null for a refused request and onError only
                    // for a failed call.
                    if(response.getCode() == 0) {
                        Logger2.logInfo(response.getData().getList().size() + "");
                        view.showPayList(response.getData());
                    } else {
                        view.showPayList(null);
                    }

                }

                @Override
                public void onFailure(Throwable e) {
                    // A transport failure is logged and reported through onError, not through
                    // showPayList.
                    Logger2.logInfo(e.toString());
                    view.onError();
                }
            });
    }
}
