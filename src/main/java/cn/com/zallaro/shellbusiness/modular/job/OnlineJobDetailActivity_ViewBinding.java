/*
 * Connects OnlineJobDetailActivity to its layout through Butter Knife's Unbinder contract: the
 * constructor looks up each view by id in source, stores it in the matching activity field, and
 * attaches click listeners for the share icon and the dynamic entry. findRequiredViewAsType and
 * findRequiredView throw when a view is missing or has the wrong type, so the layout must contain
 * every id listed here. unbind undoes all of this in a single call, clearing the fields and both
 * listeners.
 */
package cn.com.zallaro.shellbusiness.modular.job;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zallaro.ytlibrary.R;

import com.melvelio.shellbusiness.widget.expandtextview.ExpandTextView;

public class OnlineJobDetailActivity_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind can clear the activity's fields; it is set to null once unbind runs.
     */
    private OnlineJobDetailActivity target;

    /**
     * The two clickable views are held so that unbind can detach their listeners.
     */
    private View shareView;
    private View dynamicView;

    @UiThread
    public OnlineJobDetailActivity_ViewBinding(final OnlineJobDetailActivity target, View source) {
        this.target = target;

        // tv_title is resolved through the imported library R class, while the other ids use the
        // app's own fully qualified R class.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvCheckTaskTime = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_check_task_time, "field 'tvCheckTaskTime'",
                TextView.class);
        target.tvTaskNameDetail = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_task_name_detail, "field 'tvTaskNameDetail'",
                TextView.class);
        target.tvTaskPriceDetail = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_task_price_detail,
                "field 'tvTaskPriceDetail'", TextView.class);
        target.descTv = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.descTv, "field 'descTv'", ExpandTextView.class);
        target.descLayout = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.descLayout, "field 'descLayout'", LinearLayout.class);
        target.stepRV = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.stepRV, "field 'stepRV'", RecyclerView.class);
        target.tvTaskSubmitContent = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_task_submit_content,
                "field 'tvTaskSubmitContent'", TextView.class);
        target.submitSampleRecyclerView = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.submit_sample_recycler_view,
                "field 'submitSampleRecyclerView'", RecyclerView.class);
        View view;
        // The title icon is both a field and a click target, so it is looked up once as a plain
        // View for the listener and then cast to ImageView for the field.
        view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.iv_title_right, "field 'ivTitleRight' and method 'onShareClicked'");
        target.ivTitleRight = Utils.castView(view, com.melvelio.shellbusiness.R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
        shareView = view;
        // DebouncingOnClickListener ignores a click that comes right after another one, so a quick
        // double tap opens the share dialog only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClicked();
            }
        });
        target.ivTaskTypeDetail = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.iv_task_type_detail, "field 'ivTaskTypeDetail'",
                ImageView.class);
        target.tvTaskEndTimeDetail = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_task_end_time_detail,
                "field 'tvTaskEndTimeDetail'", TextView.class);
        target.tvTaskPublishTimeDetail = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_task_publish_time_detail,
                "field 'tvTaskPublishTimeDetail'", TextView.class);
        target.tvTaskDoneDetail = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_task_done_detail, "field 'tvTaskDoneDetail'",
                TextView.class);
        target.tvTaskPayPriceDetail = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_task_pay_price_detail,
                "field 'tvTaskPayPriceDetail'", TextView.class);
        target.tvTaskTimeLimit = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_task_time_limit, "field 'tvTaskTimeLimit'",
                TextView.class);
        target.tvTaskDeviceLimit = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_task_device_limit,
                "field 'tvTaskDeviceLimit'", TextView.class);
        // tv_task_dynamic has no field in the activity; it is only looked up to attach the click
        // handler.
        view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.tv_task_dynamic, "method 'onDynamicClicked'");
        dynamicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDynamicClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OnlineJobDetailActivity target = this.target;
        // A second call to unbind throws here instead of failing on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared first, so any later call is caught by the check above.
        this.target = null;

        target.tvTitle = null;
        target.toolbar = null;
        target.tvCheckTaskTime = null;
        target.tvTaskNameDetail = null;
        target.tvTaskPriceDetail = null;
        target.descTv = null;
        target.descLayout = null;
        target.stepRV = null;
        target.tvTaskSubmitContent = null;
        target.submitSampleRecyclerView = null;
        target.ivTitleRight = null;
        target.ivTaskTypeDetail = null;
        target.tvTaskEndTimeDetail = null;
        target.tvTaskPublishTimeDetail = null;
        target.tvTaskDoneDetail = null;
        target.tvTaskPayPriceDetail = null;
        target.tvTaskTimeLimit = null;
        target.tvTaskDeviceLimit = null;

        // Removing the listeners means the views no longer hold the anonymous listeners that point
        // back to the activity.
        shareView.setOnClickListener(null);
        shareView = null;
        dynamicView.setOnClickListener(null);
        dynamicView = null;
    }
}
