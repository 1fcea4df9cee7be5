/*
 * Provides app-wide logging where every level goes through printLog. printLog does nothing unless
 * logging was enabled at class load. When enabled, it writes the caller's class, method, file and
 * line with android.util.Log, then sends the message to Logger at the chosen level. The Message
 * variants use the class's simple name as the default tag.
 */
package cn.com.zallaro.ytlibrary.util;

import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.PrintStream;
import java.util.List;

/**
 * Log Utils</br>
 * 全局log工具类
 */

public class LogUtils {
    public static final String TAG = LogUtils.class.getSimpleName();
    /**
     * Copied from AppConfig.debugMode once, when this class initializes, so setting debugMode
     * after the first log call has no effect.
     */
    private static boolean enabled = AppConfig.debugMode;
    private static boolean cacheEnabled = false;
    private static List<String> logCache;


    public static void verbose(String tag, String msg) {
        logWithLevel(Log.VERBOSE, tag, msg);
    }

    public static void debug(String tag, String msg) {
        logWithLevel(Log.DEBUG, tag, msg);
        cacheLog(cacheEnabled, msg);
    }

    public static void debugMessage(String msg) {
        debug(TAG, msg);
    }

    public static void info(String tag, String msg) {
        logWithLevel(Log.INFO, tag, msg);
    }

    public static void infoMessage(String msg) {
        info(TAG, msg);
    }

    public static void warn(String tag, String msg) {
        logWithLevel(Log.WARN, tag, msg);
    }

    public static void warnMessage(String msg) {
        warn(TAG, msg);
    }

    public static void error(String tag, String msg) {
        logWithLevel(Log.ERROR, tag, msg);
    }

    public static void errorWithThrowable(String tag, String msg, Throwable tr) {
        // Calls printLog directly so the Throwable reaches Logger.e.
        printLog(Log.ERROR, tag, msg, tr);
    }

    public static void errorMessage(String msg) {
        error(TAG, msg);
    }

    public static void errorWithDefaultTag(String msg, Throwable tr) {
        errorWithThrowable(TAG, msg, tr);
    }

    private static void logWithLevel(int logLevel, String tag, String msg) {
        printLog(logLevel, tag, msg, null);
    }

    private static void printLog(int logLevel, String tag, String msg, Throwable tr) {
        if (!enabled) {
            return;
        }

        // 出错行标注
        Log.v(tag, getCallerInfo(TextUtils.equals(TAG, tag)));
        // A null message is reported as an error and nothing else is logged.
        if (null == msg) {
            Logger.e( "log msg is null.", tag);
            return;
        }
        try {
            switch (logLevel) {
                case Log.VERBOSE:
                    Logger.v( msg, tag);
                    break;

                case Log.DEBUG:
                    Logger.d( msg, tag);
                    break;

                case Log.INFO:
                    Logger.i( msg, tag);
                    break;

                case Log.WARN:
                    Logger.w( msg, tag);
                    break;

                case Log.ERROR:
                    if (null != tr) {
                        Logger.e( tr, msg, tag);
                    } else {
                        Logger.e( msg, tag);
                    }
                    break;
                // This level logs JSON. With the default tag the message is the JSON; with any
                // other tag, the tag string is passed to Logger.json instead.
                case 10086:
                    if (TAG.equals(tag)) {
                        Logger.json( msg);
                    } else {
                        Logger.json( tag);
                    }
                    break;

                default:
                    Logger.d( msg, tag);
                    break;
            }
        } catch (Exception e) {
            // If Logger throws, the line still appears on standard output as "tag:msg".
            System.out.println(tag + ":" + msg);
        }
    }

    /**
     * @param on  switch of cached log
     * @param msg message content to cache
     */
    private static void cacheLog(boolean on, String msg) {
        if (on && logCache != null) {
            logCache.add(msg);
        }
    }

    public static void saveErrorToFile(Exception ex) {
        File file = new File("/sdcard/ExampleCo/error.log");
        try {
            // createNewFile throws if the parent directory does not exist; that error is caught
            // and printed below.
            if (!file.exists()) {
                file.createNewFile();
            }
            // PrintStream on a File truncates it, so only the most recent exception's stack trace
            // is kept.
            PrintStream printStream = new PrintStream(file);
            ex.printStackTrace(printStream);
            printStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String tagFor(Class<? extends Object> clazz) {
        // For a class Foo this gives "LogUtils.Foo".
        return TAG + "." + clazz.getSimpleName();
    }

    /**
     * Get the log call information of target.
     * @return log stack
     */
    private static String getCallerInfo(boolean isDefaultTag) {
        String logPrefix = "";
        try {
            StackTraceElement[] stacksElements = new Exception().getStackTrace();
            int index = 3;
            // Skips the LogUtils frames at the top of the stack; the first frame from another
            // class is the caller. Its output looks like "com.a.Foo.bar(Foo.java:42) ↓".
            for (int i = 0; i < stacksElements.length; i++) {
                if (!TextUtils.equals(stacksElements[i].getClassName(), LogUtils.class.getName())) {
                    index = i;
                    break;
                }
            }
            StackTraceElement elements = stacksElements[index];
            logPrefix += elements.getClassName() + ".";
            logPrefix += elements.getMethodName();
            logPrefix += "(" + elements.getFileName() + ":" + elements.getLineNumber() + ") ↓";
        } catch (Exception e) {
            // If the stack lookup fails, the prefix stays empty.
            LogUtils.debugMessage(e.getMessage());
        }
        return logPrefix;
    }
}
