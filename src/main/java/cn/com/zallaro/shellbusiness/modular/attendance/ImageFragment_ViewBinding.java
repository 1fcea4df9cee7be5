/*
 * Binds the image view into the fragment's field and routes its debounced clicks to onClicked,
 * then reverses both in unbind, which may run only once.
 */
package cn.com.zallaro.shellbusiness.modular.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

public class ImageFragment_ViewBinding implements Unbinder {
  private ImageFragment target;

  /**
   * This view is kept so that unbind can remove its click listener after the fragment's field is
   * cleared.
   */
  private View ivFragmentView;

  @UiThread
  public ImageFragment_ViewBinding(ImageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_fragment, "field 'ivFragment' and method 'onClicked'");
    target.ivFragment = Utils.castView(view, R.id.iv_fragment, "field 'ivFragment'", ImageView.class);
    ivFragmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageFragment target = this.target;
    // A nulled target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFragment = null;

    // Removing the listener stops the view from holding a handler that references the fragment.
    ivFragmentView.setOnClickListener(null);
    ivFragmentView = null;
  }
}
