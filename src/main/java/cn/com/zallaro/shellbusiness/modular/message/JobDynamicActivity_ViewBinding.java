/*
 * Binds the activity's five view fields. The constructor looks up each view by id in the source
 * view and casts it to the field's type. unbind sets those fields to null and clears the target,
 * so a second unbind throws.
 */
package cn.com.zallaro.shellbusiness.modular.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zallaro.ytlibrary.R;

import com.melvelio.shellbusiness.widget.ECPullDownView;

public class JobDynamicActivity_ViewBinding implements Unbinder {
  private JobDynamicActivity target;

  @UiThread
  public JobDynamicActivity_ViewBinding(JobDynamicActivity target, View source) {
    this.target = target;

    // tv_title comes from the library R imported above, while the other ids come from the app's R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.chatRecyclerView = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.chat_recycler_view, "field 'chatRecyclerView'", RecyclerView.class);
    target.chatSwipeRefreshLayout = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.chat_swipe_refresh_layout, "field 'chatSwipeRefreshLayout'", ECPullDownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobDynamicActivity target = this.target;
    // target is null after a first unbind, so calling it twice fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleRight = null;
    target.toolbar = null;
    target.chatRecyclerView = null;
    target.chatSwipeRefreshLayout = null;
  }
}
