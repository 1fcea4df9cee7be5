/*
 * Works with LoadingTransformer as the RxJava Observer side of the loading flow. Subclasses
 * implement onSuccess and onFailure, and the base methods close the dialog through
 * LoadingDialogManager once a result, an error or completion arrives.
 */
package cn.com.zallaro.ytlibrary.loading;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 观察者抽象类，自动在观察者执行结束时关闭loading弹框
 */

public abstract class LoadingObserver<T> implements Observer<T> {

    /**
     * Read only by onError and onComplete.
     */
    private boolean dismissLoadingOnTerminate = true;

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    /**
     * 自带关闭弹框的功能
     */
    @Override
    public void onNext(T entity) {
        // onSuccess runs before the dialog closes. Because every emission dismisses, a stream of
        // several items closes the dialog after the first one.
        onSuccess(entity);
        LoadingDialogManager.dismiss();
    }


    /**
     * 自带关闭弹框的功能
     */
    @Override
    public void onError(Throwable e) {
        // The dialog is closed before onFailure runs.
        if (dismissLoadingOnTerminate) {
            LoadingDialogManager.dismiss();
        }
        onFailure(e);
    }

    /**
     * 自带关闭弹框的功能
     */
    @Override
    public void onComplete() {
        // Also closes the dialog for streams that complete without emitting anything.
        if (dismissLoadingOnTerminate) {
            LoadingDialogManager.dismiss();
        }
    }

    /**
     * 当请求结束获得结果时调用
     *
     * @param entity
     */
    public abstract void onSuccess(T entity);

    /**
     * 当请求失败时调用
     *
     * @param e
     */
    public abstract void onFailure(Throwable e);
}
