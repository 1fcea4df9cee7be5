/*
 * Builds the HTTP stack for generic requests and routes each reply to a BaseCallback. The
 * constructor picks the API and image hosts from AppSettings.getHostWay and hands the image host
 * to ImageHelper. It then wraps OkHttp with fixed URL params, headers and logging before creating
 * a Retrofit BaseApiService. get and post send a link plus a string map on the io scheduler and
 * read the body as an ApiBean on the main thread. They then call responseData with the data
 * re-serialized to JSON, or error with an ErrorTyp. The static baseUrl is set by each construction
 * and is reused by the no-argument getInstance and by update.
 */
package cn.com.zallaro.shellbusiness.api;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

import cn.com.zallaro.shellbusiness.App;
import cn.com.zallaro.shellbusiness.helper.AppSettings;
import cn.com.zallaro.shellbusiness.helper.ImageHelper;
import cn.com.zallaro.shellbusiness.interceptor.LoggingInterceptor;
import cn.com.zallaro.shellbusiness.interceptor.ParamInterceptor;
import cn.com.zallaro.ytlibrary.loading.LoadingDialogManager;
import cn.com.zallaro.ytlibrary.util.LogUtils;
import cn.com.zallaro.ytlibrary.util.ToastUtils;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

public class BaseApiRequest {
    private Retrofit retrofit;
    /**
     * Starts empty, but every construction overwrites it because the switch below has a default
     * branch.
     */
    public String BASE_HOST = "";
    public String IMAGE_BASE_HOST;
    /**
     * Shared by all instances. It is null until the first construction and afterwards holds
     * BASE_HOST plus a trailing slash.
     */
    private static String baseUrl;

    /**
     * Holds the most recently built instance; getInstance and update replace it.
     */
    private static BaseApiRequest apiRequest;
    private BaseApiService apiService;

