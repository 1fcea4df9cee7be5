/*
 * Holds a resume as flat fields plus two nested lists. Every field has a matching getter and
 * setter, and nothing checks values, so until set, Strings read null, ints 0 and booleans false.
 */
package cn.com.zallaro.shellbusiness.bean.resume;

import cn.com.zallaro.shellbusiness.bean.manager.EducationBean;
import cn.com.zallaro.shellbusiness.bean.manager.Skill;
import java.io.Serializable;
import java.util.List;

/**
 * A job seeker's resume as the employer sees it.
 */
public class UserResumeBean implements Serializable {

    private String name;
    private String phone;
    private String loginNo;
    private int sexCode;
    private String birthday;
    /**
     * sexCode, identity and isHealthCard are int codes with no constants in this class.
     * isHealthCard is an int, not a boolean, so a test on it must compare numbers.
     */
    private int identity;
    private String cityCn;
    private String addressNow;
    /**
     * height and weight are Strings, so no unit or range is checked.
     */
    private String height;
    private String weight;
    private int isHealthCard;
    private String qq;
    private String weixin;
    private String evaluate;
    /**
     * enroll_num, work_num and last_worktime keep their snake_case names, and their accessors,
     * such as getEnroll_num, keep the underscore too, so lookups of bean properties see those
     * exact names.
     */
    private String enroll_num;
    private String work_num;
    private String last_worktime;
    /**
     * Because the getter is named getIsFollow, bean introspection reports a property called
     * isFollow, while isGetContact yields one called getContact; code that maps properties by name
     * must use those forms.
     */
    private boolean isFollow;
    private boolean getContact;
    /**
     * viewResumeTimes starts at 0, and its setter accepts any int.
     */
    private int viewResumeTimes;
    /**
     * The lists have no initial value and stay null until set, so callers must check for null
     * before iterating them.
     */
    private List<EducationBean> educations;
    private List<Skill> skills;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLoginNo() {
        return loginNo;
    }

    public void setLoginNo(String loginNo) {
        this.loginNo = loginNo;
    }

    public int getSexCode() {
        return sexCode;
    }

    public void setSexCode(int sexCode) {
        this.sexCode = sexCode;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public String getCityCn() {
        return cityCn;
    }

    public void setCityCn(String cityCn) {
        this.cityCn = cityCn;
    }

    public String getAddressNow() {
        return addressNow;
    }

    public void setAddressNow(String addressNow) {
        this.addressNow = addressNow;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getIsHealthCard() {
        return isHealthCard;
    }

    public void setIsHealthCard(int isHealthCard) {
        this.isHealthCard = isHealthCard;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public String getEnroll_num() {
        return enroll_num;
    }

    public void setEnroll_num(String enroll_num) {
        this.enroll_num = enroll_num;
    }

    public String getWork_num() {
        return work_num;
    }

    public void setWork_num(String work_num) {
        this.work_num = work_num;
    }

    public String getLast_worktime() {
        return last_worktime;
    }

    public void setLast_worktime(String last_worktime) {
        this.last_worktime = last_worktime;
    }

    public boolean getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }

    public boolean isGetContact() {
        return getContact;
    }

    public void setGetContact(boolean getContact) {
        this.getContact = getContact;
    }

    public int getViewResumeTimes() {
        return viewResumeTimes;
    }

    public void setViewResumeTimes(int viewResumeTimes) {
        this.viewResumeTimes = viewResumeTimes;
    }

    public List<EducationBean> getEducations() {
        return educations;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through getEducations.
     */
    public void setEducations(List<EducationBean> educations) {
        this.educations = educations;
    }

    public List<Skill> getSkills() {
        return skills;
    }

    /**
     * Keeps the given list by reference, as setEducations does, so outside changes show through
     * getSkills.
     */
    public void setSkills(List<Skill> skills) {
        this.skills = skills;
    }
}
