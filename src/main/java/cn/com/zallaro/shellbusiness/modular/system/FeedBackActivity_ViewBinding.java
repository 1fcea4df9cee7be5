/*
 * Wires the views of a feedback form into FeedBackActivity's fields and routes their clicks to it.
 * The constructor finds each required view under the given root and stores it on the target. The
 * type chooser, the category chooser, the add-photo image and the submit button are also kept
 * here, and each gets a debounced listener that calls target.onViewClicked(v). All four clicks
 * reach the same method, which receives the clicked view. unbind must follow the constructor
 * exactly once; it nulls the target's view fields and detaches the four listeners.
 */
package cn.com.zallaro.shellbusiness.modular.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zallaro.ytlibrary.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind, which uses null here to detect a second call.
   */
  private FeedBackActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View chooseTypeView;

  private View chooseCategoryView;

  private View addPhotoView;

  private View submitView;

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // The title id comes from the library's R class imported above, while every other id is
    // qualified with the app's R. findRequiredViewAsType throws if the id is missing from source
    // or the view is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView returns a plain View so it can be both cast into the field and given a
    // listener. The description string only appears in the error raised when the view is absent.
    view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.tv_choose_type_feed_back, "field 'tvChooseTypeFeedBack' and method 'onViewClicked'");
    target.tvChooseTypeFeedBack = Utils.castView(view, com.melvelio.shellbusiness.R.id.tv_choose_type_feed_back, "field 'tvChooseTypeFeedBack'", TextView.class);
    chooseTypeView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.tv_choose_category_feed_back, "field 'tvChooseCategoryFeedBack' and method 'onViewClicked'");
    target.tvChooseCategoryFeedBack = Utils.castView(view, com.melvelio.shellbusiness.R.id.tv_choose_category_feed_back, "field 'tvChooseCategoryFeedBack'", TextView.class);
    chooseCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.iv_add_photo, "field 'ivAddPhoto' and method 'onViewClicked'");
    target.ivAddPhoto = Utils.castView(view, com.melvelio.shellbusiness.R.id.iv_add_photo, "field 'ivAddPhoto'", ImageView.class);
    addPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etContactWay = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.et_contact_way, "field 'etContactWay'", EditText.class);
    target.galleryRv = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.gallery_rv, "field 'galleryRv'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.et_content_feed_back, "field 'etContent'", EditText.class);
    target.tvCountSize = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_count_size_fb, "field 'tvCountSize'", TextView.class);
    // The submit button is bound only for its click, so the target has no field for it and unbind
    // only has to clear its listener.
    view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.btn_submit_feed_back, "method 'onViewClicked'");
    submitView = view;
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
    FeedBackActivity target = this.target;
    // A second unbind fails fast instead of touching view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call trips the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvTitleRight = null;
    target.toolbar = null;
    target.tvChooseTypeFeedBack = null;
    target.tvChooseCategoryFeedBack = null;
    target.ivAddPhoto = null;
    target.etContactWay = null;
    target.galleryRv = null;
    target.etContent = null;
    target.tvCountSize = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    chooseTypeView.setOnClickListener(null);
    chooseTypeView = null;
    chooseCategoryView.setOnClickListener(null);
    chooseCategoryView = null;
    addPhotoView.setOnClickListener(null);
    addPhotoView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
