/*
 * Pairs a Baidu map search PoiInfo with an AreaDictBean, both stored as given at construction and
 * exposed only through getters.
 */
package cn.com.zallaro.shellbusiness.event;

import cn.com.zallaro.shellbusiness.bean.dict.AreaDictBean;

import com.baidu.mapapi.search.core.PoiInfo;

public class PoiAreaPair {
    private PoiInfo poi;
    private AreaDictBean area;

    public PoiAreaPair(PoiInfo poi, AreaDictBean area) {
        this.poi = poi;
        this.area = area;
    }

    public PoiInfo getPoi() {
        return poi;
    }

    public AreaDictBean getArea() {
        return area;
    }
}
