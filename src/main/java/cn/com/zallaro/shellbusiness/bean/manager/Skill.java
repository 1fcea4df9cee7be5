/*
 * Mutable skill entry with a getter and a setter for each field. Setters store values without
 * checking them.
 */
package cn.com.zallaro.shellbusiness.bean.manager;

import cn.com.zallaro.shellbusiness.bean.BaseBean;

/**
 * One skill of a job seeker's resume, with an optional photo.
 */
public class Skill implements BaseBean {
    private String skillName;
    private String skillRemark;
    /**
     * skillPhoto is a String that stays null unless set, and nothing checks that it is a valid
     * address.
     */
    private String skillPhoto;

    public String getSkillName() {
        return skillName;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public String getSkillRemark() {
        return skillRemark;
    }

    public void setSkillRemark(String skillRemark) {
        this.skillRemark = skillRemark;
    }

    public String getSkillPhoto() {
        return skillPhoto;
    }

    public void setSkillPhoto(String skillPhoto) {
        this.skillPhoto = skillPhoto;
    }
}
