/*
 * Butter Knife binding that copies BaseRefreshFragment's four views out of the inflated root into
 * its fields and nulls them again on unbind.
 */
package cn.com.zallaro.shellbusiness.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

public class BaseRefreshFragment_ViewBinding implements Unbinder {
  private BaseRefreshFragment target;

  @UiThread
  public BaseRefreshFragment_ViewBinding(BaseRefreshFragment target, View source) {
    this.target = target;

    // If a view id is absent from the layout, the lookup fails and names the quoted field in the
    // error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.flFootView = Utils.findRequiredViewAsType(source, R.id.fl_foot_view, "field 'flFootView'", LinearLayout.class);
    target.flHeaderView = Utils.findRequiredViewAsType(source, R.id.fl_header_view, "field 'flHeaderView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRefreshFragment target = this.target;
    // A second unbind throws, so onDestroyView must pair with exactly one bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding no longer holds the fragment after
    // unbinding.
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.flFootView = null;
    target.flHeaderView = null;
  }
}
