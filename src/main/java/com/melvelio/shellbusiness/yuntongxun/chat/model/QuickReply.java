/*
 * Serializable wrapper for a list of quick-reply items together with a need-update flag and an
 * update time string; it only stores values and does not act on the flag.
 */
package com.melvelio.shellbusiness.yuntongxun.chat.model;

import java.io.Serializable;
import java.util.ArrayList;

public class QuickReply  implements Serializable {

	private ArrayList<QuickReplyItem> Items;
	/**
	 * Defaults to false until setNeedUpdate is called.
	 */
	private boolean NeedUpdate;
	private String UpdateTime;
	public boolean isNeedUpdate() {
		return NeedUpdate;
	}
	public void setNeedUpdate(boolean needUpdate) {
		NeedUpdate = needUpdate;
	}
	public String getUpdateTime() {
		return UpdateTime;
	}
	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}
	/**
	 * Returns the stored list itself, which is null until setItems runs.
	 */
	public ArrayList<QuickReplyItem> getItems() {
		return Items;
	}
	public void setItems(ArrayList<QuickReplyItem> items) {
		Items = items;
	}

}
