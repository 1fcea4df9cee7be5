/*
 * Connects AlbumActivity's annotated view fields to views in an inflated layout. The constructor
 * looks up three required views by id in source and stores them on the target. unbind nulls those
 * fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.melvelio.shellbusiness.yuntongxun.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

public class AlbumActivity_ViewBinding implements Unbinder {
  private AlbumActivity target;

  @UiThread
  public AlbumActivity_ViewBinding(AlbumActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the view
    // has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.gvImageListFolders = Utils.findRequiredViewAsType(source, R.id.gv_image_list_folders, "field 'gvImageListFolders'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind fails at the check above.
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.gvImageListFolders = null;
  }
}
