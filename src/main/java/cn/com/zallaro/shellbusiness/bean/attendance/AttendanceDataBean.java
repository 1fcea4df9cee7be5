/*
 * Holds one person's attendance for one date: identity and photo, sign-in and sign-out times,
 * their states and state descriptions, and a confirmation remark. The states are stored as
 * strings, as supplied, and the getters return them as ints through NumberUtils.parseInt. testData
 * returns seven fixed sample records built with the five-argument constructor. Implementing
 * BaseBean makes the bean Serializable, so every field must stay serializable.
 */
package cn.com.zallaro.shellbusiness.bean.attendance;

import cn.com.zallaro.shellbusiness.bean.BaseBean;
import cn.com.zallaro.ytlibrary.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class AttendanceDataBean implements BaseBean {

    private String userId;
    private String userName;
    private String photoUrl;
    private String signDate;

    private String signInTime;
    private String signInState;
    private String signInStateDesc;                               //签到状态描述
    private String signOutTime;
    private String signOutState;
    private String signOutStateDesc;                              //签退状态描述
    private String remarkConfirm;

    public String getRemarkConfirm() {
        return remarkConfirm;
    }

    public void setRemarkConfirm(String remarkConfirm) {
        this.remarkConfirm = remarkConfirm;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public String getSignInTime() {
        return signInTime;
    }

    public void setSignInTime(String signInTime) {
        this.signInTime = signInTime;
    }

    /**
     * The setter stores a String, but this getter parses it on each call; for example, "4" is
     * returned as 4.
     */
    public int getSignInState() {
        return NumberUtils.parseInt(signInState);
    }

    public void setSignInState(String signInState) {
        this.signInState = signInState;
    }

    public String getSignOutTime() {
        return signOutTime;
    }

    public void setSignOutTime(String signOutTime) {
        this.signOutTime = signOutTime;
    }

    /**
     * It is parsed the same way as the sign-in state, so "0" from the first sample record returns
     * 0.
     */
    public int getSignOutState() {
        return NumberUtils.parseInt(signOutState);
    }

    public void setSignOutState(String signOutState) {
        this.signOutState = signOutState;
    }

    public String getSignInStateDesc() {
        return signInStateDesc;
    }

    public void setSignInStateDesc(String signInStateDesc) {
        this.signInStateDesc = signInStateDesc;
    }

    public String getSignOutStateDesc() {
        return signOutStateDesc;
    }

    public void setSignOutStateDesc(String signOutStateDesc) {
        this.signOutStateDesc = signOutStateDesc;
    }

    /**
     * Every field stays null here and is filled through the setters.
     */
    public AttendanceDataBean() {

    }

    /**
     * Only the name, times and states are set; userId, photoUrl, signDate, both descriptions and
     * remarkConfirm stay null.
     */
    public AttendanceDataBean(String userName, String signInTime, String signInState, String signOutTime, String signOutState) {
        this.userName = userName;
        this.signInTime = signInTime;
        this.signInState = signInState;
        this.signOutTime = signOutTime;
        this.signOutState = signOutState;
    }

    /**
     * The list has seven records, and each call builds new objects. The first record has sign-out
     * time "--" with sign-out state "0", and the others have real times with states "1" to "4".
     */
    public static List<AttendanceDataBean> testData() {
        List<AttendanceDataBean> list = new ArrayList<>();
        AttendanceDataBean bean_1 = new AttendanceDataBean("张三", "08:00", "1", "--", "0");
        list.add(bean_1);
        AttendanceDataBean bean_2 = new AttendanceDataBean("王三", "08:10", "4", "17:20", "1");
        list.add(bean_2);
        AttendanceDataBean bean_3 = new AttendanceDataBean("李三", "07:55", "5", "17:30", "1");
        list.add(bean_3);
        AttendanceDataBean bean_4 = new AttendanceDataBean("刘三", "08:30", "3", "17:20", "1");
        list.add(bean_4);
        AttendanceDataBean bean_5 = new AttendanceDataBean("郑三", "08:30", "2", "17:20", "2");
        list.add(bean_5);
        AttendanceDataBean bean_6 = new AttendanceDataBean("陈三", "08:30", "1", "17:30", "3");
        list.add(bean_6);
        AttendanceDataBean bean_7 = new AttendanceDataBean("孙三", "08:30", "1", "17:20", "4");
        list.add(bean_7);
        return list;
    }
}
