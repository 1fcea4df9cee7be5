/*
 * Connects ChooseDictDialog to its layout. The constructor finds the recycler view and the cancel
 * text in source, failing if either is missing, and routes cancel clicks through a debouncing
 * listener to onViewClicked. unbind clears the fields and the listener, and it throws if called a
 * second time.
 */
package cn.com.zallaro.shellbusiness.modular.job.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

public class ChooseDictDialog_ViewBinding implements Unbinder {
  private ChooseDictDialog target;

  private View cancelChooseView;

  @UiThread
  public ChooseDictDialog_ViewBinding(final ChooseDictDialog target, View source) {
    this.target = target;

    View view;
    target.dialogDictRv = Utils.findRequiredViewAsType(source, R.id.dialog_dict_rv, "field 'dialogDictRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_choose, "field 'tvCancelChoose' and method 'onViewClicked'");
    target.tvCancelChoose = Utils.castView(view, R.id.tv_cancel_choose, "field 'tvCancelChoose'", TextView.class);
    // Kept so unbind can detach the click listener.
    cancelChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseDictDialog target = this.target;
    // target doubles as the bound flag, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogDictRv = null;
    target.tvCancelChoose = null;

    cancelChooseView.setOnClickListener(null);
    cancelChooseView = null;
  }
}
