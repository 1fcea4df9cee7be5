/*
 * Connects the list screen's views and click handlers: the constructor looks up each required view
 * in source and stores it in the activity's package-visible fields. It also wires the back button
 * and the three state tabs to the activity's handlers. unbind undoes both, clearing the fields and
 * detaching the listeners, and may run only once.
 */
package cn.com.zallaro.shellbusiness.modular.job;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zallaro.ytlibrary.R;

/**
 * tv_title and iv_back resolve through the library R imported above; every other id is written
 * with the app's fully qualified R.
 */
public class OnlineTaskSubmitListActivity_ViewBinding implements Unbinder {
  private OnlineTaskSubmitListActivity activity;

  /**
   * Views that carry listeners are kept so unbind can detach them.
   */
  private View backView;
  private View waitCheckView;
  private View hasPassView;
  private View unPassView;

  @UiThread
  public OnlineTaskSubmitListActivity_ViewBinding(final OnlineTaskSubmitListActivity activity, View source) {
    this.activity = activity;

    View view;
    // findRequiredViewAsType fails, naming the quoted field, when the id is absent from source or
    // the view is of another type.
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    activity.headerLayout = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.rl_header, "field 'headerLayout'", RelativeLayout.class);
    activity.headerFl = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.header_fl, "field 'headerFl'", FrameLayout.class);
    activity.totalSubmitNumView = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_total_submit_num, "field 'totalSubmitNumView'", TextView.class);
    activity.remainNum = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_remain_num, "field 'remainNum'", TextView.class);
    activity.tvWaitCheckNum = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_wait_check_num, "field 'tvWaitCheckNum'", TextView.class);
    activity.tvPassNum = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_pass_num, "field 'tvPassNum'", TextView.class);
    activity.tvUnpassNum = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_unpass_num, "field 'tvUnpassNum'", TextView.class);
    activity.llTaskNum = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.ll_task_num, "field 'llTaskNum'", LinearLayout.class);
    activity.taskNumRecyclerView = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.task_num_recycler_view, "field 'taskNumRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, then
    // forwards the rest to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onBackViewClicked();
      }
    });
    // All three tabs route to the same onViewClicked with the clicked view, which switches on its
    // id.
    view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.ll_wait_check, "method 'onViewClicked'");
    waitCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.ll_has_pass, "method 'onViewClicked'");
    hasPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.ll_un_pass, "method 'onViewClicked'");
    unPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineTaskSubmitListActivity activity = this.activity;
    // A second unbind throws, because activity is set to null on the first.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Clearing the fields stops the activity from holding these views after unbinding.
    activity.tvTitle = null;
    activity.headerLayout = null;
    activity.headerFl = null;
    activity.totalSubmitNumView = null;
    activity.remainNum = null;
    activity.tvWaitCheckNum = null;
    activity.tvPassNum = null;
    activity.tvUnpassNum = null;
    activity.llTaskNum = null;
    activity.taskNumRecyclerView = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    backView.setOnClickListener(null);
    backView = null;
    waitCheckView.setOnClickListener(null);
    waitCheckView = null;
    hasPassView.setOnClickListener(null);
    hasPassView = null;
    unPassView.setOnClickListener(null);
    unPassView = null;
  }
}
