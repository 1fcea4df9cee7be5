/*
 * Shows a grid of chat emoji from a list given at construction, reusing each recycled cell's
 * ImageView through a holder stored as the view's tag.
 */
package com.melvelio.shellbusiness.yuntongxun.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.yuntongxun.chat.model.ChatEmoji;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ChatEmojiAdapter extends BaseAdapter {

	private List<ChatEmoji> emojis;

	/**
	 * Cached from the list's size in the constructor, so items added to or removed from that list
	 * later do not change getCount.
	 */
	private int count = 0;
	private LayoutInflater inflater;

	public ChatEmojiAdapter(Context context, List<ChatEmoji> faces) {
		inflater = LayoutInflater.from(context);
		emojis = faces;
		count = emojis.size();
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return emojis.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		public ImageView icon;
	}

	/**
	 * The delete icon is matched by its drawable id and drawn without a background. An emoji with
	 * an empty character gives a blank cell. Any other emoji sets its image and is stored as the
	 * icon's tag, so click handling can read it back from the view.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatEmoji emoji = emojis.get(position);
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_face, null);
			AutoUtils.auto(convertView);
			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.item_iv_face);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (emoji.getId() == R.drawable.face_del_icon) {
			convertView.setBackgroundDrawable(null);
			viewHolder.icon.setImageResource(emoji.getId());
		} else if (TextUtils.isEmpty(emoji.getCharacter())) {
			convertView.setBackgroundDrawable(null);
			viewHolder.icon.setImageDrawable(null);
		} else {
			viewHolder.icon.setTag(emoji);
			viewHolder.icon.setImageResource(emoji.getId());
		}
		return convertView;
	}

}
