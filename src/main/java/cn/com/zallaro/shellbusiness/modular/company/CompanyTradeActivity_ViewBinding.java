/*
 * Connects CompanyTradeActivity's four annotated view fields to views inside a given root view,
 * and clears them later. The constructor looks up each id and fails at once if a view is missing
 * or has the wrong type. unbind sets the fields to null so the activity no longer holds the views,
 * and it may run only once.
 */
package cn.com.zallaro.shellbusiness.modular.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zallaro.ytlibrary.R;

public class CompanyTradeActivity_ViewBinding implements Unbinder {
  private CompanyTradeActivity target;

  @UiThread
  public CompanyTradeActivity_ViewBinding(CompanyTradeActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvCompanyTrade = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.rv_company_trade, "field 'rvCompanyTrade'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyTradeActivity target = this.target;
    // A second unbind call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleRight = null;
    target.toolbar = null;
    target.rvCompanyTrade = null;
  }
}
