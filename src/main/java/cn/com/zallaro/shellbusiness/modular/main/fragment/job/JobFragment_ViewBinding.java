/*
 * Connects a JobFragment to its layout. The constructor looks up the header layout, the indicator
 * and the pager by id and stores them in the fragment's fields, and unbind sets those fields back
 * to null.
 */
package cn.com.zallaro.shellbusiness.modular.main.fragment.job;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class JobFragment_ViewBinding implements Unbinder {
  private JobFragment target;

  @UiThread
  public JobFragment_ViewBinding(JobFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so the layout must
    // contain all three views.
    target.rlJobHeader = Utils.findRequiredViewAsType(source, R.id.rl_job_header, "field 'rlJobHeader'", RelativeLayout.class);
    target.jobHeaderMagicIndicator = Utils.findRequiredViewAsType(source, R.id.job_header_magic_indicator, "field 'jobHeaderMagicIndicator'", MagicIndicator.class);
    target.flJobContent = Utils.findRequiredViewAsType(source, R.id.fl_job_content, "field 'flJobContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobFragment target = this.target;
    // target is cleared first, so a second unbind call fails with this exception instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlJobHeader = null;
    target.jobHeaderMagicIndicator = null;
    target.flJobContent = null;
  }
}
