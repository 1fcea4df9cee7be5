/*
 * Plain serializable holder with getters and setters; photo stays one joined string, so splitting
 * it into single URLs and joining them back happen outside this class.
 */
package cn.com.zallaro.shellbusiness.bean.attendance;

import java.io.Serializable;

/**
 * An attendance record's remark and photo URLs joined by '|'.
 */
public class AttendanceInfoBean implements Serializable {

    private String remark;
    private String photo;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
