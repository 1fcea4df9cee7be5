/*
 * Read-only holder: the fields have getters only, so nothing in this class sets them, and each
 * stays null unless it is filled by a means that writes fields directly.
 */
package cn.com.zallaro.shellbusiness.bean.company;

import java.io.Serializable;

/**
 * The company certification data (company/identification/getItem).
 */
public class CompanyAuthInfoBean implements Serializable {

    private String companyName;
    private String licenseNumber;
    private String licenseUrl;
    private String contactName;
    private String contactPhone;
    /**
     * Province, city and area are separate strings, with address holding the rest; nothing here
     * joins or checks them.
     */
    private String province;
    private String city;
    private String area;
    private String address;
    /**
     * Kept as the strings that were sent, not mapped to dictionary entries here.
     */
    private String scale;
    private String trade;

    public String getCompanyName() {
        return companyName;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public String getScale() {
        return scale;
    }

    public String getTrade() {
        return trade;
    }
}
