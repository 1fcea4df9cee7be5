/*
 * Assigns PayDetailActivity's eleven bound fields from views in the inflated layout, failing if
 * any required view is missing or has the wrong type. The imported R belongs to the library, so
 * tv_title resolves there, while the other ids are qualified with the app's R, matching the
 * activity's @BindView ids. There are no click listeners, so unbind only clears the fields.
 */
package cn.com.zallaro.shellbusiness.modular.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zallaro.ytlibrary.R;

public class PayDetailActivity_ViewBinding implements Unbinder {
  private PayDetailActivity target;

  @UiThread
  public PayDetailActivity_ViewBinding(PayDetailActivity target, View source) {
    this.target = target;

    // Uses the library R imported above, which matches the library id on the activity's tvTitle
    // field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPayDetailMoney = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_pay_detail_money, "field 'tvPayDetailMoney'", TextView.class);
    target.tvDetailTypeLabel = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_detail_type_label, "field 'tvDetailTypeLabel'", TextView.class);
    target.tvDetailType = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_detail_type, "field 'tvDetailType'", TextView.class);
    target.tvDetailTimeLabel = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_detail_time_label, "field 'tvDetailTimeLabel'", TextView.class);
    target.tvTimeType = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_time_type, "field 'tvTimeType'", TextView.class);
    target.tvDetailOrdernoLabel = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_detail_orderno_label, "field 'tvDetailOrdernoLabel'", TextView.class);
    target.tvOrderNoType = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_order_no_type, "field 'tvOrderNoType'", TextView.class);
    target.tvDetailStateLabel = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_detail_state_label, "field 'tvDetailStateLabel'", TextView.class);
    target.tvDetailStateType = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_detail_state_type, "field 'tvDetailStateType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDetailActivity target = this.target;
    // The target is cleared first, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding view references after unbinding.
    target.tvTitle = null;
    target.toolbar = null;
    target.tvPayDetailMoney = null;
    target.tvDetailTypeLabel = null;
    target.tvDetailType = null;
    target.tvDetailTimeLabel = null;
    target.tvTimeType = null;
    target.tvDetailOrdernoLabel = null;
    target.tvOrderNoType = null;
    target.tvDetailStateLabel = null;
    target.tvDetailStateType = null;
  }
}
