package cn.com.zallaro.shellbusiness;

import android.app.Application;
import android.content.Context;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import cn.com.zallaro.shellbusiness.location.LocationHelper;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.ytlibrary.util.AppConfig;
import cn.com.zallaro.ytlibrary.util.SharedPrefsHelper;

/**
 * The application: start-up set-up of the shared helpers (toast context, preferences file, log
 * output, local database, location helper) and the static access to the app context.
 */
public class App extends Application {

    private static App instance;

    public LocationHelper locationHelper;

    private String userId;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static Context getAppContext() {
        return getContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppConfig.context = getApplicationContext();
        // Every save and read of SharedPrefsHelper uses this file; AppSettings.logout clears it.
        SharedPrefsHelper.setPrefsName("PART_JOB_BUS_AND");
        Logger.addLogAdapter(new AndroidLogAdapter());
        DatabaseManager.getInstance().initDatabase(this);
        locationHelper = new LocationHelper(getApplicationContext());
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Called when the IM account has logged out: forgets the signed-in user.
     */
    public void handleLogout() {
        userId = null;
    }
}
