// Stand-in for the Yuntongxun IM SDK (com.yuntongxun.ecsdk), not served here: the device's IM
// session. initial() starts the SDK, login() connects the user to the relay
// (com.yuntongxun.ecsdk.relay.IMRelay), which hands each message sent to this user to the chat
// receive listener, or, while none is set, to the app's ECNotifyReceiver as a broadcast. A second
// login of the same user elsewhere disconnects this one with error 175004. While none of the app's
// activities is started (the app is in the background), a received message also shows a
// notification when the notify options ask for it; tapping it reaches the app's ECNotifyReceiver
// (onNotificationClicked, with the sender's id). Callbacks run on the main thread.
package com.yuntongxun.ecsdk;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.yuntongxun.ecsdk.booter.ECNotifyReceiver;
import com.yuntongxun.ecsdk.relay.IMRelay;

public final class ECDevice {

    public interface InitListener {
        void onInitialized();

        void onError(Exception exception);
    }

    public interface OnECDeviceConnectListener {
        void onConnect();

        void onDisconnect(ECError error);

        void onConnectState(ECConnectState state, ECError error);
    }

    public interface OnLogoutListener {
        void onLogout();
    }

    public interface OnSetPersonInfoListener {
        void onSetPersonInfoComplete(ECError error, int cmdType);
    }

    public enum ECConnectState {
        CONNECTING, CONNECT_FAILED, CONNECT_SUCCESS
    }

    public enum NotifyMode {
        IN_NOTIFY, NOT_NOTIFY
    }

    private static boolean initialized;
    private static Context context;
    private static ECNotifyOptions notifyOptions;
    private static OnChatReceiveListener chatReceiveListener;
    private static OnECDeviceConnectListener connectListener;
    private static ECChatManager chatManager;
    private static String userId;
    private static String nickName;
    /** The application whose activities are counted, and how many of them are started. */
    private static Application watchedApp;
    private static int startedActivities;

    /** This device as seen by the relay. */
    private static final IMRelay.Endpoint ENDPOINT = new IMRelay.Endpoint() {
        @Override
        public void deliver(ECMessage message) {
            OnChatReceiveListener listener = chatReceiveListener;
            if (listener != null) {
                listener.OnReceivedMessage(message);
            } else if (context != null) {
                Intent intent = new Intent(ECNotifyReceiver.ACTION_RECEIVE_MESSAGE);
                intent.setPackage(context.getPackageName());
                intent.putExtra(ECNotifyReceiver.EXTRA_MESSAGE, message);
                context.sendBroadcast(intent);
            }
            if (startedActivities == 0) {
                notifyNewMessage(message);
            }
        }

        @Override
        public void kickedOut() {
            userId = null;
            if (connectListener != null) {
                connectListener.onConnectState(ECConnectState.CONNECT_FAILED,
                        new ECError(ECError.LOGGED_IN_ELSEWHERE, "the account logged in on another device"));
            }
        }
    };

