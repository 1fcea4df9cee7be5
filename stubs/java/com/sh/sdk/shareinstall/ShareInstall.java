// Stand-in for the ShareInstall SDK's ShareInstall, not served here. There is no ShareInstall service
// to ask for the parameters an install link carried, so getInfo answers, on the main thread, an empty
// JSON object. (Its R.color.colorPrimary/colorAccent come from aapt: the package is in the pom's
// r.extra.own.packages, the colours in res/values/colors_stubsb.xml.)
package com.sh.sdk.shareinstall;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sh.sdk.shareinstall.listener.AppGetInfoListener;

public class ShareInstall {
    private static ShareInstall instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ShareInstall() {
    }

    public static synchronized ShareInstall getInstance() {
        if (instance == null) {
            instance = new ShareInstall();
        }
        return instance;
    }

    public void getInfo(Intent intent, final AppGetInfoListener listener) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetInfoFinish("{}");
            }
        });
    }
}
