/*
 * Supplies rows for the extra chat functions, each built from a SessionInfo whose key is parsed as
 * an integer and loaded by Glide as the icon, and whose token is shown as the label. A row is
 * inflated once, scaled with AutoUtils and cached in a MoreFunctionViewHolder tag, then rebound on
 * each getView call.
 */
package com.melvelio.shellbusiness.yuntongxun.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.yuntongxun.SessionInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多功能Adapter
 */
public class MoreFunctionAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<SessionInfo> items;

    /**
     * The list is kept by reference, not copied, so later changes to it appear after
     * notifyDataSetChanged.
     */
    public MoreFunctionAdapter(Context context, ArrayList<SessionInfo> data) {
        inflater = LayoutInflater.from(context);
        items = data;
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (items != null) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MoreFunctionViewHolder holder;
        // Unlike getCount and getItem, this assumes items is non-null; with a null list getCount
        // is 0 and no row is requested.
        SessionInfo sessionInfo = items.get(position);
        if (convertView == null) {
            holder = new MoreFunctionViewHolder();
            convertView = inflater.inflate(R.layout.item_chat_more_function, null);
            AutoUtils.auto(convertView);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_item_chat_more_function_pic);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_chat_more_function_name);
            convertView.setTag(holder);
        } else {
            holder = (MoreFunctionViewHolder) convertView.getTag();
        }

        // The key must be a decimal integer string such as "123", or Integer.parseInt throws
        // NumberFormatException; passing a boxed Integer makes Glide treat the value as a resource
        // id.
        Glide.with(holder.icon.getContext())
                .load(Integer.valueOf(Integer.parseInt(sessionInfo.getSessionKey())))
                .into(holder.icon);

        holder.nameView.setText(sessionInfo.getSessionToken());
        return convertView;
    }

    class MoreFunctionViewHolder {
        public ImageView icon;
        public TextView nameView;
    }
}
