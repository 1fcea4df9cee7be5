/*
 * Binds OfflineJobFragment's tab strip and pager fields to the views with matching ids in a
 * layout, and clears them again on unbind.
 */
package cn.com.zallaro.shellbusiness.modular.main.fragment.job;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OfflineJobFragment_ViewBinding implements Unbinder {
    private OfflineJobFragment target;

    @UiThread
    public OfflineJobFragment_ViewBinding(OfflineJobFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the view is missing or
        // has another type, so a layout without these ids fails at bind time rather than at first
        // use.
        target.tabMagicIndicator = Utils.findRequiredViewAsType(source, R.id.tab_magic_indicator, "field 'tabMagicIndicator'", MagicIndicator.class);
        target.jobViewPager = Utils.findRequiredViewAsType(source, R.id.job_view_pager, "field 'jobViewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OfflineJobFragment target = this.target;
        // Clearing target first makes a second unbind throw. Nulling the fields drops the
        // fragment's view references, which is why its handlers check jobViewPager for null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabMagicIndicator = null;
        target.jobViewPager = null;
    }
}
