/*
 * Builds RxJava 2 transformers that move the upstream onto the IO scheduler, deliver results on
 * the Android main thread, and can show the cancelable loading dialog at subscription time.
 * Combined with a LoadingObserver, the dialog opens when the stream is subscribed and closes when
 * it emits or terminates.
 */
package cn.com.zallaro.ytlibrary.loading;

import android.content.Context;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava2中的转换器，方便开启loading弹框
 */
public class LoadingTransformer {

    /**
     * Same as loadingTransformer with showLoading set to true.
     */
    public static <T> ObservableTransformer<T, T> defaultLoadingTransformer(Context context) {
        return loadingTransformer(context, true);
    }

    /**
     * 订阅时根据showLoading决定是否显示可用回退按钮取消的loading弹框
     *
     * @param context
     * @param showLoading 是否显示loading弹框
     */
    public static <T> ObservableTransformer<T, T> loadingTransformer(Context context, boolean showLoading) {

        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn moves the upstream work to the IO scheduler, and observeOn then
                // hands each event to the main thread before it reaches the observer.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            // This callback sits downstream of subscribeOn, so it runs on the
                            // thread that calls subscribe. Subscribing from the main thread
                            // therefore shows the dialog there.
                            @Override
                            public void accept(Disposable disposable) throws Exception {

                                showLoadingOnSubscribe(disposable);

                            }


                            private void showLoadingOnSubscribe(Disposable disposable) throws Exception {
                                if (showLoading) {
                                    // Uses the cancelable variant, so the back key can close the
                                    // dialog; nothing here ties that cancel to disposing the
                                    // stream.
                                    LoadingDialogManager.showCancelable(context);
                                }
                            }
                        });
            }
        };
    }
}
