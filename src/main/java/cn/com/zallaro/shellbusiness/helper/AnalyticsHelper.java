/*
 * Passes a context, an event id and an extra string to an external recording call.
 */
package cn.com.zallaro.shellbusiness.helper;

import android.content.Context;

public class AnalyticsHelper {
    public static void recordEvent(Context context, String eventId, String extra) {
        com.umeng.a.c_2.a(context, eventId, extra);
    }
}
