/*
 * Wires ApplyManagerActivity's four view fields to views found under a source view and later
 * clears them; the constructor does the lookups and unbind undoes them once.
 */
package cn.com.zallaro.shellbusiness.modular.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zallaro.ytlibrary.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ApplyManagerActivity_ViewBinding implements Unbinder {
  private ApplyManagerActivity target;

  @UiThread
  public ApplyManagerActivity_ViewBinding(ApplyManagerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the title id comes
    // from the library's R class, and the other three come from the app's.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.applyTabMagicIndicator = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.apply_tab_magic_indicator, "field 'applyTabMagicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyManagerActivity target = this.target;
    // A second unbind call fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.applyTabMagicIndicator = null;
    target.viewPager = null;
  }
}
