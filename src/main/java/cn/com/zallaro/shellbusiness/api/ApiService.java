/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method's annotation gives the
 * verb and a path relative to the client's base URL. The parameter annotations decide where each
 * value travels: @Query and @QueryMap go into the URL, @Field and @FieldMap into a form body, and
 * @Header into a request header. Every method returns an RxJava Observable of ApiBean, which is
 * either raw or typed with its payload, such as a page bean or a string map. The endpoints are
 * grouped by area: account and codes, dictionaries, company, jobs and applicants, payments and
 * wallet, notices and chat, feedback and help, sign-in, payroll and sharing.
 */
package cn.com.zallaro.shellbusiness.api;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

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

import com.melvelio.shellbusiness.yuntongxun.chat.model.ChatMsgBean;
import com.melvelio.shellbusiness.yuntongxun.chat.model.ChatMsgDetailModel;
import com.melvelio.shellbusiness.yuntongxun.chat.model.ChatUnReadMsg;
import com.melvelio.shellbusiness.yuntongxun.chat.model.DialogueModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

interface ApiService {

    /**
     * APP启动次数统计
     */
    @POST("app/statistics/times/startup")
    Observable<ApiBean> startup();

    /**
     * APP版本更新检测
     *
     * @param version    版本号
     * @param apiVersion 接口版本号
     */
    @GET("appVersion/checkUpdate")
    Observable<ApiBean<VersionInfoBean>> checkUpdate(@Query("version") String version, @Header("api_version") String apiVersion);

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("user/getValidateCode")
    Observable<ApiBean> getValidateCode(@Field("telephone") String telephone, @Field("businessType") int dataCode, @Field("terminal") String networkType);


    /**
     * 检测验证码
     */
    @FormUrlEncoded
    @POST("user/verifyVerificationSMS")
    Observable<ApiBean> verifySmsCode(@Field("telephone") String phoneNumber, @Field("verifyCode") String smsCode, @Field("terminal") String networkType);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<ApiBean<RegisterBean>> register(@Field("telephone") String phoneNumber, @Field("password") String password, @Field("verifyCode") String smsCode, @Field("terminal") String networkType);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("user/passwordLogin")
    Observable<ApiBean> login(@Field("telephone") String phoneNumber, @Field("password") String password, @Field("terminal") String networkType);

    /**
     * 刷新token
     *
     * @param telephone 电话
     */
    @FormUrlEncoded
    @POST("user/refreshLogin")
    Observable<ApiBean<Map<String, String>>> refreshLogin(@Field("telephone") String telephone);

    /**
     * 修改密码
     *
     * @param telephone 电话
     * @param oldPsw    旧密码
     * @param newPsw    新密码
     */
    @FormUrlEncoded
    @POST("user/modifyPwd")
    Observable<ApiBean> modifyPwd(@Field("telephone") String telephone, @Field("oldPwd") String oldPsw, @Field("newPwd") String newPsw);

    /**
     * 重置密码
     *
     * @param phoneNumber 电话
     * @param smsCode     短信验证码
     * @param newPsw      新密码
     */
    @FormUrlEncoded
    @POST("user/resetPwd")
    Observable<ApiBean> reSetPwd(@Field("telephone") String phoneNumber, @Field("verifyCode") String smsCode, @Field("newPwd") String newPsw);

    /**
     * 退出登录
     */
    @POST("user/logOut")
    Observable<ApiBean> logout();

    /**
     * 获取剩余可用次数
     *
     * @param type 获取次数的类型
     */
    @GET("user/numbertimes/surplus")
    Observable<ApiBean<Map<String, String>>> getSurplus(@Query("type") String type);

    /**
     * 字典数据
     *
     * @param type 字典类型
     */
    @FormUrlEncoded
    @POST("dict/getDict")
    Observable<ApiBean<IndustryTypeBean>> getDictByType(@Field("dictType") String type);

    /**
     * 获取地址字典
     */
    @GET("dict/zone/getDict")
    Observable<ApiBean<AreaDataBean>> getAreaDict(@Query("dataVersion") int dataVersion, @Query("dataScene") int dataScene);

    /***
     * 公司
     * */

