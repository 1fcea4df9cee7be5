/*
 * Connects HelpActivity's annotated view fields and its onViewClicked handler to the inflated
 * layout. The constructor finds each required view by id, casts it to the field's type and stores
 * it on the activity. Clickable views also get a debouncing listener that forwards to
 * onViewClicked, and they are kept in private fields. unbind clears the activity's view fields,
 * removes those listeners, and may run only once.
 */
package cn.com.zallaro.shellbusiness.modular.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  /**
   * Kept only so unbind can detach the click listeners; the back button has no activity field, so
   * backView is the only reference to it here.
   */
  private View changeHelpView;
  private View feedBackHistoryView;
  private View toFeedbackView;
  private View backView;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description in its message if the layout lacks the id, so a
    // renamed id breaks at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.tv_refresh_help, "field 'tvChangeHelp' and method 'onViewClicked'");
    target.tvChangeHelp = Utils.castView(view, R.id.tv_refresh_help, "field 'tvChangeHelp'", TextView.class);
    changeHelpView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedBack_history, "field 'tvFeedBackHistory' and method 'onViewClicked'");
    target.tvFeedBackHistory = Utils.castView(view, R.id.tv_feedBack_history, "field 'tvFeedBackHistory'", TextView.class);
    feedBackHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_feedback, "field 'tvToFeedback' and method 'onViewClicked'");
    target.tvToFeedback = Utils.castView(view, R.id.tv_to_feedback, "field 'tvToFeedback'", TextView.class);
    toFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.helpRecyclerView = Utils.findRequiredViewAsType(source, R.id.help_recycler_view, "field 'helpRecyclerView'", RecyclerView.class);
    target.rlHeaderBarHelp = Utils.findRequiredViewAsType(source, R.id.rl_header_bar_help, "field 'rlHeaderBarHelp'", RelativeLayout.class);
    target.ivRefreshHelp = Utils.findRequiredViewAsType(source, R.id.iv_refresh_help, "field 'ivRefreshHelp'", ImageView.class);
    // The back button gets a click binding only, which matches its method-only description.
    view = Utils.findRequiredView(source, R.id.iv_back_help, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    // A second unbind call throws here instead of touching references that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChangeHelp = null;
    target.tvFeedBackHistory = null;
    target.tvToFeedback = null;
    target.helpRecyclerView = null;
    target.rlHeaderBarHelp = null;
    target.ivRefreshHelp = null;

    // The anonymous listeners capture target, so removing them stops the views from holding the
    // activity after unbind.
    changeHelpView.setOnClickListener(null);
    changeHelpView = null;
    feedBackHistoryView.setOnClickListener(null);
    feedBackHistoryView = null;
    toFeedbackView.setOnClickListener(null);
    toFeedbackView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
