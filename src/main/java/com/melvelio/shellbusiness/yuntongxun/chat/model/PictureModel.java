/*
 * Serializable description of one picture: its full path, a thumbnail path, a checked flag, a
 * position, an image id and a message id string. Equality depends on position alone, so
 * collections treat two models with the same position as the same picture.
 */
package com.melvelio.shellbusiness.yuntongxun.chat.model;

import java.io.Serializable;

public class PictureModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String Path;// 绝对路径
	private String ThumbnailPath;// 缩略图路径
	/**
	 * Starts unchecked; only setChecked changes it.
	 */
	private boolean Checked = false;// 是否选中
	/**
	 * An unset position is 0, so new models all compare equal to each other until positions are
	 * assigned.
	 */
	private int Position;// 序列
	private String ImageId;
	private String msgIdStr;

	public String getPath() {
		return Path;
	}

	public void setPath(String path) {
		Path = path;
	}

	public boolean isChecked() {
		return Checked;
	}

	public void setChecked(boolean checked) {
		Checked = checked;
	}

	public int getPosition() {
		return Position;
	}

	public void setPosition(int position) {
		Position = position;
	}

	public String getImageId() {
		return ImageId;
	}

	public void setImageId(String imageId) {
		ImageId = imageId;
	}

	public String getThumbnailPath() {
		return ThumbnailPath;
	}

	public void setThumbnailPath(String thumbnailPath) {
		ThumbnailPath = thumbnailPath;
	}

	/**
	 * Compares only Position. For example, two models with different paths but Position 3 are
	 * equal, so List.contains or remove match by position. The cast needs o to be a non-null
	 * PictureModel: null throws NullPointerException and any other type throws ClassCastException.
	 */
	@Override
	public boolean equals(Object o) {
		PictureModel pictureModel = (PictureModel) o;
		return pictureModel.Position == Position;
	}

	public String getMsgIdStr() {
		return msgIdStr;
	}

	public void setMsgIdStr(String msgIdStr) {
		this.msgIdStr = msgIdStr;
	}
}
