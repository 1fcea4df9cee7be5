package cn.com.zallaro.shellbusiness.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Navigation bar facts read from the system resources.
 */
public class NavBarUtils {

    /**
     * True when the device shows an on-screen navigation bar.
     */
    public static boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    /**
     * Height of the navigation bar in pixels, 0 when the system names none.
     */
    public static int getNavBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
