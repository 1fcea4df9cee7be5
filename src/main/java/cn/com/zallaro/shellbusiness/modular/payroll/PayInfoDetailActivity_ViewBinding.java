/*
 * Butter Knife view binding for PayInfoDetailActivity. The constructor looks up each of the nine
 * views by id in the source view and assigns it to the matching activity field, failing if a view
 * is missing or of another type. unbind sets those fields to null again and may run only once.
 */
package cn.com.zallaro.shellbusiness.modular.payroll;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zallaro.ytlibrary.R;

public class PayInfoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null means the bindings have already been cleared.
   */
  private PayInfoDetailActivity target;

  @UiThread
  public PayInfoDetailActivity_ViewBinding(PayInfoDetailActivity target, View source) {
    this.target = target;

    // The title id comes from the imported library R class, while every other id uses the app's R
    // class by its full name.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvLabelTimePayInfo = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_label_time_pay_info, "field 'tvLabelTimePayInfo'", TextView.class);
    target.tvTimePayInfo = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_time_pay_info, "field 'tvTimePayInfo'", TextView.class);
    target.tvLabelMoneyPayInfo = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_label_money_pay_info, "field 'tvLabelMoneyPayInfo'", TextView.class);
    target.tvMoneyPayInfo = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_money_pay_info, "field 'tvMoneyPayInfo'", TextView.class);
    target.tvLabelPayTimePayInfo = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_label_payTime_pay_info, "field 'tvLabelPayTimePayInfo'", TextView.class);
    target.tvPayTimePayInfo = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_payTime_pay_info, "field 'tvPayTimePayInfo'", TextView.class);
    target.payInfoRecyclerView = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.pay_info_recycler_view, "field 'payInfoRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayInfoDetailActivity target = this.target;
    // A second unbind throws instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field so the activity no longer holds its views after unbinding.
    target.tvTitle = null;
    target.toolbar = null;
    target.tvLabelTimePayInfo = null;
    target.tvTimePayInfo = null;
    target.tvLabelMoneyPayInfo = null;
    target.tvMoneyPayInfo = null;
    target.tvLabelPayTimePayInfo = null;
    target.tvPayTimePayInfo = null;
    target.payInfoRecyclerView = null;
  }
}
