/*
 * OkHttp interceptor that adds configured headers and query parameters to each request and, for
 * POST form or multipart bodies, puts configured form fields first. The nested Builder creates the
 * private instance and fills its header and URL-parameter maps. intercept merges and strips
 * headers, then rebuilds the URL, then the body, and each step works on the request that the step
 * before it produced.
 */
package cn.com.zallaro.shellbusiness.interceptor;

import android.support.annotation.NonNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;

public class ParamInterceptor implements Interceptor {

    /**
     * Query parameters appended to every request URL; addQueryParameter appends, so a key already
     * present in the URL appears twice.
     */
    private Map<String, String> urlParams = new HashMap<>();
    private Map<String, String> formParams = new HashMap<>();
    /**
     * Headers added to every request; Headers.Builder.add appends, so a name already on the
     * request keeps both values.
     */
    private Map<String, String> headers = new HashMap<>();
    /**
     * Header names stripped after the additions, so a name listed here also drops any value just
     * added from headers.
     */
    private List<String> removedHeaders = new ArrayList<>();

    private ParamInterceptor() {
    }

    @Override
    public okhttp3.Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // 添加Header
        Headers.Builder headsBuilder = request.headers().newBuilder();
        if (headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                headsBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        // 删除Header
        if (removedHeaders.size() > 0) {
            for (String name : removedHeaders) {
                headsBuilder.removeAll(name);
            }
        }
        // The rebuilt headers are committed to the shared builder before the URL and body steps,
        // which keep building from that same builder.
        builder.headers(headsBuilder.build());
        request = builder.build();
        // 添加URL参数
        if (urlParams.size() > 0) {
            // The same builder is passed in, so the result keeps the headers set above;
            // applyUrlParams returns null only for an empty map, which the size check rules out.
            request = applyUrlParams(request.url().newBuilder(), builder, urlParams);
        }
        // 添加表单参数
        if (formParams != null && formParams.size() > 0
                && request.method().equals("POST")) {
            // 表单请求方式
            if (request.body() instanceof FormBody) {
                // New fields go in before the existing ones, and duplicate names are all kept; for
                // example configured a=1 with original b=2 gives a=1&b=2.
                FormBody.Builder formBuilder = new FormBody.Builder();
                // 开始添加新的参数
                if (formParams.size() > 0) {
                    for (Map.Entry<String, String> entry : formParams.entrySet()) {
                        formBuilder.add(entry.getKey(), entry.getValue());
                    }
                }
                // 继续添加旧的参数
                FormBody body = (FormBody) request.body();
                int size = body.size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        formBuilder.add(body.name(i), body.value(i));
                    }
                }
                // 完成
                builder.post(formBuilder.build());
                request = builder.build();
            } else
                // Multipart方式
                if (request.body() instanceof MultipartBody) {
                    // Multipart bodies are rebuilt with type MultipartBody.FORM. New string fields go
                    // first, then every existing part is appended unchanged. A POST with any other
                    // body type keeps its body as is.
                    MultipartBody.Builder formBuilder = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM);
                    // 开始添加新的参数
                    for (Map.Entry<String, String> entry : formParams.entrySet()) {
                        formBuilder.addFormDataPart(entry.getKey(), entry.getValue());
                    }
                    // 继续添加旧的参数
                    MultipartBody oldFormBody = (MultipartBody) request.body();
                    List<MultipartBody.Part> parts = oldFormBody.parts();
                    if (parts != null && parts.size() > 0) {
                        for (MultipartBody.Part part : parts
                                ) {
                            formBuilder.addPart(part);
                        }
                    }
                    // 完成
                    builder.post(formBuilder.build());
                    request = builder.build();
                }
        }

        if (request != null) {
            return chain.proceed(request);
        } else {
            return null;
        }
    }

    /**
     * 添加url参数
     */
    private Request applyUrlParams(HttpUrl.Builder urlBuilder, Request.Builder reqBuilder, Map<String, String> urlParams) {
        // Adds each entry to the URL builder, then installs the new URL on the caller's request
        // builder and builds from it, so every earlier change on that builder carries into the
        // result.
        if (urlParams.size() > 0) {
            for (Map.Entry<String, String> entry : urlParams.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            reqBuilder.url(urlBuilder.build());
            return reqBuilder.build();
        } else {
            return null;
        }
    }

    /**
     * Fluent builder that owns one ParamInterceptor and writes into its maps directly; build()
     * returns that same instance each time, so calls made after build() still change it.
     */
    public static class Builder {

        ParamInterceptor interceptor;

        public Builder() {
            interceptor = new ParamInterceptor();
        }

        public Builder addHeader(String key, String value) {
            // put overwrites, so adding the same key twice keeps only the last value.
            interceptor.headers.put(key, value);
            return this;
        }

        public Builder addHeaders(Map<String, String> headMap) {
            interceptor.headers.putAll(headMap);
            return this;
        }

        public Builder addUrlParam(String key, String value) {
            interceptor.urlParams.put(key, value);
            return this;
        }

        public Builder addUrlParams(Map<String, String> paramMap) {
            interceptor.urlParams.putAll(paramMap);
            return this;
        }

        public ParamInterceptor build() {
            return interceptor;
        }

    }

}
