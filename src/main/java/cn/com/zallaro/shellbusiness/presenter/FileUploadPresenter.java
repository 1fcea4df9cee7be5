/*
 * Uploads one file on behalf of a view and reports the result back to it. It shows a loading
 * indicator, runs the upload on the io scheduler, and observes the result on the Android main
 * thread so the view can be touched there. It then dismisses the indicator and shows either the
 * returned uri or the server's message.
 */
package cn.com.zallaro.shellbusiness.presenter;

import cn.com.zallaro.shellbusiness.api.ApiBean;
import cn.com.zallaro.shellbusiness.api.FileUploadRequest;
import cn.com.zallaro.shellbusiness.contract2.CommonContract;
import cn.com.zallaro.ytlibrary.loading.LoadingObserver;

import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class FileUploadPresenter {

    private CommonContract.View2 view;
    public FileUploadPresenter(CommonContract.View2 view){
        this.view = view;
    }

    public void uploadFile2(File file,int type){
        view.getAppContext().showLoading();
        FileUploadRequest.getInstance()
                .uploadFile(file,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<ApiBean<JsonObject>>() {
                    @Override
                    public void onSuccess(ApiBean<JsonObject> bean)  {
                        view.getAppContext().dismiss();
                        // Code 0 marks success, and only then is data read for its "uri" string,
                        // which goes to showTip. A failed request only dismisses the loader and
                        // shows no toast.
                        if(bean.getCode() == 0){
                            view.toast("上传成功");
                            String uri = bean.getData().get("uri").getAsString();
                            view.showTip(uri);
                        }else {
                            view.toast(bean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.getAppContext().dismiss();
                    }
                });
    }

}
