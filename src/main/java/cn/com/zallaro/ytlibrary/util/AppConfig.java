/*
 * Static process-wide settings: a debug flag and a shared Context.
 */
package cn.com.zallaro.ytlibrary.util;

import android.content.Context;

public class AppConfig {

    /**
     * LogUtils copies this once when it first loads.
     */
    public static boolean debugMode = false;

    public static Context context;

}
