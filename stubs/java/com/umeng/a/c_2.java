// Stand-in for the Umeng analytics SDK's MobclickAgent under the obfuscated name com.umeng.a.c_2 that
// part of the code calls, not served here: a(String) onPageStart, b(String) onPageEnd, b(Context)
// onResume, a(Context) onPause, a(Context, String, String) onEvent. There is no analytics service, so
// the reports are dropped.
package com.umeng.a;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class c_2 {

    public static void a(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    public static void b(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    public static void b(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void a(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void a(Context context, String eventId, String label) {
    }
}
