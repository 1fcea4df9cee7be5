/*
 * Fetches app-wide data from the server and stores it locally for other code to read: dictionaries
 * go to ApplicationUtil and DatabaseManager, the company profile to DatabaseManager, platform
 * contact details to AppSettings, and new unread notices to SystemNotificationRepository and the
 * conversation records. Each public method issues one independent asynchronous request through
 * ApiManager or BaseApiRequest, and the storing happens inside the response callbacks. Every
 * BaseCallback error handler here does nothing, so stored values stay as they were, except in
 * loadPlatformInfo, whose error handler writes an empty string through SharedPrefsHelper.
 */
package cn.com.zallaro.shellbusiness.presenter;

import android.content.Context;

import cn.com.zallaro.shellbusiness.App;
import cn.com.zallaro.shellbusiness.api.ApiManager;
import cn.com.zallaro.shellbusiness.api.BaseApiRequest;
import cn.com.zallaro.shellbusiness.api.BaseCallback;
import cn.com.zallaro.shellbusiness.api.ErrorTyp;
import cn.com.zallaro.shellbusiness.bean.company.CompanyInfoBean;
import cn.com.zallaro.shellbusiness.bean.dict.IndustryTypeBean;
import cn.com.zallaro.shellbusiness.bean.job.JobDictResultBean;
import cn.com.zallaro.shellbusiness.bean.message.MessageBean;
import cn.com.zallaro.shellbusiness.bean.message.SystemNotificationBean;
import cn.com.zallaro.shellbusiness.bean.message.UnReadMsgBean;
import cn.com.zallaro.shellbusiness.contract2.SettingsContract;
import cn.com.zallaro.shellbusiness.event.Blank;
import cn.com.zallaro.shellbusiness.helper.AppSettings;
import cn.com.zallaro.shellbusiness.modular.message.data.SystemNotificationRepository;
import cn.com.zallaro.shellbusiness.presenter.area.IndustryTypeListener;
import cn.com.zallaro.shellbusiness.util.ApplicationUtil;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.ytlibrary.util.DateUtils;
import cn.com.zallaro.ytlibrary.util.LogUtils;
import cn.com.zallaro.ytlibrary.util.SharedPrefsHelper;
import cn.com.zallaro.ytlibrary.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.melvelio.shellbusiness.yuntongxun.chat.greendao.ConversationRecordManager;

