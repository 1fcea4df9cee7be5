/*
 * Serializable state for one image: an in-memory bitmap, a path for a cropped copy, the source
 * picture path and a selection flag.
 */
package com.melvelio.shellbusiness.yuntongxun.chat.model;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ImageModel implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * transient excludes the bitmap from serialization, so after deserialization it is null and
	 * must be reloaded, for example from mBitmapPath or mPicturePath.
	 */
	private transient Bitmap mBitmap = null;// 图片bitmap
	private String mBitmapPath = null;// 截取图片存放路径
	private String mPicturePath = null;// 图片路径
	/**
	 * The default false means a freshly created model starts unselected until setSelected(true) is
	 * called.
	 */
	private boolean isSelected = false;// 设置图片是否被选中，默认为false

	public Bitmap getmBitmap() {
		return mBitmap;
	}
	public void setmBitmap(Bitmap mBitmap) {
		this.mBitmap = mBitmap;
	}
	public String getmBitmapPath() {
		return mBitmapPath;
	}
	public void setmBitmapPath(String mBitmapPath) {
		this.mBitmapPath = mBitmapPath;
	}
	public String getmPicturePath() {
		return mPicturePath;
	}
	public void setmPicturePath(String mPicturePath) {
		this.mPicturePath = mPicturePath;
	}
	public boolean isSelected() {
		return isSelected;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}
