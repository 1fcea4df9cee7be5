package com.melvelio.shellbusiness.notify;

import android.app.Activity;
import android.content.Context;

/**
 * The same account clearing as {@link com.melvelio.shellbusiness.account.AccountManager}, under the
 * names that AppSettings.logout and the wallet screen call.
 */
public class AccountManager {

    /** Forgets the auth token and the user id. */
    public static void clearAccount(Context context) {
        com.melvelio.shellbusiness.account.AccountManager.clearAccountInfo(context);
    }

    /** Deletes the stored company info. */
    public static void clearSession(Context context) {
        com.melvelio.shellbusiness.account.AccountManager.clearAccountCache(context);
    }

    public static void resetAccount(Activity activity) {
        com.melvelio.shellbusiness.account.AccountManager.clearAccountInfo(activity);
    }

    public static void clearAccountCache(Activity activity) {
        com.melvelio.shellbusiness.account.AccountManager.clearAccountCache(activity);
    }
}
