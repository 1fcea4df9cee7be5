/*
 * Flat data carrier for one job listing. It holds pay, time window, location, contact, type and
 * bookkeeping fields, with a getter and setter for each. Apart from number (an int) and
 * schedulingList (a list of strings), every value is kept as a String exactly as given, so flags,
 * coordinates, dates and amounts are parsed or compared only by callers. The class does no
 * validation and derives no field from another.
 */
package com.melvelio.shellbusiness.yuntongxun.chat.model;

import java.util.List;

/**
 * There is no constructor beyond the default, so all fields start null except number, which starts
 * at 0.
 */
public class JobBean {

    /**
     * Amount kept as text; with payUnit it is stored separately, and this class never combines
     * them.
     */
    private String money;
    /**
     * beginTime and beginTimeStr are independent fields; setting one does not update the other,
     * and the same holds for endTime and endTimeStr.
     */
    private String beginTime;
    private String describe;
    private String contactMail;
    private String city;
    private String contactName;
    private String id;
    private String endTimeStr;
    private String state;
    private String name;
    private String jobType;
    /**
     * Longitude and latitude are strings, so callers must parse them before doing any distance or
     * map work.
     */
    private String longitude;
    private String area;
    private String jobTypeDesc;
    private String payUnit;
    private String otherWelfare;
    private String parttimeNo;
    /**
     * welfare and otherWelfare are two independent strings; nothing here merges or splits them.
     */
    private String welfare;
    private String createUser;
    private String updateUser;
    private String jobTypeIcon;
    private String workTimeType;
    private String identity;
    private String areaCn;
    private String companyId;
    private String jobTime;
    private String sex;
    private String collectId;
    /**
     * These is-prefixed flags (isAreaUnlimited, isLongTerm, isTimeUnlimited) are strings, not
     * booleans, so their true and false forms depend on whoever fills the bean.
     */
    private String isAreaUnlimited;
    private String userId;
    private String province;
    private String isLongTerm;
    /**
     * collected and collectId are set independently; neither is derived from the other here.
     */
    private String collected;
    private String endTime;
    private String needHealthCertificate;
    private String beginTimeStr;
    private String latitude;
    private String partTimeType;
    private String address;
    /**
     * The only primitive field, so an unset value reads as 0 rather than null.
     */
    private int number;
    private String contactPhone;
    private String balanceType;
    private String isTimeUnlimited;
    /**
     * Stays null until setSchedulingList is called.
     */
    private List<String> schedulingList;

    public void setNeedHealthCertificate(String needHealthCertificate) {
        this.needHealthCertificate = needHealthCertificate;
    }

    public String getNeedHealthCertificate() {
        return needHealthCertificate;
    }

    public void setCollected(String collected) {
        this.collected = collected;
    }

    public String getCollected() {
        return collected;
    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
    }

    public String getWelfare() {
        return welfare;
    }

    /**
     * Accepts any int, including zero or negative values; no range is enforced.
     */
    public void setNumber(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public void setBalanceType(String balanceType) {
        this.balanceType = balanceType;
    }

    public String getBalanceType() {
        return balanceType;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }

    /**
     * The id is a String, so comparing two beans by id needs equals rather than ==.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setContactMail(String contactMail) {
        this.contactMail = contactMail;
    }

    public String getContactMail() {
        return contactMail;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea() {
        return area;
    }

    public void setOtherWelfare(String otherWelfare) {
        this.otherWelfare = otherWelfare;
    }

    public String getOtherWelfare() {
        return otherWelfare;
    }

    public void setAreaCn(String areaCn) {
        this.areaCn = areaCn;
    }

    public String getAreaCn() {
        return areaCn;
    }

    public void setPartTimeType(String partTimeType) {
        this.partTimeType = partTimeType;
    }

    public String getPartTimeType() {
        return partTimeType;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactName() {
        return contactName;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public String getCollectId() {
        return collectId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setParttimeNo(String parttimeNo) {
        this.parttimeNo = parttimeNo;
    }

    public String getParttimeNo() {
        return parttimeNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setBeginTimeStr(String beginTimeStr) {
        this.beginTimeStr = beginTimeStr;
    }

    public String getBeginTimeStr() {
        return beginTimeStr;
    }

    /**
     * Stores the flag string as given, with no normalisation of case or value.
     */
    public void setIsLongTerm(String isLongTerm) {
        this.isLongTerm = isLongTerm;
    }

    public String getIsLongTerm() {
        return isLongTerm;
    }

    public void setIsAreaUnlimited(String isAreaUnlimited) {
        this.isAreaUnlimited = isAreaUnlimited;
    }

    public String getIsAreaUnlimited() {
        return isAreaUnlimited;
    }

    public void setIsTimeUnlimited(String isTimeUnlimited) {
        this.isTimeUnlimited = isTimeUnlimited;
    }

    public String getIsTimeUnlimited() {
        return isTimeUnlimited;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list appear in this bean.
     */
    public void setSchedulingList(List<String> schedulingList) {
        this.schedulingList = schedulingList;
    }

    /**
     * Returns the stored list itself; modifying it changes this bean's scheduling data.
     */
    public List<String> getSchedulingList() {
        return schedulingList;
    }

    public void setWorkTimeType(String workTimeType) {
        this.workTimeType = workTimeType;
    }

    public String getWorkTimeType() {
        return workTimeType;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getIdentity() {
        return identity;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getJobType() {
        return jobType;
    }

    public void setPayUnit(String payUnit) {
        this.payUnit = payUnit;
    }

    public String getPayUnit() {
        return payUnit;
    }

    public void setJobTime(String jobTime) {
        this.jobTime = jobTime;
    }

    public String getJobTime() {
        return jobTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSex() {
        return sex;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setJobTypeIcon(String jobTypeIcon) {
        this.jobTypeIcon = jobTypeIcon;
    }

    public String getJobTypeIcon() {
        return jobTypeIcon;
    }

    /**
     * The amount is not checked for a numeric form; an empty or non-numeric string is accepted.
     */
    public void setMoney(String money) {
        this.money = money;
    }

    public String getMoney() {
        return money;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setJobTypeDesc(String jobTypeDesc) {
        this.jobTypeDesc = jobTypeDesc;
    }

    public String getJobTypeDesc() {
        return jobTypeDesc;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getDescribe() {
        return describe;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * The phone is kept as free text; the format is not checked.
     */
    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getContactPhone() {
        return contactPhone;
    }
}
