/*
 * Read-only applicant record with getters only. Its values come from filling by reflection, such
 * as deserialization, and callers cannot change them.
 */
package cn.com.zallaro.shellbusiness.bean.manager;

import java.io.Serializable;

/**
 * One applicant of a part-time job.
 */
public class ApplyDataBean implements Serializable {

    private String rId;
    private String userId;
    private String userName;
    private String userPhone;
    private String photoUrl;
    /**
     * userSex and authState are int codes with no constants in this class. They read 0 when unset,
     * while the String fields read null.
     */
    private int userSex;
    private int authState;
    private String createTime;
    private String workTime;
    private String workArea;

    /**
     * The getter is named getrId and keeps the field's lower-case r after "get".
     */
    public String getrId() {
        return rId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getUserSex() {
        return userSex;
    }

    public int getAuthState() {
        return authState;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getWorkTime() {
        return workTime;
    }

    public String getWorkArea() {
        return workArea;
    }
}
