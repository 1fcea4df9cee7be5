/*
 * Read-only log entry. operTimeMills is a long and, like operType, reads 0 when not filled; remark
 * reads null.
 */
package cn.com.zallaro.shellbusiness.bean.job;

import java.io.Serializable;

/**
 * One entry of an online task's change log.
 */
public class OnlineTaskOperLogBean implements Serializable {

    private long operTimeMills;
    private int operType;
    private String remark;

    public long getOperTimeMills() {
        return operTimeMills;
    }

    public int getOperType() {
        return operType;
    }

    public String getRemark() {
        return remark;
    }
}
