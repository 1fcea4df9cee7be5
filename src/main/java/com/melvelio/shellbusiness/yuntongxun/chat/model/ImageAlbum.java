/*
 * Groups PictureModel entries under a bucket name; count is a separate field and is not kept in
 * step with imageList.size().
 */
package com.melvelio.shellbusiness.yuntongxun.chat.model;

import java.util.ArrayList;

public class ImageAlbum {

	public int count = 0;
	public String bucketName;
	public ArrayList<PictureModel> imageList;

}
