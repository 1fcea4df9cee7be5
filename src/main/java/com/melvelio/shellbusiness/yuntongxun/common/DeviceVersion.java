/*
 * Compares the running SDK level with a given level: below is strict, at-least and at-most include
 * the level itself.
 */
package com.melvelio.shellbusiness.yuntongxun.common;

import android.os.Build;

public class DeviceVersion {
    public static boolean isSdkBelow(int sdk) {
        return Build.VERSION.SDK_INT < sdk;
    }

    public static boolean isSdkAtLeast(int sdk) {
        return Build.VERSION.SDK_INT >= sdk;
    }

    /**
     * Example: on level 14 isSdkAtMost(14) is true and isSdkBelow(14) is false.
     */
    public static boolean isSdkAtMost(int sdk) {
        return Build.VERSION.SDK_INT <= sdk;
    }

}
