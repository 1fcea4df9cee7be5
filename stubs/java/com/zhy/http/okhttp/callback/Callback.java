// Stand-in for okhttputils' Callback, not served here. The code names some members by their obfuscated
// names: a(Response, int) is parseNetworkResponse (run on OkHttp's thread), a(T, int) is onResponse
// (main thread); onError, onBefore, onAfter and inProgress keep their names.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {

    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    public void inProgress(float progress, long total, int id) {
    }

    public abstract T a(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void a(T response, int id);
}