    /**
     * 实名认证保存
     */
    @POST("company/identification/save")
    Observable<ApiBean> saveCompanyAuth(@QueryMap Map<String, String> params);

    /**
     * 获得公司认证信息
     */
    @GET("company/identification/getItem")
    Observable<ApiBean<CompanyAuthInfoBean>> getIdenInfo();

    /**
     * 保存公司信息
     */
    @POST("company/info/save")
    Observable<ApiBean> saveCompanyInfo(@QueryMap Map<String, String> params);

    /**
     * 更新公司信息
     */
    @POST("company/info/update")
    Observable<ApiBean> updateCompany(@QueryMap Map<String, String> params);

    /**
     * 更新公司招聘状态
     */
    @GET("parttime/info/updateCompanyState")
    Observable<ApiBean> updateCompanyState(@Query("id") String parttimeId, @Query("state") int type);

    /**
     * 公司信息
     */
    @GET("company/info/getInfo")
    Observable<ApiBean<CompanyInfoBean>> getCompanyInfo();

    /**
     * 平台信息
     */
    @GET("platformInfo/getInfo")
    Observable<ApiBean<Map<String, String>>> getCompanyContactInfo(@Query("compareTime") String compareTime);

    /***
     * 职位管理
     * */

    /**
     * 职位管理列表
     */
    @GET("parttime/info/getJobManageList")
    Observable<ApiBean<BasePageBean<JobBean>>> getJobList(@Query(value = "state", encoded = true) String jobStatus,
                                                          @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);


    /**
     * 删除职位
     */
    @FormUrlEncoded
    @POST("parttime/info/delete")
    Observable<ApiBean> deletePartJob(@Field("parttimeId") String paramsJob);

    /**
     * 我的应聘
     */

    /**
     * 应聘数据列表
     */
    @GET("parttime/relation/getUserListByParttimeId")
    Observable<ApiBean<BasePageBean<ApplyDataBean>>> getUserListByParttimeId(@Query("parttimeId") String type, @Query("status") int status,
                                                                             @Query("pageIndex") int page, @Query("pageSize") int size);


    /**
     * 录用用户
     */
    @FormUrlEncoded
    @POST("parttime/relation/employParttime")
    Observable<ApiBean<Map<String, String>>> employParttime(@Field("ids") String ids);

    /**
     * 不合适用户
     */
    @FormUrlEncoded
    @POST("parttime/relation/rejectParttime")
    Observable<ApiBean<Map<String, String>>> rejectParttime(@Field("ids") String ids);

    /**
     * 用户简历
     */
    @FormUrlEncoded
    @POST("parttime/relation/resumePreview")
    Observable<ApiBean<UserResumeBean>> getUserResume(@Field("userId") String userId, @Field("parttimeId") String parttimeId);

    /***
     * 付款
     * */

