package com.melvelio.shellbusiness.account;

import android.app.Activity;
import android.content.Context;

import cn.com.zallaro.shellbusiness.App;
import cn.com.zallaro.shellbusiness.helper.AppSettings;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;

/**
 * Clears what a signed-in account leaves on the device: the login state (auth token and user id)
 * and the account data (the stored company info). Used on a forced logout and on a manual logout.
 */
public class AccountManager {

    /**
     * Forgets the auth token and the user id, so the next start goes to the login screen.
     */
    public static void clearLoginState(Activity activity) {
        clearAccountInfo(activity);
    }

    /**
     * Deletes the stored company info of the account.
     */
    public static void clearAccountData(Activity activity) {
        clearAccountCache(activity);
    }

    public static void clearAccountInfo(Context context) {
        AppSettings.saveAuthToken(context, "");
        AppSettings.saveUserId(context, "");
        App.getInstance().setUserId(null);
    }

    public static void clearAccountCache(Context context) {
        DatabaseManager manager = DatabaseManager.getInstance();
        manager.getDaoSession().getCompanyInfoBeanDao().deleteAll();
        manager.setCurrentCompany(null);
    }
}
