/*
 * Wraps a Baidu LocationClient that is created once per helper with fixed options, and lets
 * callers attach listeners and start or stop updates. The constructor creates the client and
 * applies buildOption(). start and stop check isStarted under a per-instance lock, so repeated
 * calls do nothing extra.
 */
package cn.com.zallaro.shellbusiness.location;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位帮助类
 */

public class LocationHelper {
    private LocationClient client = null;
    private LocationClientOption option;

    /**
     * Guards client creation, start and stop within this instance.
     */
    private Object lock = new Object();

    public LocationHelper(Context context) {
        synchronized (lock) {
            if (client == null) {
                client = new LocationClient(context);
                client.setLocOption(buildOption());
            }
        }
    }

    /**
     * 添加监听
     */
    public boolean registerListener(BDAbstractLocationListener listener) {
        // Returns true only when a non-null listener was handed to the client; a null listener is
        // ignored and reported as false.
        boolean isSuccess = false;
        if (listener != null) {
            client.registerLocationListener(listener);
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * 注销监听
     */
    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * 构建定位参数
     */
    public LocationClientOption buildOption() {
        // Built lazily and cached, so later calls return the same option object, including any
        // changes callers have made to it.
        if (option == null) {
            option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            // Coordinates come back in Baidu's bd09ll latitude/longitude system.
            option.setCoorType("bd09ll");

            // Scan interval in milliseconds: 3000 gives periodic updates about every three
            // seconds.
            option.setScanSpan(3000);

            option.setIsNeedAddress(true);
            option.setIsNeedLocationDescribe(true);
            option.setNeedDeviceDirect(false);
            option.setLocationNotify(false);
            option.setIgnoreKillProcess(true);
            option.setIsNeedLocationDescribe(true);
            option.setIsNeedLocationPoiList(true);
            option.SetIgnoreCacheException(false);

            option.setOpenGps(true);
            option.setIsNeedAltitude(false);
        }
        return option;
    }

    /**
     * 开始定位
     */
    public void start() {
        synchronized (lock) {
            if (client != null && !client.isStarted()) {
                client.start();
            }
        }
    }

    /**
     * 结束定位
     */
    public void stop() {
        synchronized (lock) {
            if (client != null && client.isStarted()) {
                client.stop();
            }
        }
    }
}
