/*
 * Binds ReleaseFragment's top image and both card views by id, and routes clicks on either card to
 * onViewClicked through debouncing listeners. The cards are also held privately so unbind can
 * clear the fragment's fields, detach both listeners and drop the views. unbind may run only once;
 * a second call throws IllegalStateException.
 */
package cn.com.zallaro.shellbusiness.modular.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

public class ReleaseFragment_ViewBinding implements Unbinder {
  private ReleaseFragment target;

  private View viewOfflineCard;

  private View viewOnlineCard;

  @UiThread
  public ReleaseFragment_ViewBinding(final ReleaseFragment target, View source) {
    this.target = target;

    View view;
    // The top image is bound as a field only and gets no listener.
    target.rlReleaseTop = Utils.findRequiredViewAsType(source, R.id.iv_release_top, "field 'rlReleaseTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.offline_card_view, "field 'offlineCardView' and method 'onViewClicked'");
    target.offlineCardView = Utils.castView(view, R.id.offline_card_view, "field 'offlineCardView'", CardView.class);
    viewOfflineCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.online_card_view, "field 'onlineCardView' and method 'onViewClicked'");
    target.onlineCardView = Utils.castView(view, R.id.online_card_view, "field 'onlineCardView'", CardView.class);
    viewOnlineCard = view;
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
    ReleaseFragment target = this.target;
    // target doubles as the bound flag; clearing it first makes any repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlReleaseTop = null;
    target.offlineCardView = null;
    target.onlineCardView = null;

    // Removing the listeners stops the cards from keeping the fragment reachable through the
    // captured target.
    viewOfflineCard.setOnClickListener(null);
    viewOfflineCard = null;
    viewOnlineCard.setOnClickListener(null);
    viewOnlineCard = null;
  }
}
