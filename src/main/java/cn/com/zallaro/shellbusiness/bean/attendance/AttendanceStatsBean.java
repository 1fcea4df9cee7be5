/*
 * Serializable holder of one worker's id, name and photo link plus two attendance counters, with
 * plain getters and setters and no checks.
 */
package cn.com.zallaro.shellbusiness.bean.attendance;

import java.io.Serializable;

/**
 * Attendance counts of one worker.
 */
public class AttendanceStatsBean implements Serializable {

    private String userId;
    private String userName;
    private String photoUrl;
    /**
     * Both counters are ints defaulting to 0, so a reply without them reads as zero, not as
     * unknown; nothing here keeps them non-negative or ties them to a total.
     */
    private int normal;
    private int missing;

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

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getNormal() {
        return normal;
    }

    public void setNormal(int normal) {
        this.normal = normal;
    }

    public int getMissing() {
        return missing;
    }

    public void setMissing(int missing) {
        this.missing = missing;
    }
}
