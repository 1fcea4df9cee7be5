// Stand-in for the Baidu location SDK's LocationClient, not served here. There is no location
// service: start() reports a fix only when a test has set one with setTestLocation, delivered once per
// start on the main thread to the listeners registered at that time; otherwise it reports nothing.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static BDLocation testLocation;

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean started;

    /**
     * For tests only: the fix that every later start() reports (a copy each time); null for none.
     */
    public static void setTestLocation(BDLocation location) {
        testLocation = location;
    }

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public synchronized void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public synchronized boolean isStarted() {
        return started;
    }

    public synchronized void start() {
        started = true;
        final BDLocation location = testLocation;
        if (location == null) {
            return;
        }
        final List<BDAbstractLocationListener> targets = new ArrayList<>(listeners);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isStarted()) {
                    return;
                }
                for (BDAbstractLocationListener listener : targets) {
                    listener.onReceiveLocation(new BDLocation(location));
                }
            }
        });
    }

    public synchronized void stop() {
        started = false;
    }
}
