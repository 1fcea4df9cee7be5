/*
 * Checks for an app by asking the package manager for its package info and treating the not-found
 * exception as absent; the two public methods only fix the package name.
 */
package cn.com.zallaro.shellbusiness.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether the apps a share goes through (WeChat, QQ) are installed on this device.
 */
public class PackageChecker {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    public static boolean isWechatInstalled(Context context) {
        return isInstalled(context, WECHAT_PACKAGE);
    }

    public static boolean isQQInstalled(Context context) {
        return isInstalled(context, QQ_PACKAGE);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // The returned info is discarded; the call matters only for whether it throws
            // NameNotFoundException, with flags 0 requesting nothing extra.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
