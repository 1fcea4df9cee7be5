/*
 * Fills a list of image albums, one row per album showing its name, its count and a thumbnail of
 * its first image. getView inflates or recycles a row through ImageBucketViewHolder, then asks the
 * shared BitmapCache to load the thumbnail asynchronously. loadCallback applies the result only if
 * the row's ImageView still carries the tag set for that load, so a recycled row never shows
 * another album's picture.
 */
package com.melvelio.shellbusiness.yuntongxun.chat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.yuntongxun.chat.model.ImageAlbum;

import java.util.List;

/**
 * ImageBucketAdapter
 */
public class ImageBucketAdapter extends BaseAdapter
{
	final String TAG = getClass().getSimpleName();
	Activity act;
	List<ImageAlbum> mList;
	BitmapCache cache;
	
	/**
	 * Shared by every row; the first extra argument must equal the ImageView's current tag before
	 * the bitmap is applied. If a row was reused for album B while album A's thumbnail was
	 * loading, the tag now holds B's path, so A's bitmap is dropped and only logged.
	 */
	BitmapCache.LoadCallback loadCallback = new BitmapCache.LoadCallback()
	{
		@Override
		public void onLoaded(ImageView iv, Bitmap bmp, Object... objects)
		{
			if (iv == null || bmp == null)
			{
				Log.e(TAG, "callback, bmp null");
				return;
			}
			String pathTag = (String) objects[0];
			if (pathTag != null && pathTag.equals((String) iv.getTag()))
			{
				iv.setImageBitmap(bmp);
			}
			else
			{
				Log.e(TAG, "callback, bmp not match");
			}
		}
	};
	
	public ImageBucketAdapter(Activity act, List<ImageAlbum> list)
	{
		this.act = act;
		mList = list;
		cache = new BitmapCache();
	}
	
	@Override
	public int getCount()
	{
		// A null list counts as empty, so getView is then never asked for a row.
		return mList != null ? mList.size() : 0;
	}
	
	@Override
	public Object getItem(int position)
	{
		return null;
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	class ImageBucketViewHolder
	{
		private ImageView thumbnail;
		private ImageView selectedIcon;
		private TextView nameView;
		private TextView countView;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ImageBucketViewHolder holder;
		if (convertView == null)
		{
			holder = new ImageBucketViewHolder();
			convertView = View.inflate(act, R.layout.item_image_bucket, null);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.image);
			holder.selectedIcon = (ImageView) convertView.findViewById(R.id.isselected);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.countView = (TextView) convertView.findViewById(R.id.count);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ImageBucketViewHolder) convertView.getTag();
		}
		final ImageAlbum item = mList.get(position);
		
		holder.countView.setText("" + item.count);
		holder.nameView.setText(item.bucketName);
		// Hidden on every bind, including recycled rows.
		holder.selectedIcon.setVisibility(View.GONE);
		if (item.imageList != null && item.imageList.size() > 0)
		{
			// 缩略图路径
			String thumbPath = item.imageList.get(0).getThumbnailPath();
			{// 加载之前设置图片tag，用于在回调中校验是否为同一项目的图片
				String filePath = item.imageList.get(0).getPath();
				// The tag is the original image path, not thumbPath; the same filePath is also
				// handed to loadImage, and the callback compares its first extra argument against
				// this tag.
				holder.thumbnail.setTag(filePath);
				cache.loadImage(holder.thumbnail, thumbPath, filePath, loadCallback);
			}
		}
		else
		{
			// Clearing both tag and bitmap stops a recycled row from keeping the previous album's
			// thumbnail. It also makes any still-pending callback for that row fail the tag
			// comparison and be ignored.
			holder.thumbnail.setTag(null);
			holder.thumbnail.setImageBitmap(null);
		}
		return convertView;
	}
}
