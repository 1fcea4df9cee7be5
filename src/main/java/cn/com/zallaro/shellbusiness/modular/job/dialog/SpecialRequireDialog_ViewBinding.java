/*
 * Connects SpecialRequireDialog to its layout. The constructor looks up the three radio groups and
 * the confirm and close views in source, failing if any is absent. Clicks on both views go through
 * debouncing listeners to onViewClicked with the clicked view, which the dialog tells apart by id.
 * unbind nulls the group fields, detaches both click listeners, and throws if the bindings were
 * already cleared.
 */
package cn.com.zallaro.shellbusiness.modular.job.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

public class SpecialRequireDialog_ViewBinding implements Unbinder {
  private SpecialRequireDialog target;

  private View confirmView;

  private View closeView;

  @UiThread
  public SpecialRequireDialog_ViewBinding(final SpecialRequireDialog target, View source) {
    this.target = target;

    View view;
    target.rgSexDialog = Utils.findRequiredViewAsType(source, R.id.rg_sex_dialog, "field 'rgSexDialog'", RadioGroup.class);
    target.rgIdentityDialog = Utils.findRequiredViewAsType(source, R.id.rg_identity_dialog, "field 'rgIdentityDialog'", RadioGroup.class);
    target.rgHealthDialog = Utils.findRequiredViewAsType(source, R.id.rg_health_dialog, "field 'rgHealthDialog'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    // The confirm and close views are stored only so unbind can remove their listeners later.
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_special_dialog, "method 'onViewClicked'");
    closeView = view;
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
    SpecialRequireDialog target = this.target;
    // A null target means unbind already ran once, so repeating it is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgSexDialog = null;
    target.rgIdentityDialog = null;
    target.rgHealthDialog = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
