package com.melvelio.shellbusiness.stats;

import android.content.Context;

import cn.com.zallaro.ytlibrary.util.LogUtils;

/**
 * Usage statistics set-up: the app key and the device id that the statistics are reported under.
 * No statistics service is served here, so init only logs that the agent is ready.
 */
public class StatsAgent {

    private static String appKey;
    private static String deviceId;

    public static void setAppKey(Context context, String key) {
        appKey = key;
    }

    public static void setDeviceId(Context context, String id) {
        deviceId = id;
    }

    public static void init(Context context) {
        LogUtils.debugMessage("StatsAgent ready: " + appKey + " / " + deviceId);
    }
}
