/*
 * Binds WelcomeActivity's splash ImageView from the layout, throwing if it is missing or not an
 * ImageView. unbind nulls it once and throws on a repeat call.
 */
package cn.com.zallaro.shellbusiness.modular;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.ivWelcomeSplash = Utils.findRequiredViewAsType(source, R.id.iv_welcome_splash, "field 'ivWelcomeSplash'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the null check in WelcomeActivity's onAnimationEnd skips clearing the animation.
    target.ivWelcomeSplash = null;
  }
}
