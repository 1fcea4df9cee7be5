/*
 * Holds one chat row for a multi-layout list: content and its type, sender and receiver, local
 * voice and picture paths with their download status, business fields, and two view flags for
 * resend and progress. getItemType picks layout 0 or 1 from the explicit layoutDirection, or,
 * without one, by comparing sendUserId with the current user from ApplicationUtil. The resend and
 * progress flags each have two setter names writing the same field, so either pair can be used.
 * Every getter returns whatever was last set; nothing is validated or converted.
 */
package com.melvelio.shellbusiness.yuntongxun.chat.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import cn.com.zallaro.shellbusiness.util.ApplicationUtil;

import java.io.Serializable;

/**
 * One row of the chat screen. Content types: "1" text, "2" voice, "4" picture, "8" job card.
 * Item type 0 is the own (right) layout, 1 the other side's (left) layout.
 */
public class ChatMsgBean implements MultiItemEntity, Serializable {

    /**
     * Fixed so serialized instances still read back after compatible field changes; changing it
     * makes earlier serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String dialoguleId;
    private String content;
    private String contentType;
    private String sendUserId;
    private String receiveUserId;
    private String userType;
    private String downLoadStatus;
    private String voicePath;
    private String picturePath;
    /**
     * Kept as a String; nothing in this class parses it into a number.
     */
    private String duration;
    private String sendTerminal;
    private String receiveTerminal;
    private String register;
    /**
     * getItemType recognises only the exact lowercase strings "right" and "left". Any other value,
     * including null or "Right", falls through to the sender check. This class has no getter for
     * it, so getItemType is its only reader here.
     */
    private String layoutDirection;
    private String businessType;
    private String businessName;
    private String receiveUserLogo;
    private String extandData;
    private String status;
    private String to;
    /**
     * isShowResend and getIsShowResend read this one field, and setShowResend and setIsShowResend
     * both write it.
     */
    private boolean showResend;
    /**
     * setShowProgress and setIsShowProgress both write this field, and it is read only through
     * getIsShowProgress.
     */
    private boolean showProgress;

    /**
     * "right" and "left" decide; without a direction, a message this user sent is on the right.
     */
    @Override
    public int getItemType() {
        // The explicit direction is checked first, so it overrides the sender comparison below,
        // even for a message this user sent.
        if ("right".equals(layoutDirection)) {
            return 0;
        }
        if ("left".equals(layoutDirection)) {
            return 1;
        }
        // Example: with no direction, a sendUserId of "42" and ApplicationUtil.getUserId()
        // returning "42" give 0. A null sendUserId short-circuits to 1 before equals is called, so
        // this line does not throw on it.
        return sendUserId != null && sendUserId.equals(ApplicationUtil.getUserId()) ? 0 : 1;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDialoguleId() {
        return dialoguleId;
    }

    public void setDialoguleId(String dialoguleId) {
        this.dialoguleId = dialoguleId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getDownLoadStatus() {
        return downLoadStatus;
    }

    public void setDownLoadStatus(String downLoadStatus) {
        this.downLoadStatus = downLoadStatus;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setSendTerminal(String sendTerminal) {
        this.sendTerminal = sendTerminal;
    }

    public void setReceiveTerminal(String receiveTerminal) {
        this.receiveTerminal = receiveTerminal;
    }

    public String getRegister() {
        return register;
    }

    public void setRegister(String register) {
        this.register = register;
    }

    public void setLayoutDirection(String layoutDirection) {
        this.layoutDirection = layoutDirection;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getReceiveUserLogo() {
        return receiveUserLogo;
    }

    public void setReceiveUserLogo(String receiveUserLogo) {
        this.receiveUserLogo = receiveUserLogo;
    }

    public String getExtandData() {
        return extandData;
    }

    public void setExtandData(String extandData) {
        this.extandData = extandData;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public boolean isShowResend() {
        return showResend;
    }

    public void setShowResend(boolean showResend) {
        this.showResend = showResend;
    }

    public boolean getIsShowResend() {
        return showResend;
    }

    /**
     * Writes the same field as setShowResend; the Is-prefixed pair exposes that boolean under a
     * second name.
     */
    public void setIsShowResend(boolean showResend) {
        this.showResend = showResend;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public boolean getIsShowProgress() {
        return showProgress;
    }

    public void setIsShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    @Override
    public String toString() {
        // Logs only identifying and status fields. Paths, duration, terminals, business fields and
        // the view flags are left out.
        return "ChatMsgBean{id='" + id + "', dialoguleId='" + dialoguleId + "', contentType='" + contentType
                + "', content='" + content + "', sendUserId='" + sendUserId + "', receiveUserId='" + receiveUserId
                + "', register='" + register + "', status='" + status + "'}";
    }
}
