package cn.com.zallaro.ytlibrary.loading;

import android.content.Context;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.h_2;
import io.reactivex.k;
import io.reactivex.l;

/**
 * RxJava2中的转换器，方便开启loading弹框
 */
public class LoadingTransformer {

    public static <T> l<T, T> defaultLoadingTransformer(Context context) {
        return loadingTransformer(context, true);
    }

    /**
     * 订阅时根据showLoading决定是否显示可用回退按钮取消的loading弹框
     *
     * @param context
     * @param showLoading 是否显示loading弹框
     */
    public static <T> l<T, T> loadingTransformer(Context context, boolean showLoading) {

        return new l<T, T>() {
            @Override
            public k<T> apply(h_2<T> upstream) {
                // The dialog is opened when the stream is subscribed. Closing it is left to the
                // observer, for example LoadingObserver.
                return upstream.b(io.reactivex.h.a_2.a())
                        .a(io.reactivex.android.b.a_2.a())
                        .a(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {

                                showLoadingOnSubscribe(disposable);

                            }


                            private void showLoadingOnSubscribe(Disposable disposable) throws Exception {
                                // When showLoading is false nothing is shown. When it is true the
                                // dialog can be cancelled with the back button.
                                if (showLoading) {
                                    LoadingDialogManager.showCancelable(context);
                                }
                            }
                        });
            }
        };
    }
}
