/*
 * Serializable holder for the two sides of a dialogue (each side's head icon and name) plus the
 * dialoguleId that names its local record. It has no logic beyond getters and setters.
 */
package com.melvelio.shellbusiness.yuntongxun.chat.model;

import java.io.Serializable;

public class DialogueModel implements Serializable {

	/**
	 * A fixed serialVersionUID means serialized instances stay readable after class edits as long
	 * as the field layout is compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String receiveHeadIcon;// 接收者的头像
	private String receiveUserName;// 接收者的名字
	private String sendHeadIcon;// 发送者的头像
	private String sendUserName;// 发送者的名字
	private String dialoguleId;//记录聊天记录在本地sqlite数据表中的唯一标志

	public String getReceiveHeadIcon() {
		return receiveHeadIcon;
	}
	public void setReceiveHeadIcon(String receiveHeadIcon) {
		this.receiveHeadIcon = receiveHeadIcon;
	}
	public String getReceiveUserName() {
		return receiveUserName;
	}
	public void setReceiveUserName(String receiveUserName) {
		this.receiveUserName = receiveUserName;
	}
	public String getSendHeadIcon() {
		return sendHeadIcon;
	}
	public void setSendHeadIcon(String sendHeadIcon) {
		this.sendHeadIcon = sendHeadIcon;
	}
	public String getSendUserName() {
		return sendUserName;
	}
	public void setSendUserName(String sendUserName) {
		this.sendUserName = sendUserName;
	}
	/**
	 * Same field name as the dialoguleId column stored by DialogueListRecordModelDao.
	 */
	public String getDialoguleId() {
		return dialoguleId;
	}
	public void setDialoguleId(String dialoguleId) {
		this.dialoguleId = dialoguleId;
	}


}
