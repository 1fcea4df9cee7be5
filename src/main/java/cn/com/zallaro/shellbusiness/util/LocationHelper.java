/*
 * Runs periodic location updates through a lazily created singleton. requestLocation asks for the
 * location permissions and starts one LocationClient when they are allowed; the inner listener
 * stores each non-null fix for getLocation to return. stopLocation stops and drops the client, so
 * a later request can start a new one.
 */
package cn.com.zallaro.shellbusiness.util;

import android.content.Context;

import cn.com.zallaro.ytlibrary.util.LogUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

/**
 * @desc 定位工具类
 */
public class LocationHelper {
    private static LocationHelper instance;

    public static LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    private class LocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                LogUtils.errorMessage(bdLocation.getProvince());
                // Only the latest fix is kept; getLocation returns null until the first one
                // arrives.
                setLocation(bdLocation);
            }
        }
    }

    private LocationListener listener = new LocationListener();

    private BDLocation location;
    private LocationClient client = null;

    public void requestLocation(final Context context) {
        RxPermissions.getInstance(context)
                .c(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            // The null check keeps repeated requests from creating a second client
                            // while one is running.
                            if (client == null) {
                                startLocation(context);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed permission request is logged and location starts anyway,
                        // without the client check used on the granted path.
                        LogUtils.errorMessage(throwable.toString());
                        startLocation(context);
                    }
                });
    }

    private void startLocation(Context context) {
        client = new LocationClient(context);
        client.registerLocationListener(listener);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setIsNeedLocationPoiList(true);
        // The scan span is in milliseconds: 50000 means a new fix about every 50 seconds.
        option.setScanSpan(50000);
        option.setOpenGps(true);
        // Fixes are reported as latitude and longitude in the bd09ll coordinate system.
        option.setCoorType("bd09ll");
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        client.setLocOption(option);
        client.start();
    }

    public void stopLocation() {
        if (client != null) {
            client.stop();
            // Clearing the reference lets the next granted requestLocation create a new client.
            client = null;
        }
    }

    public void setLocation(BDLocation location) {
        this.location = location;
    }

    public BDLocation getLocation() {
        return location;
    }
}
