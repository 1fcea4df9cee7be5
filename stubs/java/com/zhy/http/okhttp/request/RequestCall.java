// Stand-in for okhttputils' RequestCall, not served here: runs a built request on OkHttp and reports
// to a Callback. b(Callback) is execute(Callback).
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;
    private final int id;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public <T> void b(final Callback<T> cb) {
        cb.onBefore(request, id);
        Call call = OkHttpUtils.getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, e, cb);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    // okhttputils first reports a cancelled call as a Canceled! error and lets the
                    // callback's validateReponse judge success; this stub has neither step and
                    // checks only isSuccessful.
                    if (!response.isSuccessful()) {
                        fail(call, new IOException("request failed , reponse's code is : " + response.code()), cb);
                        return;
                    }
                    final T result = cb.a(response, id);
                    OkHttpUtils.getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            cb.a(result, id);
                            cb.onAfter(id);
                        }
                    });
                } catch (Exception e) {
                    fail(call, e, cb);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private void fail(final Call call, final Exception e, final Callback<?> cb) {
        OkHttpUtils.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                cb.onError(call, e, id);
                cb.onAfter(id);
            }
        });
    }
}
