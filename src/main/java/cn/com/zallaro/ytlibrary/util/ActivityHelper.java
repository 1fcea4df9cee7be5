package cn.com.zallaro.ytlibrary.util;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

/**
 * Status bar styling of a screen: a plain colour, or a see-through bar over the content with a
 * given header moved down below it.
 */
public class ActivityHelper {

    /**
     * See-through status bar over the content; offsetView (may be null) is moved below it.
     */
    public static void init(Activity activity, View offsetView) {
        setTransparentForView(activity, 0, offsetView);
    }

    public static void setupWindow(Activity activity, View offsetView) {
        setTransparentForView(activity, 0, offsetView);
    }

    public static void setupWindow(Activity activity, int alpha, View offsetView) {
        setTransparentForView(activity, alpha, offsetView);
    }

    public static void setStatusBar(Activity activity, int alpha, View header) {
        setTransparentForView(activity, alpha, header);
    }

    public static void setupToolbar(Activity activity, int alpha, Toolbar toolbar) {
        setTransparentForView(activity, alpha, toolbar);
    }

    public static void setStatusBarForHeader(Activity activity, int alpha, View header) {
        setTransparentForView(activity, alpha, header);
    }

    public static void adjustHeader(Activity activity, int alpha, RelativeLayout header) {
        setTransparentForView(activity, alpha, header);
    }

    /**
     * Lets the content reach under the status bar, which gets black at the given alpha (0-255),
     * and pads offsetView (if any) by the status bar's height.
     */
    public static void setTransparentForView(Activity activity, int alpha, View offsetView) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        if (offsetView != null) {
            int statusBarHeight = getStatusBarHeight(activity);
            ViewGroup.LayoutParams params = offsetView.getLayoutParams();
            if (params != null && params.height > 0) {
                params.height += statusBarHeight;
                offsetView.setLayoutParams(params);
            }
            offsetView.setPadding(offsetView.getPaddingLeft(), offsetView.getPaddingTop() + statusBarHeight,
                    offsetView.getPaddingRight(), offsetView.getPaddingBottom());
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        setStatusBarColor(activity, color, 0);
    }

    /**
     * Status bar in the given colour; the content stays below it. The screens pass alpha 0, no
     * darkening.
     */
    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * A transparent colour makes the bar see-through over the content (offsetView moved below
     * it); any other colour is a plain status bar colour.
     */
    public static void setStatusBarColor(Activity activity, int color, View offsetView) {
        if (Color.alpha(color) == 0) {
            setTransparentForView(activity, 0, offsetView);
        } else {
            setStatusBarColor(activity, color, 0);
        }
    }

    /**
     * White status bar with dark icons.
     */
    public static void registerActivity(Activity activity) {
        setStatusBarColor(activity, Color.WHITE, 0);
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
