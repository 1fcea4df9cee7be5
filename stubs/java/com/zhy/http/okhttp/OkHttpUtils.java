// Stand-in for okhttputils' OkHttpUtils (com.zhy:okhttputils), not served here: a small working
// replacement over OkHttp 3. The code calls it by obfuscated member names: d() is get(); the builder's
// a(String) url, a(String, String) addParams, a(Map) params, a() build; the call's b(Callback) execute.
// Callbacks run as in the library: onBefore on the calling thread, the callback's parse step on
// OkHttp's thread, inProgress/onResponse/onError/onAfter on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static OkHttpClient client;
    private static Handler mainHandler;

    public static GetBuilder d() {
        return new GetBuilder();
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static synchronized Handler getDelivery() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
