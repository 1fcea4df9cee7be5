/*
 * Reports connectivity as true only when the ConnectivityManager exists and reports an active
 * network that is available.
 */
package cn.com.zallaro.ytlibrary.util;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * 网络连接检测
 */

public class NetworkUtils {

    /**
     * 判断是否有网
     *
     * @param context 上下文
     * @return 情况
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // A null active network counts as offline.
            return !(cm.getActiveNetworkInfo() == null || !cm.getActiveNetworkInfo().isAvailable());
        }
        return false;
    }

}
