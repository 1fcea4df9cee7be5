/*
 * Holds the display data of one pending online task. Every field has a getter and a setter except
 * taskType, which can be set but has no getter.
 */
package cn.com.zallaro.shellbusiness.bean.job;

import java.io.Serializable;

/**
 * An online task waiting for its pre-payment.
 */
public class OnlineResultBean implements Serializable {

    private String id;
    private String taskName;
    private String taskType;
    private String taskIcon;
    /**
     * Count, unit price and amount are all Strings, so any check or sum over them needs parsing
     * first. Nothing in this class ties amount to taskNum and taskPrice, and no setter checks its
     * input.
     */
    private String taskNum;
    private String taskPrice;
    private String amount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getTaskIcon() {
        return taskIcon;
    }

    public void setTaskIcon(String taskIcon) {
        this.taskIcon = taskIcon;
    }

    public String getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(String taskNum) {
        this.taskNum = taskNum;
    }

    public String getTaskPrice() {
        return taskPrice;
    }

    public void setTaskPrice(String taskPrice) {
        this.taskPrice = taskPrice;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
