// Stand-in for the Baidu location SDK's BDLocation, not served here: one location fix with its
// address parts. The setters let a test build the fix that LocationClient.setTestLocation delivers.
package com.baidu.location;

public class BDLocation {
    private double latitude;
    private double longitude;
    private int locType;
    private String province;
    private String city;
    private String cityCode;
    private String district;
    private String street;
    private String addrStr;
    private String adCode;

    public BDLocation() {
    }

    public BDLocation(BDLocation other) {
        latitude = other.latitude;
        longitude = other.longitude;
        locType = other.locType;
        province = other.province;
        city = other.city;
        cityCode = other.cityCode;
        district = other.district;
        street = other.street;
        addrStr = other.addrStr;
        adCode = other.adCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * No setter exists for locType, so this gives 0 for every fix built here, where the Baidu SDK
     * reports a result code.
     */
    public int getLocType() {
        return locType;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * No setter exists for cityCode or adCode, so both stay null here.
     */
    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public String getAdCode() {
        return adCode;
    }
}
