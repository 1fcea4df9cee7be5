package com.melvelio.shellbusiness.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import cn.com.zallaro.shellbusiness.helper.AppSettings;
import cn.com.zallaro.shellbusiness.presenter.AppDataPresenter;

/**
 * Loads the app's background data once the main screen is up: the dictionaries, the push alias,
 * the unread notices, the platform contacts and the job dictionary. The loads run through the
 * presenter the main screen hands over.
 */
public class InitializeService extends IntentService {

    private static AppDataPresenter presenter;

    public InitializeService() {
        super("InitializeService");
    }

    public static void start(Context context, AppDataPresenter appDataPresenter) {
        presenter = appDataPresenter;
        context.startService(new Intent(context, InitializeService.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (presenter == null) {
            return;
        }
        presenter.loadDictData();
        presenter.reportAlias(getApplicationContext());
        presenter.loadUnreadMessages(AppSettings.getUserId(getApplicationContext()));
        presenter.loadPlatformInfo();
        presenter.loadJobDict();
    }
}
