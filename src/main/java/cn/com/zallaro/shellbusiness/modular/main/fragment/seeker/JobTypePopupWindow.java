/*
 * Drop-down grid of job types, four per row, read from DatabaseManager with a 全部岗位 entry of value
 * 0 inserted at the top. selectedJobIndex starts at 0, so that entry is drawn checked until
 * another is tapped; each tap re-renders the old index, stores the new one and reports the bean.
 * Tapping the translucent bottom area dismisses and reports null. On API 24, showAsDropDown sizes
 * the popup to the space below the anchor before showing it.
 */
package cn.com.zallaro.shellbusiness.modular.main.fragment.seeker;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import cn.com.zallaro.shellbusiness.bean.job.JobDictBean;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.shellbusiness.R;

import java.util.List;

public class JobTypePopupWindow extends PopupWindow {
    /**
     * Index of the checked radio button, shared by the click handler and bindJobItem.
     */
    private int selectedJobIndex = 0;

    JobTypePopupWindow(Context context, final OnJobTypeSelectedListener listener) {
        super(context);
        setOutsideTouchable(false);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_popup_job_type, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        final View lineView = view.findViewById(R.id.bottom_popup);
        RecyclerView recyclerView = view.findViewById(R.id.popup_recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        setContentView(view);
        // -1 is the value of MATCH_PARENT, so the popup spans the full width.
        setWidth(-1);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);

        // Alpha 56 out of 255 makes the bottom area's background mostly transparent.
        lineView.getBackground().setAlpha(56);
        lineView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onJobTypeSelected(null);
            }
        });


        // add(0, ...) needs a mutable list from getJobTypes; it shifts every dictionary entry down
        // by one, so adapter positions and list indexes stay aligned for the click handler.
        final List<JobDictBean> jobDictBeans = DatabaseManager.getInstance().getJobTypes();
        JobDictBean defaultBean = new JobDictBean();
        defaultBean.setLabel("全部岗位");
        defaultBean.setValue(0);
        jobDictBeans.add(0, defaultBean);
        JobTypeAdapter jobTypeAdapter = new JobTypeAdapter(jobDictBeans);
        recyclerView.setAdapter(jobTypeAdapter);

        jobTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The old row is notified so it is rebound unchecked; the rebind runs on a later
                // layout pass, after selectedJobIndex has moved to the new position.
                adapter.notifyItemChanged(selectedJobIndex);
                JobDictBean currentJobDictBean = jobDictBeans.get(position);
                selectedJobIndex = position;
                // The popup stays open after a pick; it does not call dismiss here.
                listener.onJobTypeSelected(currentJobDictBean);
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Only on API 24 the height becomes the screen height minus the anchor's bottom edge: for
        // a 1920 px screen and an anchor ending at 300 px the popup gets 1620 px. Other versions
        // keep WRAP_CONTENT.
        if (Build.VERSION.SDK_INT == 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }


    private class JobTypeAdapter extends BaseQuickAdapter<JobDictBean, BaseViewHolder> {

        @Override
        protected void convert(BaseViewHolder helper, JobDictBean jobDictBean) {
            bindJobItem(helper, jobDictBean);
        }

        JobTypeAdapter(@Nullable List<JobDictBean> data) {
            super(R.layout.item_popup_job_type, data);
        }

        /**
         * A row is checked exactly when its adapter position equals selectedJobIndex.
         */
        protected void bindJobItem(BaseViewHolder holder, JobDictBean dictBean) {
            RadioButton radioButton = ((RadioButton) holder.getView(R.id.rbtn_job_type_label_popup));
            holder.setText(R.id.rbtn_job_type_label_popup, dictBean.getLabel());
            if (JobTypePopupWindow.this.selectedJobIndex == holder.getAdapterPosition()) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
        }


    }

    public interface OnJobTypeSelectedListener {
        void onJobTypeSelected(JobDictBean bean);
    }
}
