/*
 * Builds a Retrofit client whose API and image hosts are chosen by a host mode from AppSettings,
 * and wraps ApiService endpoints in methods that return RxJava Observables. The constructor does
 * all the setup. It picks the hosts, publishes the image host to ImageHelper, builds an
 * OkHttpClient with three interceptors, and creates the ApiService proxy. Each public method
 * forwards its arguments to one ApiService call, sometimes reordering them or adding fixed values.
 * Hosts, token and headers are fixed when an instance is built, so a settings change only reaches
 * instances built afterwards.
 */
package cn.com.zallaro.shellbusiness.api;

import android.support.annotation.NonNull;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import cn.com.zallaro.shellbusiness.App;
import cn.com.zallaro.shellbusiness.bean.BasePageBean;
import cn.com.zallaro.shellbusiness.bean.RegisterBean;
import cn.com.zallaro.shellbusiness.bean.ShareBean;
import cn.com.zallaro.shellbusiness.bean.VersionInfoBean;
import cn.com.zallaro.shellbusiness.bean.company.CompanyAuthInfoBean;
import cn.com.zallaro.shellbusiness.bean.company.CompanyInfoBean;
import cn.com.zallaro.shellbusiness.bean.dict.AreaDataBean;
import cn.com.zallaro.shellbusiness.bean.dict.IndustryTypeBean;
import cn.com.zallaro.shellbusiness.bean.help.FBPageBean;
import cn.com.zallaro.shellbusiness.bean.help.FeedBackBean;
import cn.com.zallaro.shellbusiness.bean.help.QuestionHelpBean;
import cn.com.zallaro.shellbusiness.bean.job.JobBean;
import cn.com.zallaro.shellbusiness.bean.manager.ApplyDataBean;
import cn.com.zallaro.shellbusiness.bean.manager.SignListBean;
import cn.com.zallaro.shellbusiness.bean.manager.SignStatisticsBean;
import cn.com.zallaro.shellbusiness.bean.manager.SignUserBean;
import cn.com.zallaro.shellbusiness.bean.manager.UserSignDetailBean;
import cn.com.zallaro.shellbusiness.bean.message.SystemNotificationBean;
import cn.com.zallaro.shellbusiness.bean.message.UnReadMsgBean;
import cn.com.zallaro.shellbusiness.bean.payroll.PayRollBean;
import cn.com.zallaro.shellbusiness.bean.payroll.PayRollDetailBean;
import cn.com.zallaro.shellbusiness.bean.resume.UserResumeBean;
import cn.com.zallaro.shellbusiness.bean.wallet.PayDetailBean;
import cn.com.zallaro.shellbusiness.bean.wallet.PayListBean;
import cn.com.zallaro.shellbusiness.bean.wallet.WalletPageBean;
import cn.com.zallaro.shellbusiness.helper.ImageHelper;
import cn.com.zallaro.shellbusiness.helper.AppSettings;
import cn.com.zallaro.shellbusiness.interceptor.LoggingInterceptor;
import cn.com.zallaro.shellbusiness.interceptor.ParamInterceptor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melvelio.shellbusiness.yuntongxun.chat.model.ChatMsgBean;
import com.melvelio.shellbusiness.yuntongxun.chat.model.ChatMsgDetailModel;
import com.melvelio.shellbusiness.yuntongxun.chat.model.ChatUnReadMsg;
import com.melvelio.shellbusiness.yuntongxun.chat.model.DialogueModel;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class ApiRequest {
    private Retrofit retrofit;
    private ApiService service;
    /**
     * Every branch of the constructor's switch assigns both hosts, so both are set once
     * construction finishes; they are public and not final, so code holding an instance can read
     * or overwrite them, but overwriting does not move the already built Retrofit client.
     */
    public String BASE_HOST = "";
    public String IMAGE_BASE_HOST;
    /**
     * Holds the most recently built instance; both getInstance and update replace it with a new
     * one.
     */
    private static ApiRequest apiRequest;

    private ApiRequest() {
        // Gson parses and writes Date fields with this pattern, so a date in a response must be
        // year-month-day followed by 24-hour hour:minute:second, or conversion of that body fails.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
        // Mode 1 and any unlisted value produce the same hosts, both derived through
        // AppSettings.hostOf; modes 2 and 3 use fixed local-network addresses, with the API on
        // port 8080 and the image host on the default port.
        switch (AppSettings.getHostWay()) {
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
        // This is a static field, so each construction overwrites it and image URLs follow
        // whichever instance was built last, not the one making the call.
        ImageHelper.imageBaseUrl = IMAGE_BASE_HOST;
        String baseUrl = BASE_HOST + "/";
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(getOkHttpClient())
                .build();

        // The proxy's methods return Observables through RxJava2CallAdapterFactory and parse
        // response bodies with the Gson converter configured above.
        service = retrofit.create(ApiService.class);
    }

    /**
     * Builds a fresh instance on every call instead of returning the stored one, so each caller
     * gets a client that reflects the current host mode and saved token, and the image host is
     * republished each time.
     */
    public static ApiRequest getInstance() {
        apiRequest = new ApiRequest();
        return apiRequest;
    }

    /**
     * Only replaces the stored reference; this object and any instances already handed out keep
     * their old hosts and token.
     */
    public void update() {
        apiRequest = new ApiRequest();
    }

    /**
     * Package-private, so only classes in this package can reach the underlying Retrofit instance,
     * for example to create further service interfaces on the same base URL and client.
     */
    Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * OkHttp runs application interceptors in the order they are added. The logging interceptor
     * therefore sees each request after the two fixed headers are set, but before ParamInterceptor
     * adds its headers and URL parameters.
     */
    private OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // 为每个请求添加 valid_tag 和 api_version 头
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(@NonNull Interceptor.Chain chain)
                    throws IOException {
                // header() replaces any existing header with the same name instead of appending a
                // duplicate; the api_version value is the same literal that checkUpdate sends, so
                // the two are kept in step by hand.
                return chain.proceed(chain.request().newBuilder().header("valid_tag", "d3d3LmppYW56aGliYWcuY29t").header("api_version", "1.6.0000").build());
            }
        });

        builder.addInterceptor(new LoggingInterceptor());
        // The token is read once, when the client is built, and passed as a fixed string. A token
        // saved later, for example after login or refreshToken, is only sent by clients built
        // after that.
        String token = AppSettings.getAuthToken(App.getContext());
        ParamInterceptor paramInterceptor = new ParamInterceptor.Builder()
                .addHeader("Accept-Encoding", "")
                .addUrlParam("appCode", "JZB_BUS_ADR")
                .addUrlParam("token", token)
                .addUrlParam("valid_tag", "d3d3LmppYW56aGliYWcuY29t")
                .build();
        builder.addInterceptor(paramInterceptor);

        // Both connect and read timeouts are 30 seconds; a call that exceeds either ends with an
        // IOException, which reaches subscribers as an onError.
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        return builder.build();
    }

    public Observable<ApiBean> doLogin(String telephone, String password) {
        // The same fixed client code is passed here and in getValidateCode, register and
        // verifySmsCode; it differs from the appCode URL parameter added to every request by the
        // interceptor.
        return service.login(telephone, password, "JZB_BUS");
    }

    public Observable<ApiBean> logout() {
        return service.logout();
    }

    public Observable<ApiBean> getValidateCode(String telephone, int type) {
        return service.getValidateCode(telephone, type, "JZB_BUS");
    }

    public Observable<ApiBean<RegisterBean>> register(String telephone, String code, String password) {
        // The wrapper takes code before password, but the service call receives password before
        // code, so callers must use this method's order, not the service's.
        return service.register(telephone, password, code, "JZB_BUS");
    }

    public Observable<ApiBean> saveCompanyInfo(Map<String, String> params) {
        return service.saveCompanyInfo(params);
    }

    public Observable<ApiBean> verifySmsCode(String telephone, String code) {
        return service.verifySmsCode(telephone, code, "JZB_BUS");
    }

    public Observable<ApiBean> reSetPwd(String telephone, String code, String newPwd) {
        return service.reSetPwd(telephone, code, newPwd);
    }

    public Observable<ApiBean<BasePageBean<JobBean>>> getJobList(String companyId, int page, int pageSize) {
        // Page and page size go straight through unchanged, so the numbering base and the page
        // length are whatever the server expects.
        return service.getJobList(companyId, page, pageSize);
    }

    public Observable<ApiBean> updateJobState(String jobId, int state) {
        return service.updateCompanyState(jobId, state);
    }

    public Observable<ApiBean> updateCompanyInfo(Map<String, String> params) {
        return service.updateCompany(params);
    }

    public Observable<ApiBean<CompanyInfoBean>> getCompanyInfo(String companyId) {
        return service.getCompanyInfo();
    }

    public Observable<ApiBean> saveCompanyAuth(Map<String, String> params) {
        return service.saveCompanyAuth(params);
    }

    public Observable<ApiBean<CompanyAuthInfoBean>> getIdenInfo() {
        return service.getIdenInfo();
    }

    public Observable<ApiBean<IndustryTypeBean>> getDictType(String type) {
        return service.getDictByType(type);
    }

    public Observable<ApiBean<AreaDataBean>> getAreaDict(int parentId, int level) {
        return service.getAreaDict(parentId, level);
    }

    public Observable<ApiBean<QuestionHelpBean>> getQuestionHelpList(int page, int pageSize) {
        // Adds a fixed third argument of 1, which callers cannot change through this method.
        return service.getQuestionHelpList(page, pageSize, 1);
    }

    public Observable<ApiBean> submitFeedBack(Map<String, Object> params) {
        return service.submitFeedback(params);
    }

    public Observable<ApiBean> modifyPwd(String oldPwd, String newPwd, String telephone) {
        return service.modifyPwd(oldPwd, newPwd, telephone);
    }

    public Observable<ApiBean<BasePageBean<ApplyDataBean>>> getUserListByParttimeId(
            String parttimeId, int status, int page, int pageSize) {
        return service.getUserListByParttimeId(
                parttimeId, status, page, pageSize);
    }

    public Observable<ApiBean<BasePageBean<FeedBackBean>>> getFeedBackList(String keyword, int page, int pageSize) {
        return service.getHistoryFeed(keyword, page, pageSize);
    }

    public Observable<ApiBean<FBPageBean>> getFbChatDetail(String id, int page, int pageSize) {
        return service.getFBChatDetail(id, page, pageSize);
    }

    public Observable<ApiBean<Map<String, String>>> updatePartTimeStatus(String parttimeId) {
        return service.employParttime(parttimeId);
    }

    public Observable<ApiBean<Map<String, String>>> updatePartTimeFlag(String parttimeId, int flag) {
        return service.rejectParttime(parttimeId);
    }

    public Observable<ApiBean<Map<String, String>>> beginSign(String jobId) {
        return service.beginSign(jobId);
    }

    public Observable<ApiBean> endSign(String signId) {
        return service.endSign(signId);
    }

    public Observable<ApiBean<Map<String, String>>> getSignCountStat(String jobId) {
        return service.getSignCountStat(jobId);
    }

    /**
     * The map is forwarded as is; its keys become whatever parameters ApiService binds it to, so
     * callers must use the server's names.
     */
    public Observable<ApiBean<BasePageBean<SignUserBean>>> getSignList(Map<String,String> params) {
        return service.getSignList(params);
    }

    public Observable<ApiBean> changeSign(String signId, int status) {
        return service.changeSign(signId, status);
    }

    public Observable<ApiBean<BasePageBean<SignListBean>>> getSignStat(String jobId, int signMode, int page) {
        // Passes the page number but no page size, so the length of each page is left to the
        // service.
        return service.getSignStat(jobId, signMode, page);
    }

    public Observable<ApiBean<BasePageBean<SignStatisticsBean>>> getStaffSignUser(String jobId, int page, int pageSize) {
        return service.getSignStaffStat(jobId, page, pageSize);
    }

    public Observable<ApiBean<BasePageBean<UserSignDetailBean>>> getUserSignDetail(
            String jobId, String userId, int page, int pageSize) {
        return service.getUserSignDetail(jobId, userId, page, pageSize);
    }

    public Observable<ApiBean> rejectSign(String jobId) {
        return service.rejectSign(jobId);
    }

    public Observable<ApiBean> appendSign(String signId) {
        return service.appendSign(signId);
    }

    public Observable<ApiBean<Map<String, String>>> getSceneSignInCodeData(String jobId) {
        return service.getSceneSignCode(jobId);
    }

    //设置支付密码
    public Observable<ApiBean> savePayPass(String password) {
        return service.savePayPass(password);
    }

    //校验支付密码
    public Observable<ApiBean<Map<String, String>>> validatePayPass(String password) {
        return service.validatePayPass(password);
    }

    //重置支付密码
    public Observable<ApiBean> reSetPayPass(String telephone, String code) {
        return service.reSetPayPass(telephone, code);
    }

    //修改支付密码
    public Observable<ApiBean> updatePayPass(String oldPassword, String newPassword) {
        return service.updatePayPass(oldPassword, newPassword);
    }

    //获取余额
    public Observable<ApiBean<Map<String, String>>> getSuplus(String userId) {
        return service.getSurplus(userId);
    }

    //获取交易明细
    public Observable<ApiBean<WalletPageBean<PayListBean>>> getPayList(
            int type, int page, int perPage) {
        // Inserts a fixed value of 1 between type and page, so the service receives four arguments
        // while callers supply three.
        return service.getPayList(type, 1, page, perPage);
    }

    //获取交易详细信息
    public Observable<ApiBean<PayDetailBean>> getPayDetail(String tradeLogNo) {
        return service.getPayDetail(tradeLogNo);
    }

    //获取简历信息
    public Observable<ApiBean<UserResumeBean>> getUserResumeInfo(String userId, String jobId) {
        return service.getUserResume(userId, jobId);
    }

    public Observable<ApiBean<ShareBean>> getShare(String jobId) {
        return service.getShare(jobId);
    }

    public Observable<ApiBean<Map<String, String>>> payOrder(long amount, int payType) {
        // The amount is a long and goes through unchanged; a fixed 1 is added as the third
        // argument.
        return service.payOrder(amount, payType, 1);
    }

    //提现
    public Observable<ApiBean> withDraw(long amount, String payPassword, String cardNumber, int bankId) {
        // The payment password and card number are passed through as plain arguments, with no
        // checking or transformation here.
        return service.withDraw(amount, payPassword, cardNumber, bankId);
    }

    public Observable<ApiBean<BasePageBean<PayRollBean>>> getUnPayRoll(String jobId, int page, int perPage) {
        return service.getUnPayRoll(jobId, page, perPage);
    }

    public Observable<ApiBean<BasePageBean<PayRollBean>>> getHasPayRoll(String jobId, int page, int perPage) {
        return service.getHasPayRoll(jobId, page, perPage);
    }

    public Observable<ApiBean<BasePageBean<PayRollDetailBean>>> getPaySalaryDetail(Map<String, Object> params) {
        // Unlike the String maps elsewhere, this one takes Object values, so numbers can be passed
        // without first converting them to text.
        return service.getSalaryDetail(params);
    }

    //支付工资
    public Observable<ApiBean<Map<String, String>>> paySalary(Map<String, String> params) {
        return service.paySalary(params);
    }

    public Observable<ApiBean> addThird(Map<String, String> params) {
        return service.addThird(params);
    }

    public Observable<ApiBean<Map<String, List<ChatUnReadMsg>>>> getUnReadMsg(String userId) {
        // The result maps each key to a list of unread chat messages; nothing here filters or
        // merges the lists.
        return service.getUnReadMsg(userId);
    }

    public Observable<ApiBean<DialogueModel>> getDialogules(Map<String, Object> params) {
        return service.getDialogules(params);
    }

    public Observable<ApiBean<BasePageBean<ChatMsgBean>>> getChatMsgInfoList(String userId, int page, int pageSize) {
        return service.getChatMsgInfoList(userId, page, pageSize);
    }

    public Observable<ApiBean> sendMsg(Map<String, Object> params) {
        return service.sendMsg(params);
    }

    public Observable<ApiBean<ChatMsgDetailModel>> getMsgDetail(String msgId) {
        return service.getMsgDetail(msgId);
    }

    public Observable<ApiBean> setMsgRead(String msgId, String userId) {
        // Forwards to the service method setMsgReady with the message id first and the user id
        // second.
        return service.setMsgReady(msgId, userId);
    }

    public Observable<ApiBean<VersionInfoBean>> checkUpdate(String platform) {
        // Sends the same version literal used in the api_version header, so the version sent for
        // update checks matches the one every request carries.
        return service.checkUpdate(platform, "1.6.0000");
    }

    public Observable<ApiBean<UnReadMsgBean>> getUnReadList() {
        return service.getUnReadList();
    }

    public Observable<ApiBean<SystemNotificationBean>> getNoticeDetail(String noticeId) {
        return service.getNoticeDetail(noticeId);
    }

    //设置消息已读状态
    public Observable<ApiBean> setNoticeToRead(String noticeId) {
        return service.setNoticeToRead(noticeId);
    }

    public Observable<ApiBean> startup() {
        return service.startup();
    }

    //获取公司联系人信息
    public Observable<ApiBean<Map<String, String>>> getCompanyContactInfo(String companyId) {
        return service.getCompanyContactInfo(companyId);
    }

    public Observable<ApiBean<Map<String, String>>> refreshToken(String token) {
        // Nothing here stores the result. Requests carry the token read from AppSettings when the
        // client was built, so a refreshed token only reaches clients built after it is saved.
        return service.refreshLogin(token);
    }

    //删除兼职
    public Observable<ApiBean> deleteJob(String jobId) {
        // Forwards the job id to the service method deletePartJob and returns its Observable
        // unchanged.
        return service.deletePartJob(jobId);
    }

}
