/*
 * Holds one administrative zone record (its code, its parent's code, its level and its display
 * name) and serves it to a picker view, which shows the zone name as the item text. Equality and
 * hash code use only the zone name and zone code. Two records that differ only in parent code or
 * level therefore compare equal and land in the same hash bucket.
 */
package cn.com.zallaro.shellbusiness.bean.dict;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;

public class AreaBean implements IPickerViewData, Serializable {

    /**
     * parentCode : 130000
     * zoneName : 石家庄市
     * zoneLevel : 2
     * zoneCode : 130100
     */

    private String parentCode;
    private String zoneName;
    private String zoneLevel;
    private String zoneCode;

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getZoneLevel() {
        return zoneLevel;
    }

    public void setZoneLevel(String zoneLevel) {
        this.zoneLevel = zoneLevel;
    }

    public String getZoneCode() {
        return zoneCode;
    }

    public void setZoneCode(String zoneCode) {
        this.zoneCode = zoneCode;
    }

    /**
     * The picker label is the zone name alone, so a record with a null name hands null straight to
     * the picker.
     */
    @Override
    public String getPickerViewText() {
        return zoneName;
    }

    @Override
    public String toString() {
        return "AreaBean{" +
                "parentCode='" + parentCode + '\'' +
                ", zoneName='" + zoneName + '\'' +
                ", zoneLevel='" + zoneLevel + '\'' +
                ", zoneCode='" + zoneCode + '\'' +
                '}';
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AreaBean areaBean = (AreaBean) o;

        // Names are compared first, and the codes are checked only when the names already match.
        if (!zoneName.equals(areaBean.zoneName)) return false;
        return zoneCode.equals(areaBean.zoneCode);

    }

    @Override
    public int hashCode() {
        // Mixes the same two fields that equals compares, with 31 as the multiplier. A null field
        // contributes 0, so a record with both fields null hashes to 0.
        int result = zoneName != null ? zoneName.hashCode() : 0;
        result = 31 * result + (zoneCode != null ? zoneCode.hashCode() : 0);
        return result;
    }

}
