/*
 * Binds WebPageActivity's seven view fields from a root view and wires three click targets to its
 * two onViewClicked methods. The back icon calls the no-argument version. The right text button
 * and the share icon both call the View version, which switches on the view id. Each listener is a
 * debouncing listener, so taps that arrive too close together are dropped. unbind clears the
 * fields, detaches the three listeners and drops the stored view references, and it throws if run
 * twice.
 */
package cn.com.zallaro.shellbusiness.modular.h5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zallaro.ytlibrary.jsbridge.BridgeWebView;

import com.melvelio.shellbusiness.R;

public class WebPageActivity_ViewBinding implements Unbinder {
  private WebPageActivity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners after the target
   * fields are cleared.
   */
  private View backButtonView;
  private View rightButtonView;
  private View shareIconView;

  @UiThread
  public WebPageActivity_ViewBinding(final WebPageActivity target, View source) {
    this.target = target;

    View view;
    target.h5ToolBar = Utils.findRequiredViewAsType(source, R.id.rl_h5_toolbar, "field 'h5ToolBar'", RelativeLayout.class);
    // An untyped lookup is used because the same view also needs a listener; castView then checks
    // its type and stores it in the field.
    view = Utils.findRequiredView(source, R.id.iv_back_h5, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back_h5, "field 'ivBack'", ImageView.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_h5, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_btn, "field 'tvRightBtn' and method 'onViewClicked'");
    target.tvRightBtn = Utils.castView(view, R.id.tv_right_btn, "field 'tvRightBtn'", TextView.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_view, "field 'rightView' and method 'onViewClicked'");
    target.rightView = Utils.castView(view, R.id.iv_right_view, "field 'rightView'", ImageView.class);
    shareIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bridgeWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'bridgeWebView'", BridgeWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebPageActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.h5ToolBar = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRightBtn = null;
    target.rightView = null;
    target.bridgeWebView = null;
    target.progressBar = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    shareIconView.setOnClickListener(null);
    shareIconView = null;
  }
}
