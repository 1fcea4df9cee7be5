/*
 * Binds the first step of the online task form. It finds each required view in the fragment's
 * layout by id and assigns it to the matching fragment field. Clicks on the task type, device
 * limit, end date and time unit rows all go to the fragment's single onClicked handler, which
 * tells them apart by view id. Those four clickable views are also kept here so unbind can remove
 * their listeners. unbind nulls every field it set and throws if it is called a second time.
 */
package cn.com.zallaro.shellbusiness.modular.job.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

public class OnlineStepOneFragment_ViewBinding implements Unbinder {
  private OnlineStepOneFragment target;

  private View taskTypeView;

  private View deviceLimitView;

  private View endTimeView;

  private View timeTypeView;

  @UiThread
  public OnlineStepOneFragment_ViewBinding(final OnlineStepOneFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting the field and method description, when the id is missing
    // from the layout. A layout that drops this id therefore fails at construction rather than
    // later.
    view = Utils.findRequiredView(source, R.id.tv_task_type, "field 'tvTaskType' and method 'onClicked'");
    target.tvTaskType = Utils.castView(view, R.id.tv_task_type, "field 'tvTaskType'", TextView.class);
    taskTypeView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap does
    // not reach onClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_task_device_limit, "field 'tvTaskDeviceLimit' and method 'onClicked'");
    target.tvTaskDeviceLimit = Utils.castView(view, R.id.tv_task_device_limit, "field 'tvTaskDeviceLimit'", TextView.class);
    deviceLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_task_end_time, "field 'tvTaskEndTime' and method 'onClicked'");
    target.tvTaskEndTime = Utils.castView(view, R.id.tv_task_end_time, "field 'tvTaskEndTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_task_time_type, "field 'tvTaskTimeType' and method 'onClicked'");
    target.tvTaskTimeType = Utils.castView(view, R.id.tv_task_time_type, "field 'tvTaskTimeType'", TextView.class);
    timeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // The remaining views have no click handling, so each is found and cast in one step and no
    // view is kept for unbind.
    target.tvExplainCountSize = Utils.findRequiredViewAsType(source, R.id.tv_content_size_explain, "field 'tvExplainCountSize'", TextView.class);
    target.eTaskName = Utils.findRequiredViewAsType(source, R.id.et_task_name, "field 'eTaskName'", EditText.class);
    target.eTaskNum = Utils.findRequiredViewAsType(source, R.id.et_task_num, "field 'eTaskNum'", EditText.class);
    target.eTaskPrice = Utils.findRequiredViewAsType(source, R.id.et_task_price, "field 'eTaskPrice'", EditText.class);
    target.eTaskTime = Utils.findRequiredViewAsType(source, R.id.et_task_time, "field 'eTaskTime'", EditText.class);
    target.eTaskExplain = Utils.findRequiredViewAsType(source, R.id.et_task_explain, "field 'eTaskExplain'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineStepOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means any later unbind call hits the null check above.
    this.target = null;

    target.tvTaskType = null;
    target.tvTaskDeviceLimit = null;
    target.tvTaskEndTime = null;
    target.tvTaskTimeType = null;
    target.tvExplainCountSize = null;
    target.eTaskName = null;
    target.eTaskNum = null;
    target.eTaskPrice = null;
    target.eTaskTime = null;
    target.eTaskExplain = null;

    taskTypeView.setOnClickListener(null);
    taskTypeView = null;
    deviceLimitView.setOnClickListener(null);
    deviceLimitView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    timeTypeView.setOnClickListener(null);
    timeTypeView = null;
  }
}
