/*
 * Saves a value's string form through SharedPrefsHelper; for a null value nothing is written.
 */
package cn.com.zallaro.shellbusiness.util;

import cn.com.zallaro.shellbusiness.App;
import cn.com.zallaro.ytlibrary.util.SharedPrefsHelper;

public class PreferenceUtil {

    public static void put(String key, Object object) {
        if (object == null) {
            return;
        }
        // For example, 42 is stored as "42" and true as "true".
        SharedPrefsHelper.getInstance().saveString(App.getContext(), String.valueOf(object), key);
    }
}
