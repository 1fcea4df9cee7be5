// Stand-in for the Baidu map SDK's SDKInitializer, not served here: there is no map engine to set up,
// so initialize only keeps the application context.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context applicationContext) {
        context = applicationContext;
    }
}
