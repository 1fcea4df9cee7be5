/*
 * Wraps a version number together with the top-level list of area entries, each an AreaDictBean
 * that may nest further levels. The zone list is read through getIndustry_type and written through
 * setZones, and both methods touch the same zones field.
 */
package cn.com.zallaro.shellbusiness.bean.dict;

import java.io.Serializable;
import java.util.List;

public class AreaDataBean implements Serializable {

    /**
     * dataVersion : 1
     * zones : []
     */

    private int dataVersion;
    private List<AreaDictBean> zones;

    public int getDataVersion() {
        return dataVersion;
    }

    public void setDataVersion(int dataVersion) {
        this.dataVersion = dataVersion;
    }

    public List<AreaDictBean> getIndustry_type() {
        return zones;
    }

    public void setZones(List<AreaDictBean> industry_type) {
        this.zones = industry_type;
    }

}
