/*
 * Wraps the ECDevice SDK in a lazily created singleton that initializes it, logs in, tracks
 * connection state and handles logout. init stores the context and login mode and calls
 * ECDevice.initial when the SDK is not initialized. On success it registers notification options,
 * the chat receive listener and this instance as connect listener. login builds the static
 * ECInitParams from the stored user id and mode, and connection callbacks update connectState and
 * react to failure or success. logout hands this instance to the SDK, whose onLogout callback
 * clears params, stops audio and calls the app's logout handling.
 */
package com.melvelio.shellbusiness.yuntongxun.im;

import android.annotation.SuppressLint;
import android.content.Context;

import cn.com.zallaro.shellbusiness.App;
import cn.com.zallaro.shellbusiness.event.CountFlag;
import cn.com.zallaro.shellbusiness.helper.AppSettings;
import cn.com.zallaro.shellbusiness.util.ApplicationUtil;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.shellbusiness.util.PreferenceUtil;
import cn.com.zallaro.ytlibrary.util.LogUtils;
import cn.com.zallaro.ytlibrary.util.NetworkUtils;
import cn.com.zallaro.ytlibrary.util.StringUtils;
import cn.finalteam.toolsfinal.d_2;

import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.yuntongxun.audio.PlaybackQueue;
import com.melvelio.shellbusiness.yuntongxun.chat.ChatMsgHelper;
import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECInitParams;
import com.yuntongxun.ecsdk.ECNotifyOptions;
import com.yuntongxun.ecsdk.PersonInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * IMManager 管理云通讯
 */