import org.greenrobot.eventbus.EventBus;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppDataPresenter {
    private SettingsContract.View2 view;

    public AppDataPresenter(SettingsContract.View2 view) {
        this.view = view;
    }

    /**
     * Asks for three dictionary types in one call, joined with "|", and hands the parsed result to
     * the ApplicationUtil singleton through setIndustryType.
     */
    public void loadDictData() {
        ApiManager.doGetDictData("balance_type|welfare_type|pay_unit_type", new IndustryTypeListener() {
            @Override
            public void onIndustryTypeLoaded(IndustryTypeBean result) {
                ApplicationUtil.getInstance().setIndustryType(result);
            }
        });
    }

    /**
     * Registers the signed-in user's id, with dashes removed, as the push id against the current
     * user id. The fixed values mark the jiguang service, the Android platform and terminal 1.
     */
    public void reportAlias(Context context) {
        LogUtils.debugMessage("Alias " + ApplicationUtil.getUserIdWithoutDash());
        Map<String, String> param = new HashMap<>();
        param.put("userId", AppSettings.getUserId(context));
        param.put("type", "1");
        param.put("thirdId", ApplicationUtil.getUserIdWithoutDash());
        param.put("thirdType", "jiguang");
        param.put("platform", "android");
        param.put("terminal", "1");
        // Sent fire-and-forget: pushThirdParty ignores both the response and any error, so a
        // failed registration is neither reported nor retried here.
        pushThirdParty(param);
    }

    /**
     * Pulls the unread notice list, stores each notice not already known in
     * SystemNotificationRepository, and writes a matching MessageBean into the conversation
     * records.
     */
    public void loadUnreadMessages(String toChatId) {
        BaseApiRequest.getInstance().get("app/notice/getUnReadList", new HashMap<>(), new BaseCallback() {
            @Override
            public void responseData(String data) {
                UnReadMsgBean unReadMsgBean = JSON.parseObject(data, UnReadMsgBean.class);
                List<MessageBean> messageBeans = new ArrayList<>();
                List<SystemNotificationBean> unReadList = unReadMsgBean.getNoticeUnReadList().getList();

                // When the repository holds no unread conversation, the server list is reversed
                // before saving, which flips the order in which notices and records are written.
                // Reversing before the empty check is harmless, because reversing an empty list
                // changes nothing.
                if (!SystemNotificationRepository.getInstance().hasUnreadConversation()) {
                    Collections.reverse(unReadList);
                }
                if (unReadList.size() == 0) {
                    return;
                }
                for (SystemNotificationBean bean : unReadList) {
                    bean.setPushType(bean.getMsgExt().getPushType());
                    bean.setMsgLink(bean.getMsgExt().getMsgArgs());
                    // The unique id joins the notice id and the user id with a dash, so notice 15
                    // for user 3 becomes "15-3".
                    bean.setNoticeUniqeId(bean.getId() + "-" + bean.getUserId());
                    // A notice already stored is neither saved again nor counted again.
                    if (SystemNotificationRepository.getInstance().exists(bean.getMsgType() + "", bean.getId()))
                        continue;
                    SystemNotificationRepository.getInstance().save(bean);
                    MessageBean messageBean = new MessageBean();
                    messageBean.setToChatId(bean.getId());
                    messageBean.setLogoUrl(bean.getMsgPicUrl());
                    // A time containing a colon is treated as a formatted date-time and converted
                    // to milliseconds by DateUtils. Any other value is copied into the message as
                    // it stands.
                    if (bean.getCreateTime().contains(":"))
                        messageBean.setTime(DateUtils.parseDateTimeToMillis(bean.getCreateTime()) + "");
                    else
                        messageBean.setTime(bean.getCreateTime());
                    messageBean.setTitle(bean.getMsgTitle());
                    messageBean.setType(bean.getMsgType());
                    messageBean.setContent(bean.getMsgContent());
                    messageBeans.add(messageBean);
                    // Each new notice ends up in both stores: the repository copy saved above and
                    // this MessageBean in the conversation records.
                    ConversationRecordManager.getInstance().saveMessageNotice(messageBean);
                }
            }

            @Override
            public void error(ErrorTyp errorTyp) {
            }
        });
    }

    /**
     * Posts the push-id registration. Both callbacks are empty, so success and failure look the
     * same to reportAlias.
     */
    private void pushThirdParty(Map<String, String> param) {
        BaseApiRequest.getInstance().post("push/addThird", param, new BaseCallback() {
            @Override
            public void responseData(String response) {

            }

            @Override
            public void error(ErrorTyp errorTyp) {

            }
        });
    }

    public void loadCompanyInfo() {
        BaseApiRequest.getInstance().get("company/info/getInfo", new HashMap<>(), new BaseCallback() {
            @Override
            public void responseData(String data) {
                // Parses the response with fastjson and overwrites the cached company info before
                // the event below is posted.
                CompanyInfoBean bean = JSON.parseObject(data, CompanyInfoBean.class);
                DatabaseManager.getInstance().saveCompanyInfo(bean);/*更新公司信息*/
                // Posted once the fresh profile is stored, so the job lists redraw from it.
                EventBus.getDefault().post(new Blank());
            }

            @Override
            public void error(ErrorTyp errorTyp) {

            }
        });
    }

    /**
     * Sends the last stored compareTime, or an empty string when none is stored. On success it
     * saves the returned compareTime together with the platform QQ group, phone and mail, so the
     * next call sends the newer value.
     */
    public void loadPlatformInfo() {
        String compareTime = AppSettings.getCompareTime();
        Map<String, String> param = new HashMap<>();
        if (StringUtils.isBlank(compareTime)) {
            param.put("compareTime", "");
        } else {
            param.put("compareTime", compareTime);
        }
        BaseApiRequest.getInstance().get("platformInfo/getInfo", param, new BaseCallback() {
            @Override
            public void responseData(String response) {
                JSONObject object = JSON.parseObject(response);
                String platformQQGroup = object.getString("platformQQGroup");
                String platformTelephone = object.getString("platformTelephone");
                String platformMail = object.getString("platformMail");
                // compareTime comes back as a number and is kept as its decimal string, e.g. 1000
                // becomes "1000".
                String compareTime = object.getLong("compareTime") + "";
                AppSettings.savePlatformInfo(compareTime, platformQQGroup, platformTelephone, platformMail);
            }

            @Override
            public void error(ErrorTyp errorTyp) {
                SharedPrefsHelper.getInstance().saveString(App.getContext(), "", "compareTime");
            }
        });
    }

    /**
     * Loads the job and online-task dictionaries and stores them through DatabaseManager. This
     * response is parsed with Gson, unlike the fastjson parsing elsewhere in this class, so
     * JobDictResultBean is mapped by Gson's rules.
     */
    public void loadJobDict() {
        Map<String, String> param = new HashMap<>();
        // The pipe is URL-encoded up front, so the value becomes "job_type%7Conlinetask_type". The
        // one-argument encode uses the platform default charset.
        param.put("dictType", URLEncoder.encode("job_type|onlinetask_type"));
        BaseApiRequest.getInstance().get("dict/getJobDict", param, new BaseCallback() {
            @Override
            public void responseData(String s) {
                JobDictResultBean resultBean = new Gson().fromJson(s, JobDictResultBean.class);
                DatabaseManager.getInstance().saveJobDict(resultBean);
            }

            @Override
            public void error(ErrorTyp errorTyp) {

            }
        });
    }

}
