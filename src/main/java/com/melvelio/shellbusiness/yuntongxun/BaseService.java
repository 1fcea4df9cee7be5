/*
 * Base started service: onBind returns null, so clients cannot bind to it and subclasses get work
 * only through start requests.
 */
package com.melvelio.shellbusiness.yuntongxun;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class BaseService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
