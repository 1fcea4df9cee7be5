/*
 * Binds the job-seeker fragment's views by id and wires their clicks. The constructor looks each
 * view up in source, casts it into a fragment field, and attaches debounced listeners that route
 * the job type, city and sex headers to onViewClicked and the attention icon to
 * onAttentionSeekerClicked. The clickable views are also kept here so unbind can detach their
 * listeners after clearing the fragment's fields.
 */
package cn.com.zallaro.shellbusiness.modular.main.fragment.seeker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zallaro.ytlibrary.view.widget.DrawCenterTextView;

import com.melvelio.shellbusiness.R;

public class JobSeekerFragment_ViewBinding implements Unbinder {
  private JobSeekerFragment target;

  /**
   * Held only so unbind can remove the click listener attached in the constructor.
   */
  private View viewJobType;

  private View viewCity;

  private View viewSeekerSex;

  private View viewAttentionSeeker;

  @UiThread
  public JobSeekerFragment_ViewBinding(final JobSeekerFragment target, View source) {
    this.target = target;

    View view;
    target.rlHeaderSeeker = Utils.findRequiredViewAsType(source, R.id.rl_header_seeker, "field 'rlHeaderSeeker'", RelativeLayout.class);
    // findRequiredView throws when the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_job_type, "field 'tvJobType' and method 'onViewClicked'");
    target.tvJobType = Utils.castView(view, R.id.tv_job_type, "field 'tvJobType'", DrawCenterTextView.class);
    viewJobType = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the main thread re-enables
    // it, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    viewCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seeker_sex, "field 'tvSeekerSex' and method 'onViewClicked'");
    target.tvSeekerSex = Utils.castView(view, R.id.tv_seeker_sex, "field 'tvSeekerSex'", DrawCenterTextView.class);
    viewSeekerSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTopChooseSeeker = Utils.findRequiredViewAsType(source, R.id.ll_top_choose_seeker, "field 'llTopChooseSeeker'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.seeker_swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.jobSeekerRecyclerView = Utils.findRequiredViewAsType(source, R.id.job_seeker_recycler_view, "field 'jobSeekerRecyclerView'", RecyclerView.class);
    // This icon has only a click binding and no fragment field.
    view = Utils.findRequiredView(source, R.id.iv_attention_seeker, "method 'onAttentionSeekerClicked'");
    viewAttentionSeeker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAttentionSeekerClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JobSeekerFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHeaderSeeker = null;
    target.tvJobType = null;
    target.tvCity = null;
    target.tvSeekerSex = null;
    target.llTopChooseSeeker = null;
    target.swipeRefreshLayout = null;
    target.jobSeekerRecyclerView = null;

    // Removing the listeners drops the views' references back to the fragment held by the
    // anonymous click handlers.
    viewJobType.setOnClickListener(null);
    viewJobType = null;
    viewCity.setOnClickListener(null);
    viewCity = null;
    viewSeekerSex.setOnClickListener(null);
    viewSeekerSex = null;
    viewAttentionSeeker.setOnClickListener(null);
    viewAttentionSeeker = null;
  }
}
