/*
 * ButterKnife binding for BaseRefreshActivity. The constructor finds the title, the right action,
 * the toolbar, the recycler view and the swipe layout in source, and sends clicks on the right
 * action through DebouncingOnClickListener to onClickRight. The imported R supplies tv_title, and
 * the other ids come from a second R written out in full. unbind clears those five fields and the
 * listener, and throws if it is called twice.
 */
package cn.com.zallaro.shellbusiness.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zallaro.ytlibrary.R;

public class BaseRefreshActivity_ViewBinding implements Unbinder {
  private BaseRefreshActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's field is nulled.
   */
  private View viewTitleRight;

  @UiThread
  public BaseRefreshActivity_ViewBinding(final BaseRefreshActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.tv_title_right, "field 'tvTitleRight' and method 'onClickRight'");
    target.tvTitleRight = Utils.castView(view, com.melvelio.shellbusiness.R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClickRight forwards to the subclass's onClickRightView.
        target.onClickRight();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.baseRecyclerView = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.base_recycler_view, "field 'baseRecyclerView'", RecyclerView.class);
    target.baseSwipeRefreshLayout = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.base_swipe_refresh_layout, "field 'baseSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRefreshActivity target = this.target;
    // The first call nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleRight = null;
    target.toolbar = null;
    target.baseRecyclerView = null;
    // Once this field is null, finishRefresh in the activity does nothing.
    target.baseSwipeRefreshLayout = null;

    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
  }
}
