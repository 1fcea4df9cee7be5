package cn.com.zallaro.shellbusiness.util;

import android.annotation.SuppressLint;
import android.app.NotificationManager;

@SuppressLint("NewApi")
public class NotificationHelper {

    private NotificationManager notificationManager;

    public void cancelAll() {
        notificationManager.cancelAll();
    }

    public void cancel(int id) {
        notificationManager.cancel(id);
    }
}
