/*
 * Connects SettingActivity's eight annotated view fields and its onViewClicked handler to the
 * inflated layout. Each required view is looked up by id and cast to its field's type. The five
 * clickable views get a debouncing listener that forwards to onViewClicked, and they are also kept
 * here so unbind can detach them. unbind nulls the activity's view fields and the listeners, and
 * it throws if called a second time.
 */
package cn.com.zallaro.shellbusiness.modular.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Private references to the clickable views; msgNoticeView is the only one without a matching
   * activity field, because rl_msg_notice is bound for clicks alone.
   */
  private View accountPsdView;
  private View aboutView;
  private View clearCacheView;
  private View logoutView;
  private View msgNoticeView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    View view;
    // Views that are only read, not clicked, use findRequiredViewAsType, which does the lookup and
    // the cast in one step and fails at bind time if the id is missing or has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.accountpsdLayout, "field 'accountpsdLayout' and method 'onViewClicked'");
    target.accountpsdLayout = Utils.castView(view, R.id.accountpsdLayout, "field 'accountpsdLayout'", RelativeLayout.class);
    accountPsdView = view;
    // Every listener forwards to the same onViewClicked, which switches on the view id, so a new
    // clickable view needs both a listener here and a case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutLayout, "field 'aboutLayout' and method 'onViewClicked'");
    target.aboutLayout = Utils.castView(view, R.id.aboutLayout, "field 'aboutLayout'", RelativeLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearBtn, "field 'clearBtn' and method 'onViewClicked'");
    target.clearBtn = Utils.castView(view, R.id.clearBtn, "field 'clearBtn'", Button.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.logoutBtn, "field 'logoutBtn' and method 'onViewClicked'");
    target.logoutBtn = Utils.castView(view, R.id.logoutBtn, "field 'logoutBtn'", Button.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    // rl_msg_notice has no field in the activity, so the view is found without a cast.
    view = Utils.findRequiredView(source, R.id.rl_msg_notice, "method 'onViewClicked'");
    msgNoticeView = view;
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
    SettingActivity target = this.target;
    // The target is copied to a local before the field is cleared, so a repeat call fails fast
    // with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleRight = null;
    target.toolbar = null;
    target.accountpsdLayout = null;
    target.aboutLayout = null;
    target.clearBtn = null;
    target.logoutBtn = null;
    target.tvCacheSize = null;

    // Detaching the listeners drops their captured reference to the activity.
    accountPsdView.setOnClickListener(null);
    accountPsdView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    msgNoticeView.setOnClickListener(null);
    msgNoticeView = null;
  }
}