public class IMManager implements ECDevice.OnECDeviceConnectListener,
        ECDevice.OnLogoutListener {

    /**
     * Created on the first getInstance call; the static init, login and logout methods all work
     * through this one instance.
     */
    private static IMManager instance;

    private Context context;

    /**
     * Shared login parameters: created lazily by buildInitParams, reset before each login attempt,
     * and set to null by clearParams on logout.
     */
    private static ECInitParams params = null;

    /**
     * 创建参数
     */
    public static class LoginInfo {
        public String userId;
        public String token;
        public boolean autoLogin;
        public LoginInfo(String userId, String token, boolean autoLogin) {
            this.userId = userId;
            this.autoLogin = autoLogin;
            this.token = token;
        }
    }

    public static IMManager getInstance() {
        if (instance == null) {
            instance = new IMManager();
        }
        return instance;
    }

    public static LoginInfo loginInfo;

    public static void setLoginInfo(final String userId, final String token,
                                    final boolean autoLogin) {
        IMManager.loginInfo = new LoginInfo(userId, token, autoLogin);
    }

    public static void init(Context context) {
        init(context, ECInitParams.LoginMode.FORCE_LOGIN);
    }

    /**
     * 初始化平台参数,连接平台
     */
    public static void init(Context context, ECInitParams.LoginMode mode) {
        LogUtils.infoMessage("IM 开始初始化");
        try {
            // Mode and context are stored before any SDK call so buildInitParams, login and the
            // callbacks below can read them later.
            getInstance().loginMode = mode;
            getInstance().context = context;

            // Only when the SDK reports it is not initialized does this go through
            // ECDevice.initial; otherwise only company info is refreshed.
            if (!ECDevice.isInitialized()) {
                getInstance().connectState = ECDevice.ECConnectState.CONNECTING;
                ECDevice.initial(getInstance().context,
                        new ECDevice.InitListener() {
                            @Override
                            public void onInitialized() {
                                LogUtils.debugMessage("云通讯初始化成功");
                                // Options and listeners are registered only after the SDK reports
                                // it is ready, so connection and message callbacks reach this
                                // singleton and IMChatHelper.
                                ECDevice.setNotifyOptions(getInstance().notifyOptions);
                                ECDevice
                                        .setOnChatReceiveListener(IMChatHelper.getInstance());
                                ECDevice.setOnDeviceConnectListener(getInstance());

                                // Company info is loaded only when d_2.b returns false for the
                                // auth token and the network is available.
                                if (!d_2.b(ApplicationUtil.getAuthToken())
                                        && NetworkUtils.isNetworkAvailable(getInstance().context)) {
                                    ChatMsgHelper.loadCompanyInfo(1);

                                }
                            }
                            @Override
                            public void onError(Exception exception) {
                                LogUtils.error("SDKCoreHelper", "ECSDK 初始化失败: "
                                        + exception.getLocalizedMessage());
                                ECDevice.unInitial();
                            }
                        });
            } else {
                LogUtils.infoMessage("IM已初始化");

                // Same company-info condition as in onInitialized, but here the token is read
                // through AppSettings with the application context rather than ApplicationUtil.
                if (!d_2.b(AppSettings.getAuthToken(App.getContext())) && NetworkUtils.isNetworkAvailable(getInstance().context)){
                    ChatMsgHelper.loadCompanyInfo(1);
                }
            }
        } catch (Exception e) {
            // Exceptions thrown while starting initialization are logged and swallowed, so callers
            // get no failure signal; failures inside the SDK arrive through onError instead.
            LogUtils.errorWithDefaultTag(e.getMessage(), e);
        }
    }

    /**
     * Last known connection state: CONNECTING while initializing, whatever onConnectState reports,
     * and CONNECT_FAILED again after logout.
     */
    private ECDevice.ECConnectState connectState = ECDevice.ECConnectState.CONNECT_FAILED;

    private ECNotifyOptions notifyOptions;
    private ECInitParams.LoginMode loginMode = ECInitParams.LoginMode.FORCE_LOGIN;

    private IMManager() {
        initNotifyOptions();
    }

    private int retryCount = 0;

    long timestamp = 0L;

    private static final String appkey = "YOUR_APP_KEY";
    private static final String token = "YOUR_APP_TOKEN";

    /**
     * Enables new-message notices with the app logo, shake and sound, and turns silence mode off
     * while still setting a silence window on the options.
     */
    private void initNotifyOptions() {
        if (notifyOptions == null) {
            notifyOptions = new ECNotifyOptions();
        }
        notifyOptions.setNewMsgNotify(true);
        notifyOptions.setIcon(R.mipmap.ic_logo);
        notifyOptions.setSilenceEnable(false);
        notifyOptions.setSilenceTime(23, 0, 8, 0);
        notifyOptions.enableShake(true);
        notifyOptions.enableSound(true);
    }

    /**
     * If the SDK is not initialized, this only starts init with the stored context and makes no
     * ECDevice.login call. Otherwise it rebuilds the params and logs in only if params.validate()
     * returns true.
     */
    public static void login() {
        try {
            if (!ECDevice.isInitialized()) {
                init(getInstance().context, ECInitParams.LoginMode.FORCE_LOGIN);
            } else {
                buildInitParams();

                if (params.validate()) {
                    ECDevice.login(params);
                }
            }
        } catch (Exception e) {
            LogUtils.errorWithDefaultTag(e.getMessage(), e);
        }
    }

    /**
     * Creates the params once, then resets them on every call. If no user id is stored it returns
     * early, leaving reset params without a user id, and login's validate check decides whether to
     * go on.
     */
    private static void buildInitParams() {
        if (params == null)
            params = ECInitParams.createParams();
        params.reset();
        String friendly = AppSettings.getUserId(App.getInstance()
                .getApplicationContext());

        if (StringUtils.isBlank(friendly)) {
            return;
        }
        params.setUserid(friendly);
        params.setAppKey(appkey);
        params.setToken(token);
        params.setMode(getInstance().loginMode);
        params.setAuthType(ECInitParams.LoginAuthType.NORMAL_AUTH);
    }

    @Override
    public void onConnect() {
        LogUtils.debugMessage("SDK与云通讯平台连接上");
    }

    @Override
    public void onDisconnect(ECError error) {
        LogUtils.debugMessage("SDK与云通讯平台断开连接");
        // A null error is ignored, and only the account-conflict code leads to the logout event;
        // other codes get only the disconnect message above.
        if (null != error) {
            if (error.errorCode == 175004) {
                // 账号异地登录
                postLogoutEvent();
            }
        }
    }

    @Override
    public void onConnectState(ECDevice.ECConnectState state, ECError error) {
        getInstance().connectState = state;
        LogUtils.errorMessage(error.errorCode + " ; msg is " + error.errorMsg);
        // Example: CONNECT_FAILED with code 175004 posts the logout event and stores token_valid
        // as "0" without calling unInitial. CONNECT_FAILED with any other code uninitializes the
        // SDK instead.
        if (state == ECDevice.ECConnectState.CONNECT_FAILED) {

            if (error.errorCode == 175004) {
                LogUtils.errorMessage("您的账号已被登录！被迫下线。");
                // 账号异地登录
                postLogoutEvent();
                PreferenceUtil.put("token_valid", "0");
            } else {
                ECDevice.unInitial();
                LogUtils.errorMessage("IM登录失败。");
            }

        } else if (state == ECDevice.ECConnectState.CONNECT_SUCCESS) {
            LogUtils.debugMessage("IM登录成功！");
            ECDevice.setNotifyOptions(getInstance().notifyOptions);
            updatePersonInfo();

        }
    }

    @SuppressLint("NewApi")
    private void postLogoutEvent() {
        EventBus.getDefault().post(new CountFlag(false));
    }

    @Override
    public void onLogout() {
        if (context == null) {
            context = App.getInstance().getApplicationContext();
        }
        // The state is reset and the params are cleared before the app-level logout runs, so the
        // next login builds fresh params.
        getInstance().connectState = ECDevice.ECConnectState.CONNECT_FAILED;
        clearParams();

        if (!d_2.b(ApplicationUtil.getUserId())) {
            // 个人基本信息
            LogUtils.debugMessage("3、个人基本信息DB删除 ok");
        }

        PlaybackQueue.getInstance().stopAll();

        App.getInstance().handleLogout();
    }

    /**
     * 登出
     */
    public static void logout(boolean isNotMode) {
        try {
            // true selects IN_NOTIFY and false selects NOT_NOTIFY as the SDK's logout notification
            // mode.
            ECDevice.NotifyMode notifyMode = isNotMode ? ECDevice.NotifyMode.IN_NOTIFY : ECDevice.NotifyMode.NOT_NOTIFY;
            // The state reset and cleanup run in onLogout on this class once the SDK has logged out.
            ECDevice.logout(notifyMode, getInstance());
        } catch (Exception e) {
            LogUtils.errorWithDefaultTag(e.getMessage(), e);
        }
    }

    /**
     * 更新个人信息
     */
    private void updatePersonInfo() {
        // The nickname comes from the current company's simple name only when a current company
        // exists; otherwise the person info is sent without a nickname.
        PersonInfo person = new PersonInfo();
        if (DatabaseManager.getInstance()
                .getCurrentCompany() != null) {
            person.setNickName(DatabaseManager
                    .getInstance().getCurrentCompany()
                    .getSimpleName());
        }

        ECDevice.setPersonInfo(person, new ECDevice.OnSetPersonInfoListener() {
            @Override
            public void onSetPersonInfoComplete(ECError error, int cmdType) {

                // Only error code 200 counts as success; any other code is logged with its value.
                if (200 == error.errorCode) {
                    // success
                } else {
                    LogUtils.error("ECSDK_Demo", "set person info fail  , errorCode="
                            + error.errorCode);
                }
            }
        });
    }

    /**
     * Resets the params only when they hold inner init params, then drops the reference so
     * buildInitParams creates new ones, and resets the chat helper's state.
     */
    private static void clearParams() {
        if (params != null && params.getInitParams() != null)
            params.reset();
        params = null;
        IMChatHelper.getInstance().reset();
    }

    /**
     * 判断sdk是否已经初始化
     */
    public static boolean isInitialized() {
        return ECDevice.isInitialized();
    }

    /**
     * 获取ECChatManager
     */
    public static ECChatManager getChatManager() {
        return ECDevice.getECChatManager();
    }
}
