/*
 * initView reads the worker and job from the intent and builds the list with its empty state.
 * initData creates the presenter and loads the first page, so no load can run before the presenter
 * exists. Pull-to-refresh and load-more both go through loadDetail, which sends the base class's
 * paging values. showAttendanceData then receives each page, replaces or appends rows according to
 * isRefreshing, and tells the adapter whether more pages may follow.
 */
package cn.com.zallaro.shellbusiness.modular.attendance;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import cn.com.zallaro.shellbusiness.base.BaseRefreshActivity;
import cn.com.zallaro.shellbusiness.bean.attendance.AttendanceDataBean;
import cn.com.zallaro.shellbusiness.bean.attendance.AttendanceInfoBean;
import cn.com.zallaro.shellbusiness.bean.attendance.AttendanceStatsBean;
import cn.com.zallaro.shellbusiness.contract.attendance.AttendanceContract;
import cn.com.zallaro.shellbusiness.modular.attendance.adapter.AttendanceStatsDetailAdapter;
import cn.com.zallaro.shellbusiness.presenter.attendance.AttendancePresenter;

import com.melvelio.shellbusiness.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 考勤统计明细: one worker's sign-in and sign-out per day for one job, opened from a row of the
 * attendance statistics.
 */
public class AttendanceDetailByUserActivity extends BaseRefreshActivity<AttendanceDataBean> implements AttendanceContract.View2 {

    private AttendanceStatsDetailAdapter detailAdapter;

    private AttendancePresenter presenter;

    private AttendanceStatsBean statsBean;

    /**
     * 兼职ID
     */
    private String jobId;

    @Override
    protected void initView() {
        super.initView();
        // statsBean may be null if the extra is absent, and both the title and the userId
        // parameter allow for that.
        statsBean = (AttendanceStatsBean) getIntent().getSerializableExtra("statsBean");
        jobId = getIntent().getStringExtra("parttimeId");
        setTitle(statsBean == null ? "考勤明细" : String.format("%s的考勤", statsBean.getUserName()));
        initRecyclerView(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false), null);
        // The adapter wraps the base class's shared list, so rows appear by adding to list and
        // notifying the adapter.
        detailAdapter = new AttendanceStatsDetailAdapter(list);
        // The empty layout is inflated by this call, so the lookup of its tips text below must
        // come after it.
        detailAdapter.setEmptyView(R.layout.empty_no_sign, getBaseRecyclerView());
        TextView tvEmptyTips = (TextView) detailAdapter.getEmptyView().findViewById(R.id.tv_empty_tips);
        tvEmptyTips.setText("暂无考勤数据~");
        initAdapter(detailAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        presenter = new AttendancePresenter(this);
        loadDetail();
    }

    private void loadDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("parttimeId", jobId);
        // Without a stats row the request carries no userId, only the job id and paging.
        if (statsBean != null) {
            params.put("userId", statsBean.getUserId());
        }
        // Page index and size come from the base class, which tracks paging, and are sent as
        // decimal strings.
        params.put("pageIndex", getPageIndex() + "");
        params.put("pageSize", getPageSize() + "");
        presenter.loadAttendanceList(params);
    }

    @Override
    public void onRefresh() {
        // The flag is set before the request so that the next result replaces the list instead of
        // appending to it.
        isRefreshing = true;
        loadDetail();
    }

    @Override
    public void onLoadMore() {
        loadDetail();
    }

    @Override
    public void showAttendanceData(List<AttendanceDataBean> dataList) {
        // Only the first result after a refresh clears the list, and the flag is reset so later
        // pages append.
        if (isRefreshing) {
            list.clear();
            isRefreshing = false;
        }
        finishRefresh();
        list.addAll(dataList);
        detailAdapter.notifyDataSetChanged();
        // A short page is the last one.
        if (dataList.size() < getPageSize()) {
            // If getPageSize() is 20, a 7-row page ends paging here. A full 20-row page still
            // allows load-more, and an empty next page then ends it.
            detailAdapter.loadMoreEnd(true);
        } else {
            detailAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showAttendanceInfo(AttendanceInfoBean resultBean) {
    }

    @Override
    public void showStatusText(String text) {
    }

    @Override
    public void resetView() {
    }

    @Override
    public void showAttendanceMap(Map<String, String> resultBean) {
    }

    @Override
    public void onClickRightView() {
    }
}
