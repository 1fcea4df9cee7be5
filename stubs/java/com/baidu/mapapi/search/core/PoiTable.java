// Part of the stand-ins for the Baidu search SDK, not served here: the small table of places that the
// PoiSearch and GeoCoder stand-ins search instead of Baidu's place service.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PoiTable {
    /** One place: its point of interest and the province, city and district it lies in. */
    public static final class Place {
        public final String province, city, district;
        public final PoiInfo poi = new PoiInfo();

        Place(String name, String address, String province, String city, String district, double lat, double lng) {
            this.province = province;
            this.city = city;
            this.district = district;
            poi.name = name;
            poi.address = address;
            poi.city = city;
            poi.location = new LatLng(lat, lng);
        }
    }

    public static final List<Place> PLACES = new ArrayList<>();

    static {
        PLACES.add(new Place("朝阳公园", "北京市朝阳区朝阳公园南路1号", "北京市", "北京市", "朝阳区", 39.9336, 116.4786));
        PLACES.add(new Place("北京站", "北京市东城区毛家湾胡同甲13号", "北京市", "北京市", "东城区", 39.9029, 116.4270));
        PLACES.add(new Place("天河城", "广州市天河区天河路208号", "广东省", "广州市", "天河区", 23.1327, 113.3260));
        PLACES.add(new Place("北京路步行街", "广州市越秀区北京路", "广东省", "广州市", "越秀区", 23.1253, 113.2690));
        PLACES.add(new Place("深圳湾公园", "深圳市南山区滨海大道", "广东省", "深圳市", "南山区", 22.5160, 113.9460));
    }

    private PoiTable() {
    }

    /** The places of the city (its name with or without "市") whose name or address holds the keyword. */
    public static List<PoiInfo> search(String city, String keyword) {
        List<PoiInfo> found = new ArrayList<>();
        String town = city == null ? "" : city.replace("市", "").trim();
        for (Place place : PLACES) {
            if (!town.isEmpty() && place.city.startsWith(town) && keyword != null && !keyword.trim().isEmpty()
                    && (place.poi.name.contains(keyword.trim()) || place.poi.address.contains(keyword.trim()))) {
                found.add(place.poi);
            }
        }
        return found;
    }

    /** The place nearest the point, if one lies within about 5 km; else null. */
    public static Place near(LatLng point) {
        Place nearest = null;
        double best = 0.05 * 0.05;
        for (Place place : PLACES) {
            double dLat = place.poi.location.latitude - point.latitude, dLng = place.poi.location.longitude - point.longitude;
            double d = dLat * dLat + dLng * dLng;
            if (d <= best) {
                best = d;
                nearest = place;
            }
        }
        return nearest;
    }
}
