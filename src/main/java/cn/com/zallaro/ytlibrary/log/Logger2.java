package cn.com.zallaro.ytlibrary.log;

import cn.com.zallaro.ytlibrary.util.LogUtils;

/**
 * Short-hand logging entry points; the output goes through LogUtils.
 */
public class Logger2 {

    public static void logInfo(String message) {
        LogUtils.infoMessage(message);
    }

    public static void logDebug(String message) {
        LogUtils.debugMessage(message);
    }
}
