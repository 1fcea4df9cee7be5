/*
 * Binds ChooseJobTypeActivity's title, toolbar and recycler view at construction and nulls them in
 * unbind. No click listeners are attached, so unbind only clears fields. It clears target first,
 * so a second call throws IllegalStateException.
 */
package cn.com.zallaro.shellbusiness.modular.job;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zallaro.ytlibrary.R;

public class ChooseJobTypeActivity_ViewBinding implements Unbinder {
  private ChooseJobTypeActivity target;

  @UiThread
  public ChooseJobTypeActivity_ViewBinding(ChooseJobTypeActivity target, View source) {
    this.target = target;

    // tv_title comes from the imported library R, while the other two ids are qualified with the
    // app's R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.jobTypeRecyclerView = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.job_type_recycler_view, "field 'jobTypeRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseJobTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.jobTypeRecyclerView = null;
  }
}
