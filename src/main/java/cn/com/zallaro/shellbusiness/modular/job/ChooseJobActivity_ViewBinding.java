/*
 * Binds ChooseJobActivity's two count labels and attaches a debouncing click listener to each of
 * its three buttons, all calling onViewClicked with the clicked view. The button views are held in
 * fields only so that unbind can remove their listeners. unbind clears target first, so a second
 * call throws IllegalStateException.
 */
package cn.com.zallaro.shellbusiness.modular.job;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

public class ChooseJobActivity_ViewBinding implements Unbinder {
  private ChooseJobActivity target;

  private View viewChooseJobFast;

  private View viewChooseJobCommon;

  private View viewCloseReleaseJob;

  @UiThread
  public ChooseJobActivity_ViewBinding(final ChooseJobActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the bound layout lacks an id, so both labels must exist even
    // though only clicks are handled.
    target.tvReleaseCount = Utils.findRequiredViewAsType(source, R.id.tv_release_count, "field 'tvReleaseCount'", TextView.class);
    target.tvCommonReleaseCount = Utils.findRequiredViewAsType(source, R.id.tv_common_release_count, "field 'tvCommonReleaseCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_choose_job_fast, "method 'onViewClicked'");
    viewChooseJobFast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets the activity's switch tell the three buttons apart by id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_job_common, "method 'onViewClicked'");
    viewChooseJobCommon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_release_job, "method 'onViewClicked'");
    viewCloseReleaseJob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseJobActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReleaseCount = null;
    target.tvCommonReleaseCount = null;

    viewChooseJobFast.setOnClickListener(null);
    viewChooseJobFast = null;
    viewChooseJobCommon.setOnClickListener(null);
    viewChooseJobCommon = null;
    viewCloseReleaseJob.setOnClickListener(null);
    viewCloseReleaseJob = null;
  }
}