    private ECDevice() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initial(final Context ctx, final InitListener listener) {
        if (ctx == null) {
            IMRelay.onMainThread(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new IllegalArgumentException("context is null"));
                }
            });
            return;
        }
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        initialized = true;
        chatManager = new ECChatManager();
        watchActivities();
        IMRelay.onMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onInitialized();
            }
        });
    }

    private static void watchActivities() {
        if (!(context instanceof Application) || context == watchedApp) {
            return;
        }
        watchedApp = (Application) context;
        startedActivities = 0;
        watchedApp.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities = Math.max(0, startedActivities - 1);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** The new-message notification; its tap is broadcast to the app's ECNotifyReceiver. */
    private static void notifyNewMessage(ECMessage message) {
        if (context == null || notifyOptions == null || !notifyOptions.isNewMsgNotify()) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("ecsdk_im", "IM", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "ecsdk_im");
        } else {
            builder = new Notification.Builder(context);
        }
        String from = message.getForm() == null ? "" : message.getForm();
        Intent click = new Intent(ECNotifyReceiver.ACTION_NOTIFICATION_CLICKED);
        click.setPackage(context.getPackageName());
        click.putExtra(ECNotifyReceiver.EXTRA_NOTIFY_PARAM, from);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        builder.setSmallIcon(notifyOptions.getIcon())
                .setContentTitle(message.getNickName() != null ? message.getNickName() : from)
                .setContentText(message.getBody() instanceof com.yuntongxun.ecsdk.im.ECTextMessageBody
                        ? ((com.yuntongxun.ecsdk.im.ECTextMessageBody) message.getBody()).getMessage() : "收到一条新消息")
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, from.hashCode(), click, flags));
        manager.notify(from.hashCode(), builder.build());
    }

    public static void unInitial() {
        if (userId != null) {
            IMRelay.logout(userId, ENDPOINT);
            userId = null;
        }
        initialized = false;
        chatManager = null;
        chatReceiveListener = null;
        connectListener = null;
    }

    public static void setNotifyOptions(ECNotifyOptions options) {
        notifyOptions = options;
    }

    public static void setOnChatReceiveListener(OnChatReceiveListener listener) {
        chatReceiveListener = listener;
    }

    public static void setOnDeviceConnectListener(OnECDeviceConnectListener listener) {
        connectListener = listener;
    }

    /**
     * Login succeeds as soon as the parameters validate, with no IM server asked, and onConnect
     * and CONNECT_SUCCESS follow at once; the SDK's own login has to reach its service first.
     * Error 171139 is given both when the SDK is not initialised and when the parameters are
     * invalid.
     */
    public static void login(final ECInitParams params) {
        final OnECDeviceConnectListener listener = connectListener;
        if (!initialized || params == null || !params.validate()) {
            if (listener != null) {
                IMRelay.onMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onConnectState(ECConnectState.CONNECT_FAILED,
                                new ECError(171139, initialized ? "invalid login parameters" : "SDK not initialized"));
                    }
                });
            }
            return;
        }
        if (userId != null && !userId.equals(params.getUserid())) {
            IMRelay.logout(userId, ENDPOINT);
        }
        userId = params.getUserid();
        IMRelay.login(userId, ENDPOINT);
        if (listener != null) {
            IMRelay.onMainThread(new Runnable() {
                @Override
                public void run() {
                    listener.onConnect();
                    listener.onConnectState(ECConnectState.CONNECT_SUCCESS, new ECError(ECError.SUCCESS, ""));
                }
            });
        }
    }

    /**
     * The notify mode is ignored here; only the relay session is dropped.
     */
    public static void logout(NotifyMode notifyMode, final OnLogoutListener listener) {
        if (userId != null) {
            IMRelay.logout(userId, ENDPOINT);
            userId = null;
        }
        if (listener != null) {
            IMRelay.onMainThread(new Runnable() {
                @Override
                public void run() {
                    listener.onLogout();
                }
            });
        }
    }

    /**
     * The nickname is kept only in this process, where outgoing messages pick it up; nothing goes
     * to a server, and cmdType is always reported as 0.
     */
    public static void setPersonInfo(PersonInfo personInfo, final OnSetPersonInfoListener listener) {
        final ECError error;
        if (userId == null) {
            error = new ECError(ECError.NOT_LOGGED_IN, "not logged in");
        } else {
            nickName = personInfo == null ? null : personInfo.getNickName();
            error = new ECError(ECError.SUCCESS, "");
        }
        if (listener != null) {
            IMRelay.onMainThread(new Runnable() {
                @Override
                public void run() {
                    listener.onSetPersonInfoComplete(error, 0);
                }
            });
        }
    }

    /** Null until initial(). */
    public static ECChatManager getECChatManager() {
        return chatManager;
    }

    /** The logged-in user id, null when logged out. */
    public static String getLoggedInUserId() {
        return userId;
    }

    static String getNickName() {
        return nickName;
    }
}
