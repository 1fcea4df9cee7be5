/*
 * Serializable record for one quick reply: its text, creation time, id, owner user id and a
 * validity flag, all held as strings with plain accessors.
 */
package com.melvelio.shellbusiness.yuntongxun.chat.model;

import java.io.Serializable;

public class QuickReplyItem implements Serializable {

	private String Content;
	private String CreateTime;
	private String Id;
	private String UserId;
	/**
	 * Kept as a raw string; nothing in this class reads it to decide whether the item is valid.
	 */
	private String ValidFlag;
	
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String getValidFlag() {
		return ValidFlag;
	}
	public void setValidFlag(String validFlag) {
		ValidFlag = validFlag;
	}
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}	
	/**
	 * Returned as stored; no date parsing or ordering happens here.
	 */
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
}
