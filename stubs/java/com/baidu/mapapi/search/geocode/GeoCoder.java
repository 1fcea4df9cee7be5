// Stand-in for the Baidu search SDK's GeoCoder, not served here. There is no geocoding service: a
// reverse geocode is answered, on the main thread, with the province, city and district of the nearest
// place of the stand-ins' own table (PoiTable), or, far from all of them, with an empty result
// (RESULT_NOT_FOUND, no address parts set).
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiTable;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null) {
            return false;
        }
        final OnGetGeoCoderResultListener target = listener;
        final PoiTable.Place place = option.location == null ? null : PoiTable.near(option.location);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (target != null && !destroyed) {
                    ReverseGeoCodeResult result = new ReverseGeoCodeResult();
                    if (place == null) {
                        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                    } else {
                        result.getAddressDetail().province = place.province;
                        result.getAddressDetail().city = place.city;
                        result.getAddressDetail().district = place.district;
                    }
                    target.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
