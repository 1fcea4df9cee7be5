/*
 * Holds the employer profile both as a network reply and as a row of COMPANY_INFO_BEAN.
 * CompanyInfoBeanDao reads and writes each field through the accessors and builds instances
 * through the full constructor. Two derived reads sit on top: isSetPayPwd mirrors the pay-password
 * flag, and isIdentification turns identityStatus into a certified yes or no.
 */
package cn.com.zallaro.shellbusiness.bean.company;

import java.io.Serializable;

/**
 * The signed-in employer's company profile (company/info/getInfo); kept in table COMPANY_INFO_BEAN,
 * index is the local row key.
 * identityStatus: 0 not certified, 1 certification pending, 2 certified, 3 certification refused.
 */
public class CompanyInfoBean implements Serializable {

    /**
     * Null means not yet stored: CompanyInfoBeanDao.hasKey tests it, and updateKeyAfterInsert
     * fills it with the new row id.
     */
    private Long index;
    /**
     * Server-side id, separate from index and kept in a plain TEXT column with no uniqueness, so
     * storing the same company twice gives two rows.
     */
    private String id;
    private String userId;
    private String userName;
    private String loginNo;
    private String fullName;
    private String simpleName;
    private String adminName;
    private String email;
    private String logo;
    private String address;
    private String introduction;
    private String scale;
    private String trade;
    /**
     * Defaults to 0 (not certified) and is stored in a NOT NULL column, so it is always written,
     * even when unset.
     */
    private int identityStatus;
    private boolean isSetPayPwd;
    /**
     * Kept as the string that was sent; it is never parsed into a number here.
     */
    private String totalMoney;

    /**
     * Leaves all fields at their defaults: index null, identityStatus 0, isSetPayPwd false.
     */
    public CompanyInfoBean() {
    }

    /**
     * Parameter order matches the column order that CompanyInfoBeanDao.readEntity passes, cursor
     * columns 0 to 16; swapping two String parameters would still compile but would put values in
     * the wrong fields.
     */
    public CompanyInfoBean(Long index, String id, String userId, String userName, String loginNo, String fullName, String simpleName, String adminName, String email, String logo, String address, String introduction, String scale, String trade, int identityStatus, boolean isSetPayPwd, String totalMoney) {
        this.index = index;
        this.id = id;
        this.userId = userId;
        this.userName = userName;
        this.loginNo = loginNo;
        this.fullName = fullName;
        this.simpleName = simpleName;
        this.adminName = adminName;
        this.email = email;
        this.logo = logo;
        this.address = address;
        this.introduction = introduction;
        this.scale = scale;
        this.trade = trade;
        this.identityStatus = identityStatus;
        this.isSetPayPwd = isSetPayPwd;
        this.totalMoney = totalMoney;
    }

    public Long getIndex() {
        return index;
    }

    public void setIndex(Long index) {
        this.index = index;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLoginNo() {
        return loginNo;
    }

    public void setLoginNo(String loginNo) {
        this.loginNo = loginNo;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getSimpleName() {
        return simpleName;
    }

    public void setSimpleName(String simpleName) {
        this.simpleName = simpleName;
    }

    public String getAdminName() {
        return adminName;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getTrade() {
        return trade;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }

    public int getIdentityStatus() {
        return identityStatus;
    }

    public void setIdentityStatus(int identityStatus) {
        this.identityStatus = identityStatus;
    }

    /**
     * Reads the same field as isSetPayPwd(); the DAO uses this one when binding.
     */
    public boolean getIsSetPayPwd() {
        return isSetPayPwd;
    }

    public void setIsSetPayPwd(boolean isSetPayPwd) {
        this.isSetPayPwd = isSetPayPwd;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public boolean isSetPayPwd() {
        return isSetPayPwd;
    }

    /**
     * True only for status 2: pending (1), refused (3) and never certified (0) all give false.
     */
    public boolean isIdentification() {
        return identityStatus == 2;
    }
}
