/*
 * Binds OnlineStepTwoFragment's step list: the constructor looks up step_recycler_view in the
 * given view and assigns it, and unbind clears the field.
 */
package cn.com.zallaro.shellbusiness.modular.job.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

public class OnlineStepTwoFragment_ViewBinding implements Unbinder {
  private OnlineStepTwoFragment target;

  @UiThread
  public OnlineStepTwoFragment_ViewBinding(OnlineStepTwoFragment target, View source) {
    this.target = target;

    target.stepRecyclerView = Utils.findRequiredViewAsType(source, R.id.step_recycler_view, "field 'stepRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineStepTwoFragment target = this.target;
    // A second unbind call fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepRecyclerView = null;
  }
}
