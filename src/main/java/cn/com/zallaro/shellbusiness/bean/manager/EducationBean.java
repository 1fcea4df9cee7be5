/*
 * Mutable education entry with a getter and a setter for each field. enrollmentDate is plain text,
 * so no date format is checked when it is set.
 */
package cn.com.zallaro.shellbusiness.bean.manager;

import cn.com.zallaro.shellbusiness.bean.BaseBean;

/**
 * One education entry of a job seeker's resume.
 */
public class EducationBean implements BaseBean {
    /**
     * All three fields start null until set.
     */
    private String school;
    private String profession;
    private String enrollmentDate;

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getEnrollmentDate() {
        return enrollmentDate;
    }

    public void setEnrollmentDate(String enrollmentDate) {
        this.enrollmentDate = enrollmentDate;
    }
}
