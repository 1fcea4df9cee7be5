/*
 * Connects ChatActivity's view fields and its unread-message click handler to an inflated layout.
 * The constructor finds six required views by id, casts the unread button and attaches a click
 * listener that calls onUnReadMsgClicked. unbind nulls every field, removes that listener through
 * the kept view and drops the target; a second unbind throws IllegalStateException.
 */
package com.melvelio.shellbusiness.yuntongxun.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.widget.ECPullDownView;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  /**
   * Kept so that unbind can remove the click listener after the target's own field is nulled.
   */
  private View unreadBtnView;

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.chat_swipe_refresh_layout, "field 'swipeRefreshLayout'", ECPullDownView.class);
    target.chatRecyclerView = Utils.findRequiredViewAsType(source, R.id.chat_recycler_view, "field 'chatRecyclerView'", RecyclerView.class);
    target.mFaceRelativeLayout = Utils.findRequiredViewAsType(source, R.id.FaceRelativeLayout, "field 'mFaceRelativeLayout'", FaceRelativeLayout.class);
    // One lookup serves both the field and the click binding; castView then checks its type as
    // TextView.
    view = Utils.findRequiredView(source, R.id.show_unread_msg_tv, "field 'unreadBtn' and method 'onUnReadMsgClicked'");
    target.unreadBtn = Utils.castView(view, R.id.show_unread_msg_tv, "field 'unreadBtn'", TextView.class);
    unreadBtnView = view;
    // DebouncingOnClickListener drops further clicks until the first one has been handled, so a
    // quick double tap calls onUnReadMsgClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnReadMsgClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleRight = null;
    target.toolbar = null;
    target.swipeRefreshLayout = null;
    target.chatRecyclerView = null;
    target.mFaceRelativeLayout = null;
    target.unreadBtn = null;

    // Removing the listener stops a later click from reaching a detached target, whose methods
    // would see the nulled fields.
    unreadBtnView.setOnClickListener(null);
    unreadBtnView = null;
  }
}
