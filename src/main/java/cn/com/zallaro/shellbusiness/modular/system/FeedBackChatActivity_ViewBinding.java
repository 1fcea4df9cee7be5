/*
 * Binds FeedBackChatActivity's toolbar, title views, list, input field and picture button, and
 * forwards clicks on the picture button to target.onViewClicked() with no argument. The
 * constructor runs once before unbind. unbind nulls the bound fields, removes the listener and
 * throws on a second call.
 */
package cn.com.zallaro.shellbusiness.modular.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zallaro.ytlibrary.R;

public class FeedBackChatActivity_ViewBinding implements Unbinder {
  private FeedBackChatActivity target;

  /**
   * Kept so unbind can detach the listener from the picture button.
   */
  private View picView;

  @UiThread
  public FeedBackChatActivity_ViewBinding(final FeedBackChatActivity target, View source) {
    this.target = target;

    View view;
    // Only the title id is resolved through the library's R. findRequiredViewAsType throws when a
    // view is missing or of the wrong type, so the layout must contain all six ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.contentEdit, "field 'contentEdit'", EditText.class);
    view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.picIv, "field 'picIv' and method 'onViewClicked'");
    target.picIv = Utils.castView(view, com.melvelio.shellbusiness.R.id.picIv, "field 'picIv'", ImageView.class);
    picView = view;
    // Debounced, so a quick double tap opens the gallery once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackChatActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleRight = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.contentEdit = null;
    target.picIv = null;

    // Removing the listener stops the retained view from calling into the cleared activity.
    picView.setOnClickListener(null);
    picView = null;
  }
}
