/*
 * Binds the six views of the payroll statistics record screen from a root view, and clears them
 * again on unbind. The constructor looks up each id, fails if a view is missing or of the wrong
 * type, and writes the result straight into the activity's package-visible fields. unbind then
 * sets those fields back to null, and it can run only once per binding.
 */
package cn.com.zallaro.shellbusiness.modular.payroll;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zallaro.ytlibrary.R;

public class PayStatsRecordActivity_ViewBinding implements Unbinder {
  private PayStatsRecordActivity target;

  @UiThread
  public PayStatsRecordActivity_ViewBinding(PayStatsRecordActivity target, View source) {
    this.target = target;

    // The title id comes from the library's R class and the other five come from the app's R
    // class, so both layouts must supply their ids in the same view tree.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivJobIconPayStatsRecord = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.iv_job_icon_pay_stats_record, "field 'ivJobIconPayStatsRecord'", ImageView.class);
    target.tvJobNamePayStatsRecord = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_job_name_pay_stats_record, "field 'tvJobNamePayStatsRecord'", TextView.class);
    target.tvJobPayInfo = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_job_pay_info, "field 'tvJobPayInfo'", TextView.class);
    target.payStatsRecordRecyclerView = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.pay_stats_record_recycler_view, "field 'payStatsRecordRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayStatsRecordActivity target = this.target;
    // this.target is cleared before the fields, so any later call finds it null and throws rather
    // than touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.ivJobIconPayStatsRecord = null;
    target.tvJobNamePayStatsRecord = null;
    target.tvJobPayInfo = null;
    target.payStatsRecordRecyclerView = null;
  }
}
