/*
 * Holds one attendance record: a sign time string, counts of attendance and absenteeism, and an id
 * kept in signBusId. It has only getters and setters; the counts start at 0 and the strings at
 * null until set.
 */
package cn.com.zallaro.shellbusiness.bean.manager;

import java.io.Serializable;

/**
 * 考勤
 */

public class SignListBean implements Serializable{
    private String signTime;
    private int attendanceNum;
    private int absenteeismNum;

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public int getAttendanceNum() {
        return attendanceNum;
    }

    public void setAttendanceNum(int attendanceNum) {
        this.attendanceNum = attendanceNum;
    }

    public int getAbsenteeismNum() {
        return absenteeismNum;
    }

    public void setAbsenteeismNum(int absenteeismNum) {
        this.absenteeismNum = absenteeismNum;
    }

    /**
     * Declared after the count accessors but treated like the other fields, with a plain getter
     * and setter.
     */
    private String signBusId;

    public String getSignBusId() {
        return signBusId;
    }

    public void setSignBusId(String signBusId) {
        this.signBusId = signBusId;
    }
}
