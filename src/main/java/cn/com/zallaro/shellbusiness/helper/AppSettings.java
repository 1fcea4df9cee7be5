/*
 * Reads and writes account and app settings as key-value preferences, mostly through the shared
 * preferences helper with fixed string keys. Some getters take the application context from App,
 * so they can run without a caller's context; the rest take one. logout ties the parts together:
 * it clears one named preference file, saves again the values that must outlive the account,
 * deletes the stored company info, clears the account and session, and finally calls update on the
 * API client.
 */
package cn.com.zallaro.shellbusiness.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import cn.com.zallaro.shellbusiness.App;
import cn.com.zallaro.shellbusiness.api.ApiRequest;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.ytlibrary.util.LogUtils;
import cn.com.zallaro.ytlibrary.util.SharedPrefsHelper;
import cn.com.zallaro.ytlibrary.util.StringUtils;

import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.notify.AccountManager;

public class AppSettings {
    @SuppressLint("ApplySharedPref")
    public static void logout(Context context) {
        //注销账号
        String telephone = getTelephone();
        // The telephone and host way are read before the clear so they can be saved again
        // afterwards; moving these reads below the clear would lose them if they live in that
        // file.
        int hostWay = getHostWay();

        SharedPreferences album = context.getSharedPreferences("PART_JOB_BUS_AND", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = album.edit();
        editor.clear();
        // commit writes synchronously, so the clear has finished before the values below are saved
        // again.
        editor.commit();

        // Marks the app as a first start again, with the version code from resources, so
        // isFirstStart returns true afterwards.
        saveVersionInfo(context, true, context.getString(R.string.version_code));
        saveTelephone(telephone);
        saveHostWay(context, hostWay);
        DatabaseManager.getInstance().getDaoSession().getCompanyInfoBeanDao().deleteAll();

        AccountManager.clearAccount(context);
        AccountManager.clearSession(context);

        // Called last, after every local clear has run.
        ApiRequest.getInstance().update();
    }

    public static String getAuthToken(Context context) {
        return SharedPrefsHelper.getInstance().getString(context, "KEY_AUTH_TOKEN");
    }

    public static void saveAuthToken(Context context, String authToken) {
        // The helper's save methods take the value before the key, the reverse of the getters'
        // argument order.
        SharedPrefsHelper.getInstance().saveString(context, authToken, "KEY_AUTH_TOKEN");
        LogUtils.errorMessage("auth token saved");
    }

    public static boolean isFirstStart(Context context) {
        String versionName = SharedPrefsHelper.getInstance().getString(context, "VERSION_CODE");
        // Only the stored flag decides the result; saveVersionInfo sets it, and logout sets it
        // back to true.
        return SharedPrefsHelper.getInstance().getBoolean(context, "IS_FIRST_START");
    }

    public static void saveVersionInfo(Context context, boolean isFirstStart, String versionCode) {
        SharedPrefsHelper.getInstance().saveString(context, versionCode, "VERSION_CODE");
        SharedPrefsHelper.getInstance().saveBoolean(context, isFirstStart, "IS_FIRST_START");
    }


    public static void setPayPasswordSet(Context context, boolean isSet) {
        SharedPrefsHelper.getInstance().saveBoolean(context, isSet,"isSetPayPwd");
    }

    public static boolean isPayPasswordSet(Context context) {
        return SharedPrefsHelper.getInstance().getBoolean(context,"isSetPayPwd");
    }

    public static void saveUserId(Context context, String userId) {
        SharedPrefsHelper.getInstance().saveString(context, userId, "USER_ID");
    }

    public static String getUserId(Context context) {
        return SharedPrefsHelper.getInstance().getString(context, "USER_ID");
    }

    public static void saveBoolean(Context context, boolean isSet,String key) {
        SharedPrefsHelper.getInstance().saveBoolean(context, isSet,key);
    }

    public static boolean getBoolean(Context context, String key, boolean defalut) {
        // The third argument goes to the helper as the default value.
        return SharedPrefsHelper.getInstance().getBoolean(context,key,defalut);
    }

    public static void savePlatformInfo(String lastTime, String platformQQ
            , String platformTelephone, String platformEmail) {
        Context context = App.getInstance().getApplicationContext();
        // All three contacts must be non-blank or nothing is saved, lastTime included; lastTime
        // itself is saved even when blank. A blank email, for example, leaves the earlier
        // compareTime and contacts in place.
        if (!StringUtils.isBlank(platformQQ)
                && !StringUtils.isBlank(platformTelephone)
                && !StringUtils.isBlank(platformEmail)) {
            SharedPrefsHelper.getInstance().saveString(context, lastTime, "compareTime");
            SharedPrefsHelper.getInstance().saveString(context, platformQQ, "platformQq");
            SharedPrefsHelper.getInstance().saveString(context, platformTelephone, "platformTelephone");
            SharedPrefsHelper.getInstance().saveString(context, platformEmail, "platformMail");
        }
    }

    public static void saveTelephone(String telephone) {
        // Uses App.getContext, so logout can call it without passing its context on.
        SharedPrefsHelper.getInstance().saveString(App.getContext(), telephone,"telephone");
    }

    public static String getTelephone() {
        return SharedPrefsHelper.getInstance().getString(App.getContext(),"telephone");
    }

    public static String getCompareTime() {
        return SharedPrefsHelper.getInstance().getString(App.getContext(), "compareTime");
    }

    public static String getPlatformQq() {
        return SharedPrefsHelper.getInstance().getString(App.getContext(), "platformQq");
    }

    public static String getPlatformTelephone() {
        return SharedPrefsHelper.getInstance().getString(App.getContext(), "platformTelephone");
    }

    public static void saveHostWay(Context context, int hostWay) {
        SharedPrefsHelper.getInstance().saveInt(context, hostWay,"hostWay");
    }

    public static int getHostWay() {
        // Returns 1 when no host way has been saved yet.
        return SharedPrefsHelper.getInstance().getInt(App.getInstance().getApplicationContext(),"hostWay",1);
    }

    /**
     * Host way 1 (and an unknown way) uses the public hosts, unless the system property
     * "backend.host" names another server, such as the backend stand-in on this machine; that
     * server then answers both the API and the images.
     */
    public static String hostOf(String publicHost) {
        String host = System.getProperty("backend.host");
        // An empty property counts as unset; with it unset, hostOf(h) returns h unchanged.
        return host == null || host.isEmpty() ? publicHost : host;
    }

    public static void setForceUpdate(Context context, boolean isForceUpdate) {
        SharedPrefsHelper.getInstance().saveBoolean(context, isForceUpdate, "fourceUpdate");
    }

    public static boolean isForceUpdate(Context context) {
        return SharedPrefsHelper.getInstance().getBoolean(context, "fourceUpdate");
    }
}
