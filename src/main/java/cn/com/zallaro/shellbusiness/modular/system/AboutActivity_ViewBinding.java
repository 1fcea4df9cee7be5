/*
 * Connects AboutActivity's annotated fields and click handler to its layout. The constructor looks
 * up four required views and four clickable rows in the source view. It gives each row a
 * debouncing listener that forwards to onViewClicked, and it keeps the row views so unbind can
 * detach those listeners. unbind may run only once.
 */
package cn.com.zallaro.shellbusiness.modular.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zallaro.ytlibrary.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * The row views are kept only so unbind can remove their listeners.
   */
  private View scoreAboutView;

  private View guideAboutView;

  private View agreementAboutView;

  private View downloadPublicAboutView;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field if the id is missing or has the wrong
    // type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The imported R is the ytlibrary's, so the app's ids are fully qualified.
    target.tvTitleRight = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvVersionCode = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
    view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.tv_score_about, "method 'onViewClicked'");
    scoreAboutView = view;
    // The debouncing listener drops a click that arrives in quick succession after another one, so
    // one tap starts one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.tv_guide_about, "method 'onViewClicked'");
    guideAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.tv_agreement_about, "method 'onViewClicked'");
    agreementAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.tv_download_public_about, "method 'onViewClicked'");
    downloadPublicAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind call throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleRight = null;
    target.toolbar = null;
    target.tvVersionCode = null;

    // Removing the listeners stops the rows from keeping a reference to the activity after
    // unbinding.
    scoreAboutView.setOnClickListener(null);
    scoreAboutView = null;
    guideAboutView.setOnClickListener(null);
    guideAboutView = null;
    agreementAboutView.setOnClickListener(null);
    agreementAboutView = null;
    downloadPublicAboutView.setOnClickListener(null);
    downloadPublicAboutView = null;
  }
}
