/*
 * Binds ReleaseOnlineJobActivity's views through Butter Knife. The constructor finds four views in
 * the source view, assigns them to the activity's fields and wires the title-right view to
 * onViewClicked; unbind reverses this. findRequiredView throws when an id is missing from the
 * layout, so the layout must keep all four ids.
 */
package cn.com.zallaro.shellbusiness.modular.job;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.widget.NoSlideViewPager;

public class ReleaseOnlineJobActivity_ViewBinding implements Unbinder {
    private ReleaseOnlineJobActivity target;

    /**
     * Kept only so unbind can remove the click listener set here.
     */
    private View titleRightView;

    @UiThread
    public ReleaseOnlineJobActivity_ViewBinding(final ReleaseOnlineJobActivity target, View source) {
        this.target = target;

        target.noSlideViewPager = Utils.findRequiredViewAsType(source, R.id.no_slide_view_pager, "field 'noSlideViewPager'", NoSlideViewPager.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, cn.com.zallaro.ytlibrary.R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
        target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        titleRightView = view;
        // Butter Knife's debouncing listener drops a repeat click that comes in before its reset
        // is posted, so a quick double tap does not advance or publish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReleaseOnlineJobActivity target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noSlideViewPager = null;
        target.tvTitle = null;
        target.tvTitleRight = null;
        target.toolbar = null;

        titleRightView.setOnClickListener(null);
        titleRightView = null;
    }
}
