package cn.com.zallaro.shellbusiness.api;

import cn.com.zallaro.shellbusiness.bean.dict.IndustryTypeBean;
import cn.com.zallaro.shellbusiness.presenter.area.IndustryTypeListener;
import cn.com.zallaro.ytlibrary.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Shared requests that several screens make the same way.
 */
public class ApiManager {

    /**
     * Loads the dictionaries named in dictTypes (joined by '|', e.g. "industry_type|company_size")
     * and hands them to the listener on the main thread. Nothing is handed on when the request
     * fails or the reply code is not 0.
     */
    public static void doGetDictData(String dictTypes, final IndustryTypeListener listener) {
        ApiRequest.getInstance()
                .getDictType(dictTypes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiBean<IndustryTypeBean>>() {
                    @Override
                    public void accept(ApiBean<IndustryTypeBean> apiBean) throws Exception {
                        if (apiBean.getCode() == 0 && apiBean.getData() != null) {
                            listener.onIndustryTypeLoaded(apiBean.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.errorMessage("dict load failed: " + throwable);
                    }
                });
    }
}
