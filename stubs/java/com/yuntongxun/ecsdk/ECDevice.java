// Stand-in for the Yuntongxun IM SDK (com.yuntongxun.ecsdk), not served here: the device's IM
// session. initial() starts the SDK, login() connects the user to the relay
// (com.yuntongxun.ecsdk.relay.IMRelay), which hands each message sent to this user to the chat
// receive listener, or, while none is set, to the app's ECNotifyReceiver as a broadcast. A second
// login of the same user elsewhere disconnects this one with error 175004. Callbacks run on the
// main thread.
package com.yuntongxun.ecsdk;

import android.content.Context;
import android.content.Intent;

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
        IMRelay.onMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onInitialized();
            }
        });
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

    public static void logout(final OnLogoutListener listener) {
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
