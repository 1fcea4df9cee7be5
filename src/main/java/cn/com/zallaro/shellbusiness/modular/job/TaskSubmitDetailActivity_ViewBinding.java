/*
 * Binds TaskSubmitDetailActivity's views through Butter Knife. The constructor assigns seven view
 * fields and attaches click listeners to the pass and reject buttons, both routed to
 * onViewClicked(View), which tells them apart by id. unbind clears those fields, removes both
 * listeners and throws if run twice. The imported R belongs to the library module and serves only
 * tv_title; every other id uses the app's fully qualified R class. An id missing from the layout
 * makes findRequiredView throw during binding.
 */
package cn.com.zallaro.shellbusiness.modular.job;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zallaro.ytlibrary.R;

public class TaskSubmitDetailActivity_ViewBinding implements Unbinder {
    private TaskSubmitDetailActivity target;

    /**
     * The button views are kept only so unbind can detach their listeners; the activity has no
     * fields for them.
     */
    private View unPassView;
    private View passView;

    @UiThread
    public TaskSubmitDetailActivity_ViewBinding(final TaskSubmitDetailActivity target,
                                                View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvSubmitContent = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_submit_content, "field 'tvSubmitContent'", TextView.class);
        target.screenshotRecyclerView = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.screenshot_recycler_view, "field 'screenshotRecyclerView'", RecyclerView.class);
        target.llTaskSubmitFooter = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.ll_task_submit_footer, "field 'llTaskSubmitFooter'", LinearLayout.class);
        target.tvResultTaskDetail = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_result_task_detail, "field 'tvResultTaskDetail'", TextView.class);
        target.llTaskResult = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.ll_task_result, "field 'llTaskResult'", LinearLayout.class);

        View view;
        // One local serves both buttons in turn; each listener passes on the clicked view, which
        // onViewClicked switches on.
        view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.tv_un_pass_task, "method 'onViewClicked'");
        unPassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.tv_pass_task, "method 'onViewClicked'");
        passView = view;
        // The debouncing listener drops a tap that comes in before its reset is posted, so a quick
        // double tap on pass does not send the audit twice.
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
        TaskSubmitDetailActivity target = this.target;
        // Guards against a second unbind, since target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.toolbar = null;
        target.tvSubmitContent = null;
        target.screenshotRecyclerView = null;
        target.llTaskSubmitFooter = null;
        target.tvResultTaskDetail = null;
        target.llTaskResult = null;

        unPassView.setOnClickListener(null);
        unPassView = null;
        passView.setOnClickListener(null);
        passView = null;
    }
}
