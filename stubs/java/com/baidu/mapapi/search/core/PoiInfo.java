// Stand-in for the Baidu search SDK's PoiInfo, not served here: one point of interest of a search
// result.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public String city;
    public LatLng location;
}
