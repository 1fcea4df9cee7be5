/*
 * Cancels this app's notifications through the system NotificationManager, fetched from the
 * application context once when each helper is built.
 */
package cn.com.zallaro.shellbusiness.util;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;

import cn.com.zallaro.shellbusiness.App;

@SuppressLint("NewApi")
public class NotificationHelper {

    private NotificationManager notificationManager =
            (NotificationManager) App.getContext().getSystemService(Context.NOTIFICATION_SERVICE);

    public void cancelAll() {
        notificationManager.cancelAll();
    }

    public void cancel(int id) {
        // Removes the notification posted with this id; an unknown id has no effect.
        notificationManager.cancel(id);
    }
}
