/*
 * Butter Knife-style binding for SelectPictureActivity. The constructor finds each annotated view
 * in the source view, assigns it to the activity's field, and attaches debouncing click listeners
 * that call the matching onViewClicked overload. unbind reverses this by clearing the fields and
 * detaching the listeners, and it works only once.
 */
package com.melvelio.shellbusiness.yuntongxun.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

public class SelectPictureActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity so unbind can clear its fields. A null value marks the bindings as already
   * cleared.
   */
  private SelectPictureActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the activity's fields
   * have been nulled.
   */
  private View backClickView;
  private View cancelClickView;
  private View previewClickView;
  private View finishClickView;

  @UiThread
  public SelectPictureActivity_ViewBinding(final SelectPictureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or has another type. The string names
    // the field in that error message.
    target.selectPictureGvPictureList = Utils.findRequiredViewAsType(source, R.id.select_picture_gv_picture_list, "field 'selectPictureGvPictureList'", GridView.class);
    view = Utils.findRequiredView(source, R.id.select_picture_llyt_back, "field 'selectPictureLlytBack' and method 'onViewClicked'");
    target.selectPictureLlytBack = Utils.castView(view, R.id.select_picture_llyt_back, "field 'selectPictureLlytBack'", LinearLayout.class);
    backClickView = view;
    // The back area calls the no-argument overload, which opens the album picker. The other three
    // buttons call the View overload, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.selectPictureTvTitle = Utils.findRequiredViewAsType(source, R.id.select_picture_tv_title, "field 'selectPictureTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_picture_tv_cancel, "field 'selectPictureTvCancel' and method 'onViewClicked'");
    target.selectPictureTvCancel = Utils.castView(view, R.id.select_picture_tv_cancel, "field 'selectPictureTvCancel'", TextView.class);
    cancelClickView = view;
    // Butter Knife's DebouncingOnClickListener wraps doClick so that rapid repeated taps do not
    // fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.selectPictureLlytTop = Utils.findRequiredViewAsType(source, R.id.select_picture_llyt_top, "field 'selectPictureLlytTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.select_picture_tv_preview, "field 'selectPictureTvPreview' and method 'onViewClicked'");
    target.selectPictureTvPreview = Utils.castView(view, R.id.select_picture_tv_preview, "field 'selectPictureTvPreview'", TextView.class);
    previewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.selectPictureTvSelectedCount = Utils.findRequiredViewAsType(source, R.id.select_picture_tv_selected_count, "field 'selectPictureTvSelectedCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_picture_tv_finish, "field 'selectPictureTvFinish' and method 'onViewClicked'");
    target.selectPictureTvFinish = Utils.castView(view, R.id.select_picture_tv_finish, "field 'selectPictureTvFinish'", TextView.class);
    finishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.selectPictureLlytBottom = Utils.findRequiredViewAsType(source, R.id.select_picture_llyt_bottom, "field 'selectPictureLlytBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPictureActivity target = this.target;
    // A second unbind throws IllegalStateException instead of failing on the already-nulled views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectPictureGvPictureList = null;
    target.selectPictureLlytBack = null;
    target.selectPictureTvTitle = null;
    target.selectPictureTvCancel = null;
    target.selectPictureLlytTop = null;
    target.selectPictureTvPreview = null;
    target.selectPictureTvSelectedCount = null;
    target.selectPictureTvFinish = null;
    target.selectPictureLlytBottom = null;

    // Detaching each listener lets the views drop their reference to the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    previewClickView.setOnClickListener(null);
    previewClickView = null;
    finishClickView.setOnClickListener(null);
    finishClickView = null;
  }
}
