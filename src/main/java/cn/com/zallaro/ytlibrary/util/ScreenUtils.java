/*
 * Reads screen pixel dimensions and converts dp to pixels from the default display's metrics,
 * querying the window manager on every call.
 */
package cn.com.zallaro.ytlibrary.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕大小工具类
 *
 */
@SuppressWarnings("ALL")
public class ScreenUtils {
    private final static String TAG = "p";
    private static float density;
    private static float scaledDensity = -1.0f;

    @SuppressWarnings("deprecation")
    public static int[] getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        // Index 0 holds the width and index 1 the height, which is how KeyboardVisibilityObserver
        // reads it.
        return new int[]{screenWidth, screenHeight};
    }

    /**
     * dp转px
     */
    public static int dpToPx(Context context, float dpValue) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        // Pixels are dp scaled by densityDpi over 160 and rounded to nearest, so 10 dp at 480 dpi
        // gives 30 and 1.3 dp at 240 dpi gives 2.
        int i = Math.round(dpValue * metrics.densityDpi / 160);
        return i;
    }
}
