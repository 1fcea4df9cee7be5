/*
 * Collects the fields of a part-time job posting, storing each value as the string it was given.
 * Code-like fields such as sex, identity, job type, pay unit and balance type are exposed as ints
 * by parsing the stored string with NumberUtils on every read, while text fields pass through
 * unchanged. The address is kept as a JSON array string and turned into a list of AddressBean
 * objects only when it is read.
 */
package cn.com.zallaro.shellbusiness.bean.job;

import cn.com.zallaro.shellbusiness.bean.BaseBean;
import cn.com.zallaro.ytlibrary.util.NumberUtils;
import cn.com.zallaro.ytlibrary.util.StringUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedList;

public class JobInfoBean implements BaseBean {
    private int isLongTerm = 1;//是否是长期任务
    private int isAreaUnlimited = 1;//是否不限区县
    private int isTimeUnlimited = 1;// 是否不限时间
    /**
     * Unlike the other code fields, balanceType has a default, so getBalanceType parses the string
     * "1" when no setter has run.
     */
    private String balanceType = "1";
    private String needHealthCertificate;//需要健康证
    private String number;//人数
    private String jobTime;//兼职时间
    private String scheduling;//排班
    private String address;//兼职地址
    private String city;//兼职工作城市编码
    private String area;//兼职工作区县编码
    private String latitude;//纬度
    private String longitude;//经度
    private String identity;//身份要求
    private String jobType;//工作类型
    private String payUnit;//薪资单位
    private String otherWelfare;//关于面议补充内容
    private String partTimeType;//兼职类型
    private String sex;//性别要求
    private String welfare;//福利待遇
    private String name;//招聘标题
    private String contactName;//联系人姓名
    private String contactPhone;//联系人的手机号
    private String contactMail;//电子邮件
    private String describe;//任务职责描述
    private String money;//薪资

    public int getIsLongTerm() {
        return isLongTerm;
    }

    public void setIsLongTerm(int isLongTerm) {
        this.isLongTerm = isLongTerm;
    }

    public int getIsAreaUnlimited() {
        return isAreaUnlimited;
    }

    public void setIsAreaUnlimited(int isAreaUnlimited) {
        this.isAreaUnlimited = isAreaUnlimited;
    }

    public int getIsTimeUnlimited() {
        return isTimeUnlimited;
    }

    public void setIsTimeUnlimited(int isTimeUnlimited) {
        this.isTimeUnlimited = isTimeUnlimited;
    }

    public int getNeedHealthCertificate() {
        // The setter takes a String and the getter returns an int, so the stored text is reparsed
        // on each call, and any non-numeric input is left to NumberUtils.parseInt.
        return NumberUtils.parseInt(needHealthCertificate);
    }

    public void setNeedHealthCertificate(String needHealthCertificate) {
        this.needHealthCertificate = needHealthCertificate;
    }

    public int getNumber() {
        // The count is parsed as a double with 0.0 as the fallback and then cast to int, which
        // drops the fraction toward zero: a parsed 3.7 gives 3 and -2.5 gives -2.
        return (int) NumberUtils.parseDouble(number, 0.0);
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getBalanceType() {
        return NumberUtils.parseInt(balanceType);
    }

    public void setBalanceType(String balanceType) {
        this.balanceType = balanceType;
    }

    public int getIdentity() {
        return NumberUtils.parseInt(identity);
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public int getJobType() {
        return NumberUtils.parseInt(jobType);
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public int getPayUnit() {
        return NumberUtils.parseInt(payUnit);
    }

    public void setPayUnit(String payUnit) {
        this.payUnit = payUnit;
    }

    public int getPartTimeType() {
        return NumberUtils.parseInt(partTimeType);
    }

    public void setPartTimeType(String partTimeType) {
        this.partTimeType = partTimeType;
    }

    public int getSex() {
        return NumberUtils.parseInt(sex);
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getWelfare() {
        return welfare;
    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
    }

    public String getJobTime() {
        return jobTime;
    }

    public void setJobTime(String jobTime) {
        this.jobTime = jobTime;
    }

    public String getScheduling() {
        return scheduling;
    }

    public void setScheduling(String scheduling) {
        this.scheduling = scheduling;
    }

    public String getContactMail() {
        return contactMail;
    }

    public void setContactMail(String contactMail) {
        this.contactMail = contactMail;
    }

    public String getOtherWelfare() {
        return otherWelfare;
    }

    public void setOtherWelfare(String otherWelfare) {
        this.otherWelfare = otherWelfare;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public LinkedList<AddressBean> getAddress() {
        // When StringUtils.isBlank accepts the stored text, null is returned rather than an empty
        // list, so callers must handle null.
        if (StringUtils.isBlank(address)) {
            return null;
        }
        Gson gson = new Gson();
        // The anonymous TypeToken subclass captures the generic type LinkedList<AddressBean>,
        // which a class literal cannot express. Without it, Gson would not know to build
        // AddressBean elements.
        Type theType = new TypeToken<LinkedList<AddressBean>>() {
        }.getType();

        // The string is parsed on every call into a new list, so edits to the returned list are
        // not written back to address. For example, "[]" yields an empty list, the JSON literal
        // "null" yields null, and malformed JSON makes Gson throw JsonSyntaxException.
        return gson.fromJson(address, theType);
    }

    /**
     * Takes the JSON array text itself, not a list, so callers must serialize the addresses before
     * storing them.
     */
    public void setAddress(String address) {
        this.address = address;
    }
}
