/*
 * Generated view binding that fills the view fields of a PayMoneyActivity from an inflated layout
 * and wires three clickable views to its single onViewClicked handler. The constructor does all
 * lookups and listener setup in one pass, and unbind reverses it. The three views that get
 * listeners are also kept in fields here, so unbind can detach their listeners after the
 * activity's fields are cleared.
 */
package cn.com.zallaro.shellbusiness.modular.payroll;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

public class PayMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, so a second call is detected
   * by this field being null.
   */
  private PayMoneyActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's own field for this view is
   * cleared separately.
   */
  private View beginDateView;

  private View endDateView;

  private View goSettlementView;

  /**
   * Each lookup is required, so the layout must contain every id used here. The title id comes
   * from the library's R class, while the other ids come from the app's R class.
   */
  @UiThread
  public PayMoneyActivity_ViewBinding(final PayMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.pay_money_rooter_layout, "field 'parentLayout'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, cn.com.zallaro.ytlibrary.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTotalDaysPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_days_pay_money, "field 'tvTotalDaysPayMoney'", TextView.class);
    // Looked up as a plain View first and then cast, because the same view needs both a typed
    // field and a click listener.
    view = Utils.findRequiredView(source, R.id.tv_begin_date_pay_money, "field 'tvBeginDatePayMoney' and method 'onViewClicked'");
    target.tvBeginDatePayMoney = Utils.castView(view, R.id.tv_begin_date_pay_money, "field 'tvBeginDatePayMoney'", TextView.class);
    beginDateView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on a date field opens at
    // most one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three listeners call the same method with the clicked view, so onViewClicked has to
        // branch on the view id to know which one fired.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date_pay_money, "field 'tvEndDatePayMoney' and method 'onViewClicked'");
    target.tvEndDatePayMoney = Utils.castView(view, R.id.tv_end_date_pay_money, "field 'tvEndDatePayMoney'", TextView.class);
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.payMoneyUserRecyclerView = Utils.findRequiredViewAsType(source, R.id.pay_money_user_recycler_view, "field 'payMoneyUserRecyclerView'", RecyclerView.class);
    target.tvTotalPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_pay_money, "field 'tvTotalPayMoney'", TextView.class);
    // The settlement button only gets a listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_go_settlement, "method 'onViewClicked'");
    goSettlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Must be called at most once: the target is nulled first, so a repeat call throws instead of
   * touching cleared views.
   */
  @Override
  @CallSuper
  public void unbind() {
    PayMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLayout = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.toolbar = null;
    target.tvTotalDaysPayMoney = null;
    target.tvBeginDatePayMoney = null;
    target.tvEndDatePayMoney = null;
    target.tvPayMoney = null;
    target.payMoneyUserRecyclerView = null;
    target.tvTotalPayMoney = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, which still
    // reference target.
    beginDateView.setOnClickListener(null);
    beginDateView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
    goSettlementView.setOnClickListener(null);
    goSettlementView = null;
  }
}