    /**
     * A null or empty argument falls back to the baseUrl computed in this constructor. For
     * example, the first getInstance() passes the still-null static field, so the freshly computed
     * URL is used.
     */
    private BaseApiRequest(String request_base_url) {
        // Used only by the Retrofit converter; get and post parse response bodies with their own
        // default Gson.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
        // Case 1 and default produce the same hosts through AppSettings.hostOf. Cases 2 and 3 use
        // fixed hosts, with the API on port 8080 and images on the bare host.
        int hostWay = AppSettings.getHostWay();
        switch (hostWay) {
            case 1:
                BASE_HOST = AppSettings.hostOf("https://api.parttime.example");
                IMAGE_BASE_HOST = AppSettings.hostOf("https://image.parttime.example");
                break;
            case 2:
                BASE_HOST = "http://192.168.1.162:8080";
                IMAGE_BASE_HOST = "http://192.168.1.162";
                break;
            case 3:
                BASE_HOST = "http://192.168.1.132:8080";
                IMAGE_BASE_HOST = "http://192.168.1.132";
                break;
            default:
                BASE_HOST = AppSettings.hostOf("https://api.parttime.example");
                IMAGE_BASE_HOST = AppSettings.hostOf("https://image.parttime.example");
                break;
        }
        // Written before the client is built, so image URLs elsewhere follow the same host choice
        // as API calls.
        ImageHelper.imageBaseUrl = IMAGE_BASE_HOST;
        baseUrl = BASE_HOST + "/";
        if (TextUtils.isEmpty(request_base_url)) {
            request_base_url = baseUrl;
        }
        Map<String, String> params = new HashMap<>();
        params.put("appCode", "JZB_BUS_ADR");
        // The token is read from AppSettings once, when this instance is built.
        params.put("token", AppSettings.getAuthToken(App.getContext()));
        params.put("valid_tag", "d3d3LmppYW56aGliYWcuY29t");
        Map<String, String> headParams = new HashMap<>();
        headParams.put("api_version", "1.6.0000");
        headParams.put("Accept-Encoding", "");
        headParams.put("valid_tag", "d3d3LmppYW56aGliYWcuY29t");

        ParamInterceptor paramInterceptor = new ParamInterceptor.Builder()
                .addUrlParams(params)
                .addHeaders(headParams)
                .build();

        // OkHttp runs application interceptors in the order they are added: param injection, then
        // LoggingInterceptor, then the anonymous header setter. The network interceptor logs
        // headers after all of them have run. Only the connect timeout is raised to 30 seconds;
        // read and write timeouts keep OkHttp's defaults.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS))
                .addInterceptor(paramInterceptor)
                .addInterceptor(new LoggingInterceptor())
                //添加公共请求头，在拦截器中统一设置，这样就不用接口请求的时候在retrofit中设置
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(@NonNull Chain chain) throws IOException {
                        Request originalRequest = chain.request();
                        // .header replaces any existing value of the same name, so these three
                        // headers end with one value each even though ParamInterceptor was also
                        // given them. The method and body are copied unchanged.
                        Request.Builder requestBuilder = originalRequest.newBuilder()
                                .header("api_version", "1.6.0000")
                                .header("Accept-Encoding", "")
                                .header("valid_tag", "d3d3LmppYW56aGliYWcuY29t")
                                .method(originalRequest.method(), originalRequest.body());

                        Request request = requestBuilder.build();
                        return chain.proceed(request);
                    }
                })
                .connectTimeout(30, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(request_base_url)
                .build();
        // BaseApiService supplies executeGet and executePost, whose raw ResponseBody values are
        // read below.
        apiService = retrofit.create(BaseApiService.class);
    }


    public static BaseApiRequest getInstance() {
        return getInstance(baseUrl);
    }

    /**
     * Each call constructs a new instance, which rebuilds OkHttp and Retrofit and re-reads the
     * host and token settings; nothing is reused.
     */
    public static BaseApiRequest getInstance(String request_base_url) {
        apiRequest = new BaseApiRequest(request_base_url);
        return apiRequest;
    }

    /**
     * Replaces only the static reference; the instance this is called on keeps its own apiService.
     */
    public void update() {
        apiRequest = new BaseApiRequest(baseUrl);
    }


    // get请求
    public void get(String link, Map<String, String> paramsQueryMap, BaseCallback BaseCallback) {
        // The request runs on the io scheduler and results arrive on the main thread, so toasts
        // and callbacks run on the UI thread.
        apiService.executeGet(link, paramsQueryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                ApiBean bean;
                try {
                    // ResponseBody.string() reads and closes the body, so the body can be consumed
                    // only once.
                    String json = value.string();
                    Gson gson = new Gson();
                    // ApiBean is parsed raw, so data becomes Gson's generic maps and lists. toJson
                    // below turns it back into text for the callback to parse into its own type.
                    // For example, data {"id":"7"} reaches responseData as the string {"id":"7"}.
                    bean = gson.fromJson(json, ApiBean.class);

                    if (bean.getCode() == 0) {
                        // In this branch no callback fires, so a caller waiting on responseData or
                        // error receives neither.
                        if (bean.getData() == null || bean.getData().equals("{}")) {
                            return;
                        }
                        BaseCallback.responseData(gson.toJson(bean.getData()));

                    } else if (bean.getCode() == 10004) {
                        // Code 10004 clears the saved token before reporting TOKEN_INVALID. Code
                        // 10005 falls through with no toast and no callback.
                        AppSettings.saveAuthToken(App.getContext(), "");
                        BaseCallback.error(ErrorTyp.TOKEN_INVALID);
                    } else if (bean.getCode() == 10005) {

                    } else {
                        // Any other code shows the server's message and reports ERROR.
                        ToastUtils.showToast(bean.getMessage());
                        BaseCallback.error(ErrorTyp.ERROR);
                    }

                } catch (Exception e) {
                    // Also covers unreadable bodies. For an empty body fromJson returns null, so
                    // bean.getCode() throws and control lands here, reporting ERROR with no toast.
                    e.printStackTrace();
                    BaseCallback.error(ErrorTyp.ERROR);
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.errorMessage(e.getLocalizedMessage());
                // Unknown host, refused connection or NullPointerException give NET_WORK_ERROR,
                // and a socket timeout gives TIMEOUT. HttpException, raised by the RxJava2 adapter
                // for non-2xx replies, gives ERROR, and anything else also gives ERROR. Each
                // branch shows a toast before calling back.
                if (e instanceof UnknownHostException || e instanceof ConnectException || e instanceof NullPointerException) {
                    ToastUtils.showToast("网络异常，请检查网络");
                    BaseCallback.error(ErrorTyp.NET_WORK_ERROR);
                } else if (e instanceof SocketTimeoutException) {
                    ToastUtils.showToast("服务器无法到达，请求超时！");
                    BaseCallback.error(ErrorTyp.TIMEOUT);
                } else if (e instanceof HttpException) {
                    ToastUtils.showToast("服务器开小差，请稍后再试");
                    BaseCallback.error(ErrorTyp.ERROR);
                } else {
                    ToastUtils.showToast("未知错误");
                    BaseCallback.error(ErrorTyp.ERROR);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    // post请求
    @SuppressLint("CheckResult")
    public void post(String url, Map<String, String> paramsQueryMap, BaseCallback BaseCallback) {

        // Same code handling as get, except that every reply and failure dismisses the loading
        // dialog first.
        apiService.executePost(url, paramsQueryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io()).subscribe(new Consumer<ResponseBody>() {
            // Subscribing with two Consumers returns a Disposable that is dropped, which the
            // CheckResult suppression covers; there is no completion handler.
            @Override
            public void accept(ResponseBody value) throws Exception {
                ApiBean bean;
                try {
                    String json = value.string();
                    Gson gson = new Gson();
                    bean = gson.fromJson(json, ApiBean.class);
                    if (bean.getCode() == 0) {
                        LoadingDialogManager.dismiss();
                        // Here only null data is skipped; any other data goes to responseData.
                        if (bean.getData() != null) {
                            BaseCallback.responseData(gson.toJson(bean.getData()));
                        }
                    } else if (bean.getCode() == 10004) {
                        LoadingDialogManager.dismiss();
                        AppSettings.saveAuthToken(App.getContext(), "");
                        BaseCallback.error(ErrorTyp.TOKEN_INVALID);
                    } else if (bean.getCode() == 10005) {
                        // Code 10005 only closes the dialog; the caller gets no callback.
                        LoadingDialogManager.dismiss();
                    } else {
                        ToastUtils.showToast(bean.getMessage());
                        LoadingDialogManager.dismiss();
                        BaseCallback.error(ErrorTyp.ERROR);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LoadingDialogManager.dismiss();
                    BaseCallback.error(ErrorTyp.ERROR);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {

                LogUtils.errorMessage("请求异常》》》》 " + e.toString());

                // The dialog closes before the failure is classified, so it is gone whichever
                // branch follows.
                LoadingDialogManager.dismiss();
                if (e instanceof UnknownHostException || e instanceof ConnectException || e instanceof NullPointerException) {
                    ToastUtils.showToast("网络异常，请检查网络");
                    BaseCallback.error(ErrorTyp.NET_WORK_ERROR);
                } else if (e instanceof SocketTimeoutException) {
                    // Same mapping as in get; only this timeout toast text differs.
                    ToastUtils.showToast("网络不给力请求超时");
                    BaseCallback.error(ErrorTyp.TIMEOUT);
                } else if (e instanceof HttpException) {
                    ToastUtils.showToast("服务器开小差，请稍后再试");
                    BaseCallback.error(ErrorTyp.ERROR);
                } else {
                    ToastUtils.showToast("未知错误");
                    BaseCallback.error(ErrorTyp.ERROR);
                }
            }
        });
    }
}
