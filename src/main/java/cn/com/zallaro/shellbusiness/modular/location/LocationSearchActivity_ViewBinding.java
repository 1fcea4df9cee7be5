/*
 * Wires the location search screen's views into fields of a LocationSearchActivity and sends
 * clicks on four of them to its onViewClicked(View), which tells them apart by the view passed in.
 * The constructor looks up each view in the given source by id and fails if one is absent or of
 * the wrong type. It keeps the clickable views so unbind can detach their listeners later. unbind
 * may run only once; it nulls the activity's fields and the kept views.
 */
package cn.com.zallaro.shellbusiness.modular.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

public class LocationSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here means the bindings were already
   * cleared.
   */
  private LocationSearchActivity target;

  /**
   * This and the next three view fields are kept only so unbind can remove their click listeners.
   */
  private View viewTvCityLocation;

  private View viewIvSearchAdd;

  private View viewIvClearAdd;

  private View viewTvTitleCancel;

  @UiThread
  public LocationSearchActivity_ViewBinding(final LocationSearchActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is missing from the source,
    // naming both the field and the click handler that need it.
    view = Utils.findRequiredView(source, R.id.tv_city_location, "field 'tvCityLocation' and method 'onViewClicked'");
    target.tvCityLocation = Utils.castView(view, R.id.tv_city_location, "field 'tvCityLocation'", TextView.class);
    viewTvCityLocation = view;
    // Each listener passes on the clicked view itself, so the activity's single handler can switch
    // on its id; the debouncing base drops a repeat click that arrives before the first one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_add, "field 'ivSearchAdd' and method 'onViewClicked'");
    target.ivSearchAdd = Utils.castView(view, R.id.iv_search_add, "field 'ivSearchAdd'", ImageView.class);
    viewIvSearchAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Not clickable, so it is bound by type alone and not kept for unbind.
    target.etSearchAddLocation = Utils.findRequiredViewAsType(source, R.id.et_search_add_location, "field 'etSearchAddLocation'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_add, "field 'ivClearAdd' and method 'onViewClicked'");
    target.ivClearAdd = Utils.castView(view, R.id.iv_clear_add, "field 'ivClearAdd'", ImageView.class);
    viewIvClearAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_cancel, "field 'tvTitleCancel' and method 'onViewClicked'");
    target.tvTitleCancel = Utils.castView(view, R.id.tv_title_cancel, "field 'tvTitleCancel'", TextView.class);
    viewTvTitleCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.suggestionRecyclerView = Utils.findRequiredViewAsType(source, R.id.suggestion_recycler_view, "field 'suggestionRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationSearchActivity target = this.target;
    // A second call finds target already null and throws before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCityLocation = null;
    target.ivSearchAdd = null;
    target.etSearchAddLocation = null;
    target.ivClearAdd = null;
    target.tvTitleCancel = null;
    target.suggestionRecyclerView = null;

    // Removing the listeners drops the views' links to the anonymous listeners, each of which
    // holds the activity.
    viewTvCityLocation.setOnClickListener(null);
    viewTvCityLocation = null;
    viewIvSearchAdd.setOnClickListener(null);
    viewIvSearchAdd = null;
    viewIvClearAdd.setOnClickListener(null);
    viewIvClearAdd = null;
    viewTvTitleCancel.setOnClickListener(null);
    viewTvTitleCancel = null;
  }
}
