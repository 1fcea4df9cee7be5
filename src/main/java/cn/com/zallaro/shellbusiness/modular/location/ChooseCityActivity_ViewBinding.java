/*
 * Wires ChooseCityActivity's annotated view fields and its click handler to views found under a
 * given root view, and undoes that wiring on unbind. The constructor fills the six view fields and
 * fails if a required view is missing. It also attaches debounced click listeners to the search
 * icon and the search button, and both call onViewClicked. unbind clears the fields and the
 * listeners, and a second call throws.
 */
package cn.com.zallaro.shellbusiness.modular.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zallaro.shellbusiness.customview.QuickIndexView;
import cn.com.zallaro.ytlibrary.R;

public class ChooseCityActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ChooseCityActivity target;

  private View viewIvSearchCityHeader;

  private View viewBtnSearchHeader;

  @UiThread
  public ChooseCityActivity_ViewBinding(final ChooseCityActivity target, View source) {
    this.target = target;

    View view;
    // tv_title comes from the library R class imported here. The other ids use the app's R by full
    // name.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cityRecyclerView = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.city_recycler_view, "field 'cityRecyclerView'", RecyclerView.class);
    target.tvCurrentCityHeader = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_current_city_header, "field 'tvCurrentCityHeader'", TextView.class);
    target.etSearchCityHeader = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.et_search_city_header, "field 'etSearchCityHeader'", AppCompatEditText.class);
    target.quickIndexView = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.quick_index_view, "field 'quickIndexView'", QuickIndexView.class);
    view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.iv_search_city_header, "method 'onViewClicked'");
    viewIvSearchCityHeader = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap runs
    // one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.btn_search_header, "method 'onViewClicked'");
    viewBtnSearchHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCityActivity target = this.target;
    // Throws when called a second time, after the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.cityRecyclerView = null;
    target.tvCurrentCityHeader = null;
    target.etSearchCityHeader = null;
    target.quickIndexView = null;

    // Removing the listeners first stops the views from holding the activity through the anonymous
    // listeners, which capture target.
    viewIvSearchCityHeader.setOnClickListener(null);
    viewIvSearchCityHeader = null;
    viewBtnSearchHeader.setOnClickListener(null);
    viewBtnSearchHeader = null;
  }
}