    /**
     * 支付列表
     *
     * @param orderType 类型
     * @param payState  用户类型
     * @param pageIndex 页码
     * @param pageSize  每页大小
     */
    @GET("pay/order/getPayList")
    Observable<ApiBean<WalletPageBean<PayListBean>>> getPayList(@Query("type") int orderType, @Query("userType") int payState,
                                                                @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 获取支付详情
     *
     * @param id 支付id
     */
    @GET("pay/order/getPayDetailById")
    Observable<ApiBean<PayDetailBean>> getPayDetail(@Query("id") String id);


    /**
     * 支付订单
     */
    @FormUrlEncoded
    @POST("pay/order/deposit")
    Observable<ApiBean<Map<String, String>>> payOrder(@Field("amount") long amount, @Field("style") int style, @Field("userType") int userType);

    /**
     * 设置支付密码
     *
     * @param newPwd 支付密码
     */
    @FormUrlEncoded
    @POST("user/paypassword/save")
    Observable<ApiBean> savePayPass(@Field("pwd") String newPwd);

    /**
     * 重置支付密码
     *
     * @param smsCode 验证码
     * @param newPwd  新密码
     */
    @FormUrlEncoded
    @POST("user/paypassword/resetPwd")
    Observable<ApiBean> reSetPayPass(@Field("verifyCode") String smsCode, @Field("pwd") String newPwd);

    /**
     * 检测支付密码
     *
     * @param pass 支付密码
     */
    @GET("user/paypassword/validatePwd")
    Observable<ApiBean<Map<String, String>>> validatePayPass(@Query("pwd") String pass);

    /**
     * 更新支付密码
     *
     * @param oldPwd 旧密
     * @param newPwd 新密
     */
    @FormUrlEncoded
    @POST("user/paypassword/updatePwd")
    Observable<ApiBean> updatePayPass(@Field("oldPwd") String oldPwd, @Field("newPwd") String newPwd);

    /**
     * 提现
     */
    @GET("pay/order/withdraw")
    Observable<ApiBean> withDraw(@Query("amount") long amount, @Query("account") String card, @Query("realName") String realName,
                                 @Query("userType") int userType);

    /***
     * 消息
     * */

    /**
     * 获取系统通知
     *
     * @param msgId 消息id
     */
    @GET("app/notice/getDetailById")
    Observable<ApiBean<SystemNotificationBean>> getNoticeDetail(@Query("noticeId") String msgId);

    /**
     * 设置通知已读
     */
    @GET("app/notice/setNoticeToRead")
    Observable<ApiBean> setNoticeToRead(@Query("noticeType") String noticeType);

    /**
     * 未读消息数量
     */
    @GET("app/notice/getUnReadList")
    Observable<ApiBean<UnReadMsgBean>> getUnReadList();

    /*
     * 获取未读消息数
     * @param userId 用户id
     */
    @GET("im/getUnReadMsg")
    Observable<ApiBean<Map<String, List<ChatUnReadMsg>>>> getUnReadMsg(@Query("userId") String userId);

    /**
     * 获取最近联系
     */

    @GET("im/getChatList")
    Observable<ApiBean<BasePageBean<ChatMsgDetailModel>>> getJobChatList();

    /**
     * 获取两个人之间的消息列表
     *
     * @param dialoguleId 对话id
     */
    @GET("im/getListBydialogule")
    Observable<ApiBean<BasePageBean<ChatMsgBean>>> getChatMsgInfoList(@Query("dialoguleId") String dialoguleId, @Query("pageNum") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 获取消息对话id
     *
     * @param params 参数
     */
    @GET("im/getDialoguleId")
    Observable<ApiBean<DialogueModel>> getDialogules(@QueryMap Map<String, Object> params);

    /**
     * 设置对话消息已读
     *
     * @param dialoguleId 对话id
     */
    @GET("im/setReadByDialogule")
    Observable<ApiBean> setMsgReady(@Query("dialoguleId") String dialoguleId, @Query("userId") String userId);


    /**
     * 发送消息
     */

    @GET("im/sendMsg")
    Observable<ApiBean> sendMsg(@QueryMap Map<String, Object> params);

    /**
     * 查询消息详情
     */
    @GET("im/getMsgDetail")
    Observable<ApiBean<ChatMsgDetailModel>> getMsgDetail(@Query("msgId") String msgId);


    /***
     * 意见反馈
     * */

    /**
     * 用户反馈
     */
    @GET("question/feedbacksuggest/saveFeedbackSuggest")
    Observable<ApiBean> submitFeedback(@QueryMap Map<String, Object> params);

    /**
     * 历史反馈数据
     *
     * @param userId 登录用户id
     */
    @GET("question/feedbacksuggest/getMyFeedbackSuggestList")
    Observable<ApiBean<BasePageBean<FeedBackBean>>> getHistoryFeed(@Query("userId") String userId,
                                                                   @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 获取反馈详情
     *
     * @param dailyId 反馈id
     */
    @GET("question/feedbacksuggest/getDetailByFeedbackId")
    Observable<ApiBean<FBPageBean>> getFBChatDetail(@Query("feedbackId") String dailyId,
                                                    @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);


    /**
     * 帮助中心
     */
    @GET("question/questionhelp/randomChange")
    Observable<ApiBean<QuestionHelpBean>> getQuestionHelpList(@Query("pageIndex") int pageIndex,
                                                              @Query("pageSize") int pageSize, @Query("role") int role);

    /***
     * 签到
     * */

    /**
     * 用户开始签到
     *
     * @param jobId 签到的工作id
     */
    @FormUrlEncoded
    @POST("parttime/sign/bus/beginSign")
    Observable<ApiBean<Map<String, String>>> beginSign(@Field("parttimeId") String jobId);

    /**
     * 用户结束签到
     *
     * @param signChaoId 签到id
     */
    @FormUrlEncoded
    @POST("parttime/sign/bus/endSign")
    Observable<ApiBean> endSign(@Field("signBusId") String signChaoId);

    /*
     * 补签请求
     * */
    @FormUrlEncoded
    @POST("parttime/sign/bus/appendSign")
    Observable<ApiBean> appendSign(@Field("signPubId") String signPubId);

    /*
     * 拒绝补签请求
     * */
    @FormUrlEncoded
    @POST("parttime/sign/bus/rejectSign")
    Observable<ApiBean> rejectSign(@Field("signPubId") String signPubId);

    /*
     *  签到统计数据
     * */
    @GET("parttime/sign/bus/getSignCountStat")
    Observable<ApiBean<Map<String, String>>> getSignCountStat(@Query("signBusId") String signChaoId);

    /*
     * 改变签到的状态
     * @param signPubId 签到记录id
     * @param state     签到新状态
     * */
    @GET("parttime/sign/bus/changeSign")
    Observable<ApiBean> changeSign(@Query("signPubId") String singId, @Query("state") int status);

    /*
     * 某件兼职工作的签到统计列表
     * */
    @GET("parttime/sign/bus/parttimeSignStat")
    Observable<ApiBean<BasePageBean<SignListBean>>> getSignStat(@Query("parttimeId") String parttimeId,
                                                                @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /*
     *每一件兼职工作的签到列表
     * */
    @FormUrlEncoded
    @POST("parttime/sign/bus/parttimeSignList")
    Observable<ApiBean<BasePageBean<SignUserBean>>> getSignList(@FieldMap Map<String, String> params);

    /*
     *人员签到统计列表
     * */
    @GET("parttime/sign/bus/staffSignStat")
    Observable<ApiBean<BasePageBean<SignStatisticsBean>>> getSignStaffStat(@Query("parttimeId") String signId,
                                                                           @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /*
     *用户在某件兼职工作上的签到列表
     * */
    @GET("parttime/sign/bus/staffSignList")
    Observable<ApiBean<BasePageBean<UserSignDetailBean>>> getUserSignDetail(@Query("parttimeId") String parttimeId,
                                                                            @Query("staffId") String staffId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);


    /**
     * 获取现场唤起签到所需的参数信息
     */

    @FormUrlEncoded
    @POST("qrCode/getSceneSignInCodeData")
    Observable<ApiBean<Map<String, String>>> getSceneSignCode(@Field("parttimeId") String parttimeId);

    /*
     *获取待发放和已发放工资
     * @param parttimeId
     * */
    @GET("pay/roll/getUnpaidSalaries")
    Observable<ApiBean<BasePageBean<PayRollBean>>> getUnPayRoll(@Query("parttimeId") String partimeId,
                                                                @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * Lists the salaries already paid for one part-time job. It is the counterpart of
     * getUnPayRoll, takes the same paging query, and differs only in its path. The Java name
     * partimeId never reaches the wire: Retrofit sends the query key parttimeId taken from the
     * annotation.
     */
    @GET("pay/roll/getPaidSalaries")
    Observable<ApiBean<BasePageBean<PayRollBean>>> getHasPayRoll(@Query("parttimeId") String partimeId,
                                                                 @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /*
     *获取兼职人员工资详情
     * */
    @GET("pay/roll/getSalarySigns")
    Observable<ApiBean<BasePageBean<PayRollDetailBean>>> getSalaryDetail(@QueryMap Map<String, Object> params);

    /*
     * 付工资
     * @param params
     * */
    @FormUrlEncoded
    @POST("pay/roll/paySalary")
    Observable<ApiBean<Map<String, String>>> paySalary(@FieldMap Map<String, String> params);


    /**
     * 获取分享信息
     *
     * @param shareCode 分享码
     */
    @GET("share/template/getShare")
    Observable<ApiBean<ShareBean>> getShare(@Query("shareCode") String shareCode);

    /**
     * 消息第三方刷新推送
     */
    @GET("push/addThird")
    Observable<ApiBean> addThird(@QueryMap Map<String, String> params);
}
