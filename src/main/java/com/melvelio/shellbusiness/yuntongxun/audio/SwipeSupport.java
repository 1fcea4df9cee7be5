/*
 * Decides whether the swipe feature is on. Devices whose build strings fail the first check, or
 * contain the marker text, always get false. Otherwise the answer comes from a stored preference
 * read once per process and cached in a static field.
 */
package com.melvelio.shellbusiness.yuntongxun.audio;

import android.os.Build;

import cn.com.zallaro.shellbusiness.App;
import cn.com.zallaro.ytlibrary.util.SharedPrefsHelper;
import cn.finalteam.toolsfinal.d_2;

public class SwipeSupport {

    /**
     * 0 means not yet read, 1 supported, 2 not supported; once set to 1 or 2 the preference is not
     * read again.
     */
    private static int swipeMode = 0;

    public static boolean isSwipeSupported() {
        boolean isSwipeSupported = false;

        // This test runs on every call and comes before the cache, so it overrides a cached value
        // of 1.
        if ((d_2.b(Build.VERSION.INCREMENTAL)
                || d_2.b(Build.DISPLAY))
                || Build.VERSION.INCREMENTAL.toLowerCase().contains("flyme")
                || Build.DISPLAY.toLowerCase().contains("flyme")) {
            return false;
        }

        if (swipeMode == 0) {
            if (!SharedPrefsHelper.getInstance().getBoolean(App.getContext(), "settings_support_swipe")) {
                // Not supported
                swipeMode = 2;
            } else {
                // supported
                swipeMode = 1;
                isSwipeSupported = true;
            }
        } else if (swipeMode == 1) {
            isSwipeSupported = true;
        }

        return isSwipeSupported;
    }
}
