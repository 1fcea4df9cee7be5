/*
 * OkHttp interceptor that logs each request and response and watches successful JSON replies for
 * two specific code values. It copies the request body into a buffer for the log, times the call
 * through chain.proceed, then buffers the whole response body and decodes a clone of it. When the
 * HTTP status is 200 and the body's top-level "code" is 10004 or 10005, it posts a CountFlag
 * carrying that value on the default EventBus, unless the request URL contains "refreshLogin".
 */
package cn.com.zallaro.shellbusiness.interceptor;

import okio.Buffer;
import okio.BufferedSource;

import android.support.annotation.NonNull;

import cn.com.zallaro.shellbusiness.event.CountFlag;
import cn.com.zallaro.ytlibrary.util.LogUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoggingInterceptor implements Interceptor {
    /**
     * Fallback charset for bodies whose content type is absent or names no charset.
     */
    private final Charset utf8 = Charset.forName("UTF-8");

    @Override
    public okhttp3.Response intercept(@NonNull Chain chain) throws IOException {
        //这个chain里面包含了request和response。所以你要什么都可以从这里拿
        Request request = chain.request();
        String reqBody = null;
        RequestBody requestBody = request.body();

        if (requestBody != null) {
            Buffer buffer = new Buffer();
            // Copies the body bytes into a local buffer so they can be decoded as a string for the
            // log.
            requestBody.writeTo(buffer);
            Charset charset = utf8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(utf8);
            }
            if (charset != null)
                reqBody = buffer.readString(charset);
        }

        LogUtils.debugMessage(String.format("发送请求\nmethod：%s\nurl：%s\nheaders: %sbody：%s",
                request.method(), request.url(), request.headers(), reqBody));

        long t1 = System.nanoTime();
        okhttp3.Response response = chain.proceed(request);
        long t2 = System.nanoTime();
        // Elapsed time of the whole downstream chain, converted from nanoseconds; for example
        // 250,000,000 ns becomes 250 ms.
        long requestTime = TimeUnit.NANOSECONDS.toMillis(t2 - t1);

        ResponseBody responseBody = response.body();
        String resBody = null;
        if (responseBody != null) {
            BufferedSource source = responseBody.source(); // Source of the body.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();
            Charset charset = utf8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    charset = contentType.charset(utf8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            if (charset != null) {
                // Reading a clone leaves the buffered bytes in place, so whoever consumes the
                // response body later still gets the full content.
                resBody = buffer.clone().readString(charset);

                if (response.code() == 200) {
                    try {
                        JSONObject object = new JSONObject(resBody);
                        // optInt returns 0 when "code" is missing or not numeric, so such bodies
                        // post nothing; a body that is not a JSON object throws and is only
                        // printed.
                        if (object.optInt("code") == 10004 && !response.request().url().toString().contains("refreshLogin")) {
                            EventBus.getDefault().post(new CountFlag(true, 10004));
                        } else if (object.optInt("code") == 10005 && !response.request().url().toString().contains("refreshLogin")) {
                            EventBus.getDefault().post(new CountFlag(true, 10005));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        LogUtils.errorMessage(String.format("收到响应 %s%s %ss\n请求body：%s\n响应body：%s",
                response.code(), response.message(), requestTime, reqBody, resBody));
        return response;
    }
}
