/*
 * Collects a job's work address through setters. Only address can be read back through a method;
 * province, city, area and the coordinates have setters but no getters.
 */
package cn.com.zallaro.shellbusiness.bean.job;

import java.io.Serializable;

/**
 * One work address of a job (area codes, street address, coordinates).
 */
public class AddressBean implements Serializable {

    private String province;
    private String city;
    private String area;
    private String address;
    /**
     * The coordinates are kept as Strings, so no numeric form or range is checked when they are
     * set.
     */
    private String longitude;
    private String latitude;

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
