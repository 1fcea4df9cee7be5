/*
 * Serializable carrier for a dialogue and its replies. It holds descriptive fields about the
 * creator, the target, the organisation and the department, plus the list of reply messages. Every
 * scalar value is a String, including ages, times and statuses, so any parsing happens in the
 * callers. The only accessors are plain getters and setters that store and return references
 * unchanged.
 */
package com.melvelio.shellbusiness.yuntongxun.chat.model;

import java.io.Serializable;
import java.util.List;

public class DialogueReplyModel implements Serializable {

	/**
	 * Fixed version id, so serialized instances remain compatible while fields stay the same.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The field names start with capitals; the setters and getters below map to them one to one.
	 */
	private String Status;
	private String TitleName;
	private String CreatorId;
	/**
	 * Kept as text; no date parsing or format check happens here.
	 */
	private String CreateTime;
	private String OrgName;
	private String DialogueName;
	private String TargetName;
	private String AnswerStatus;
	private String TargetId;
	private String IconUrl;
	private String OrgCode;
	private String CreatorSex;
	private String TargetType;
	/**
	 * Holds the reply messages; it stays null until setReplys is called.
	 */
	private List<ChatMsgBean> Replys;
	private String Id;
	/**
	 * Stored as a String like every other scalar here; no numeric check is made.
	 */
	private String CreatorAge;
	private String DeptName;
	private String CreatorName;
	private String Telephone;
	private String DeptCode;
	public void setStatus(String Status) {
		this.Status = Status;
	}
	public void setTitleName(String TitleName) {
		this.TitleName = TitleName;
	}
	public void setCreatorId(String CreatorId) {
		this.CreatorId = CreatorId;
	}
	public void setCreateTime(String CreateTime) {
		this.CreateTime = CreateTime;
	}
	public void setOrgName(String OrgName) {
		this.OrgName = OrgName;
	}
	public void setDialogueName(String DialogueName) {
		this.DialogueName = DialogueName;
	}
	public void setTargetName(String TargetName) {
		this.TargetName = TargetName;
	}
	public void setAnswerStatus(String AnswerStatus) {
		this.AnswerStatus = AnswerStatus;
	}
	public void setTargetId(String TargetId) {
		this.TargetId = TargetId;
	}
	public void setIconUrl(String IconUrl) {
		this.IconUrl = IconUrl;
	}
	public void setOrgCode(String OrgCode) {
		this.OrgCode = OrgCode;
	}
	public void setCreatorSex(String CreatorSex) {
		this.CreatorSex = CreatorSex;
	}
	public void setTargetType(String TargetType) {
		this.TargetType = TargetType;
	}
	/**
	 * Stores the caller's list reference, so later changes to that list show through getReplys.
	 */
	public void setReplys(List<ChatMsgBean> Replys) {
		this.Replys = Replys;
	}
	public void setId(String Id) {
		this.Id = Id;
	}
	public void setCreatorAge(String CreatorAge) {
		this.CreatorAge = CreatorAge;
	}
	public void setDeptName(String DeptName) {
		this.DeptName = DeptName;
	}
	public void setCreatorName(String CreatorName) {
		this.CreatorName = CreatorName;
	}
	public String getStatus() {
		return Status;
	}

	public String getTitleName() {
		return TitleName;
	}

	public String getCreatorId() {
		return CreatorId;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public String getOrgName() {
		return OrgName;
	}

	public String getDialogueName() {
		return DialogueName;
	}

	public String getTargetName() {
		return TargetName;
	}

	public String getAnswerStatus() {
		return AnswerStatus;
	}

	public String getTargetId() {
		return TargetId;
	}

	public String getIconUrl() {
		return IconUrl;
	}

	public String getOrgCode() {
		return OrgCode;
	}

	public String getCreatorSex() {
		return CreatorSex;
	}

	public String getTargetType() {
		return TargetType;
	}

	/**
	 * Returns the stored list itself, so a caller that modifies it changes this model.
	 */
	public List<ChatMsgBean> getReplys() {
		return Replys;
	}

	public String getId() {
		return Id;
	}

	public String getCreatorAge() {
		return CreatorAge;
	}

	public String getDeptName() {
		return DeptName;
	}

	public String getCreatorName() {
		return CreatorName;
	}
	public String getTelephone() {
		return Telephone;
	}
	/**
	 * Assigns the capitalised field directly, since the parameter name differs in case from the
	 * field.
	 */
	public void setTelephone(String telephone) {
		Telephone = telephone;
	}
	public String getDeptCode() {
		return DeptCode;
	}
	/**
	 * Same direct assignment as setTelephone.
	 */
	public void setDeptCode(String deptCode) {
		DeptCode = deptCode;
	}

}
