/*
 * Connects a MineFragment's header, company-verification and menu views to its fields and click
 * handlers, and later removes those connections. The constructor looks up each view by id in the
 * source view and stores the typed reference in the fragment's field. It gives each clickable view
 * a debouncing listener that forwards to onTopViewClicked or onViewClicked, and keeps that view
 * privately so unbind can detach the listener. unbind may run once after construction: it clears
 * the fragment's fields, removes every listener and drops the held views, and a second call throws
 * IllegalStateException.
 */
package cn.com.zallaro.shellbusiness.modular.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zallaro.ytlibrary.view.imageview.CircleImageView;

import com.melvelio.shellbusiness.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings; unbind sets it to null, and that null also marks the binding
   * as already released.
   */
  private MineFragment target;

  /**
   * Each of these views has a click listener and is held only so unbind can remove it.
   */
  private View viewLogoCompanyMine;

  private View viewNoLoginMine;

  private View viewCompanyAuthMine;

  private View viewCompanyAuth;

  private View viewUnauthTip;

  /**
   * These six views exist only as click sources and have no matching field in the fragment.
   */
  private View viewMoneyPackageMine;

  private View viewCompanyAuthLeftMine;

  private View viewFeedBackMine;

  private View viewFindJobMine;

  private View viewSettingMine;

  private View viewDownload;

  /**
   * Runs on the UI thread, and the layout must contain every listed id: a missing one makes the
   * Utils lookup fail with an error naming the field or method from the description string.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the fragment field when
    // there is one, saved, and then given its listener.
    View view;
    target.llMineHeader = Utils.findRequiredViewAsType(source, R.id.ll_mine_header, "field 'llMineHeader'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_logo_company_mine, "field 'ivLogoCompanyMine' and method 'onTopViewClicked'");
    target.ivLogoCompanyMine = Utils.castView(view, R.id.iv_logo_company_mine, "field 'ivLogoCompanyMine'", CircleImageView.class);
    viewLogoCompanyMine = view;
    // DebouncingOnClickListener drops a click that arrives before the previous posted click has
    // been handled, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTopViewClicked(v);
      }
    });
    target.ivCompanyAuthState = Utils.findRequiredViewAsType(source, R.id.iv_company_auth_state, "field 'ivCompanyAuthState'", TextView.class);
    target.tvCompanyNameMine = Utils.findRequiredViewAsType(source, R.id.tv_company_name_mine, "field 'tvCompanyNameMine'", TextView.class);
    target.tvCompanyPhoneMine = Utils.findRequiredViewAsType(source, R.id.tv_company_phone_mine, "field 'tvCompanyPhoneMine'", TextView.class);
    // The logo and the not-logged-in text share onTopViewClicked, which receives the clicked view
    // and so can branch on its id.
    view = Utils.findRequiredView(source, R.id.tv_no_login_mine, "field 'tvNoLoginMine' and method 'onTopViewClicked'");
    target.tvNoLoginMine = Utils.castView(view, R.id.tv_no_login_mine, "field 'tvNoLoginMine'", TextView.class);
    viewNoLoginMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTopViewClicked(v);
      }
    });
    // The remaining listeners all call onViewClicked with the clicked view, so that handler has to
    // tell these views apart by id.
    view = Utils.findRequiredView(source, R.id.tv_company_auth_mine, "field 'tvCompanyAuthMine' and method 'onViewClicked'");
    target.tvCompanyAuthMine = Utils.castView(view, R.id.tv_company_auth_mine, "field 'tvCompanyAuthMine'", AppCompatTextView.class);
    viewCompanyAuthMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_company_auth, "field 'rlCompanyAuth' and method 'onViewClicked'");
    target.rlCompanyAuth = Utils.castView(view, R.id.rl_company_auth, "field 'rlCompanyAuth'", RelativeLayout.class);
    viewCompanyAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unauth_tip, "field 'tvUnauthTip' and method 'onViewClicked'");
    target.tvUnauthTip = Utils.castView(view, R.id.tv_unauth_tip, "field 'tvUnauthTip'", TextView.class);
    viewUnauthTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The refresh layout is bound as a field only and gets no listener here.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.me_swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // From here on the description names only the method, because nothing is written into the
    // fragment for these views.
    view = Utils.findRequiredView(source, R.id.tv_money_package_mine, "method 'onViewClicked'");
    viewMoneyPackageMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company_auth_left_mine, "method 'onViewClicked'");
    viewCompanyAuthLeftMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feed_back_mine, "method 'onViewClicked'");
    viewFeedBackMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_job_mine, "method 'onViewClicked'");
    viewFindJobMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_mine, "method 'onViewClicked'");
    viewSettingMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "method 'onViewClicked'");
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the fragment's view fields so it no longer references the old view tree, then detaches
   * each listener; the anonymous listeners capture target, so while attached they keep the
   * fragment reachable from the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Reading and clearing target first means a second call throws here, before it can reach the
    // view fields that the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMineHeader = null;
    target.ivLogoCompanyMine = null;
    target.ivCompanyAuthState = null;
    target.tvCompanyNameMine = null;
    target.tvCompanyPhoneMine = null;
    target.tvNoLoginMine = null;
    target.tvCompanyAuthMine = null;
    target.rlCompanyAuth = null;
    target.tvUnauthTip = null;
    target.swipeRefreshLayout = null;

    // Each listener is removed before its view reference is dropped, so afterwards none of these
    // views calls into the fragment.
    viewLogoCompanyMine.setOnClickListener(null);
    viewLogoCompanyMine = null;
    viewNoLoginMine.setOnClickListener(null);
    viewNoLoginMine = null;
    viewCompanyAuthMine.setOnClickListener(null);
    viewCompanyAuthMine = null;
    viewCompanyAuth.setOnClickListener(null);
    viewCompanyAuth = null;
    viewUnauthTip.setOnClickListener(null);
    viewUnauthTip = null;
    viewMoneyPackageMine.setOnClickListener(null);
    viewMoneyPackageMine = null;
    viewCompanyAuthLeftMine.setOnClickListener(null);
    viewCompanyAuthLeftMine = null;
    viewFeedBackMine.setOnClickListener(null);
    viewFeedBackMine = null;
    viewFindJobMine.setOnClickListener(null);
    viewFindJobMine = null;
    viewSettingMine.setOnClickListener(null);
    viewSettingMine = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
  }
}
