/*
 * Shows a paged list of per-person attendance statistics for one part-time job and opens a
 * person's details when a row is tapped. initData reads the job id from the launching intent and
 * asks the presenter for the first page. onRefresh and onLoadMore request further pages, and the
 * presenter answers through showAttendanceStats. The isRefreshing flag, set by onRefresh, makes
 * the next answer replace the list rather than add to it.
 */
package cn.com.zallaro.shellbusiness.modular.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import cn.com.zallaro.shellbusiness.base.BaseRefreshActivity;
import cn.com.zallaro.shellbusiness.bean.attendance.AttendanceStatsBean;
import cn.com.zallaro.shellbusiness.contract.attendance.AttendanceStatsContract;
import cn.com.zallaro.shellbusiness.modular.attendance.adapter.AttendanceStatsAdapter;
import cn.com.zallaro.shellbusiness.presenter.attendance.AttendanceStatsPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.shellbusiness.R;

import java.util.List;

/**
 * 考勤统计
 */
public class AttendanceStatsActivity extends BaseRefreshActivity<AttendanceStatsBean> implements AttendanceStatsContract.View2 {

    private AttendanceStatsAdapter statsAdapter;

    private AttendanceStatsPresenter presenter;

    /**
     * 兼职ID
     */
    private String jobId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("考勤统计");
        initRecyclerView(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false), null);
        // The adapter shares the activity's list, so later changes to list appear after
        // notifyDataSetChanged.
        statsAdapter = new AttendanceStatsAdapter(context, list);
        // The empty view must be set before its tips text can be found and changed.
        statsAdapter.setEmptyView(R.layout.empty_no_sign, getBaseRecyclerView());
        TextView tvEmptyTips = (TextView) statsAdapter.getEmptyView().findViewById(R.id.tv_empty_tips);
        tvEmptyTips.setText("暂无考勤数据~");
        initAdapter(statsAdapter);
        statsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到单一人员考勤统计
                AttendanceStatsBean statsBean = list.get(position);
                if (statsBean == null) {
                    return;
                }
                // The detail screen gets the tapped row and the same job id this screen was opened
                // with.
                startActivity(new Intent(context, AttendanceDetailByUserActivity.class)
                        .putExtra("statsBean", statsBean)
                        .putExtra("parttimeId", jobId), false);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        jobId = getIntent().getStringExtra("parttimeId");
        presenter = new AttendanceStatsPresenter(this);
        presenter.loadStats(jobId, getPageIndex(), getPageSize());
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        presenter.loadStats(jobId, getPageIndex(), getPageSize());
    }

    @Override
    public void onLoadMore() {
        presenter.loadStats(jobId, getPageIndex(), getPageSize());
    }

    @Override
    public void showAttendanceStats(List<AttendanceStatsBean> statsInfo) {
        // Only a refresh clears the old rows; a load-more answer is appended to them.
        if (isRefreshing) {
            list.clear();
            isRefreshing = false;
        }
        finishRefresh();
        list.addAll(statsInfo);
        statsAdapter.notifyDataSetChanged();
        // A short page is the last one; a full page lets scrolling request the next.
        if (statsInfo.size() < getPageSize()) {
            // For example, with a page size of 10 an answer of 7 rows ends paging, while an answer
            // of 10 rows lets the next scroll ask for more.
            statsAdapter.loadMoreEnd(true);
        } else {
            statsAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onClickRightView() {
    }
}
