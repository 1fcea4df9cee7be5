/*
 * Lists the users who submitted work for one online task, filtered by exam state and paged, above
 * a header of per-state counts. The task id and name come from the launching intent. A
 * TaskSubmitListPresenter fetches pages and counts, then calls back showUserTaskList and
 * showTaskDetail. Each of the three state tabs resets paging and flags the next page to replace
 * the list. Tapping a row records its position and opens TaskSubmitDetailActivity; a later
 * TextHolder event on the main thread rewrites that row's state and reloads the counts.
 */
package cn.com.zallaro.shellbusiness.modular.job;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.bean.task.OnlineUserTaskInfoBean;
import cn.com.zallaro.shellbusiness.contract.task.OnlineUserTaskContract;
import cn.com.zallaro.shellbusiness.event.TextHolder;
import cn.com.zallaro.shellbusiness.helper.ImageHelper;
import cn.com.zallaro.shellbusiness.presenter.tasksubmit.TaskSubmitListPresenter;
import cn.com.zallaro.shellbusiness.util.ActivityStack;
import cn.com.zallaro.ytlibrary.base.BaseActivity;
import cn.com.zallaro.ytlibrary.util.ActivityHelper;
import cn.com.zallaro.ytlibrary.util.DateUtils;
import cn.com.zallaro.ytlibrary.util.NumberUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.shellbusiness.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 线上任务提交列表界面
 */

public class OnlineTaskSubmitListActivity extends BaseActivity implements OnlineUserTaskContract.View2 {

    @BindView(R.id.header_fl)
    FrameLayout headerFl;
    @BindView(R.id.rl_header)
    RelativeLayout headerLayout;
    @BindView(cn.com.zallaro.ytlibrary.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_total_submit_num)
    TextView totalSubmitNumView;
    @BindView(R.id.tv_remain_num)
    TextView remainNum;
    @BindView(R.id.tv_wait_check_num)
    TextView tvWaitCheckNum;
    @BindView(R.id.tv_pass_num)
    TextView tvPassNum;
    @BindView(R.id.tv_unpass_num)
    TextView tvUnpassNum;
    @BindView(R.id.ll_task_num)
    LinearLayout llTaskNum;
    @BindView(R.id.task_num_recycler_view)
    RecyclerView taskNumRecyclerView;


    /**
     * Both come from the intent extras "onlineTaskId" and "taskName"; taskId keys every presenter
     * request.
     */
    private String taskId;
    private String taskName;
    private TaskSubmitListPresenter presenter;
    private List<OnlineUserTaskInfoBean> submitList = new ArrayList<>();
    private SubmitUserAdapter adapter;
    /**
     * Paging state: pageNum is 1-based and grows by one per load-more request; pageSize 20 is both
     * the request size and the threshold for spotting the last page.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Current filter sent with every list request; it starts at 1, the waiting-for-review tab, and
     * only onViewClicked changes it.
     */
    private int examState = 1;
    /**
     * Set by a tab click so the next showUserTaskList empties submitList before appending, instead
     * of adding rows to the previous filter's rows.
     */
    private boolean needRefresh = false;
    /**
     * Row last tapped; onRefreshSubmitItem updates this index, so it must still point at the same
     * row when the detail screen reports back.
     */
    private int clickedPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taskId = getIntent().getStringExtra("onlineTaskId");
        taskName = getIntent().getStringExtra("taskName");
        // From API 23 on, the decor view lets content be laid out under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Binding must run before adjustHeader and initViews, which use headerLayout, tvTitle and
        // the recycler view.
        ButterKnife.bind(this);
        ActivityStack.getInstance().pushActivity(this);
        ActivityHelper.adjustHeader(this, 0, headerLayout);
        initViews();
        // loadData creates the presenter that the load-more listener and tab clicks call, and
        // requests page 1 of state 1 plus the counts.
        loadData();
        // Pairs with the unregister in onDestroy; while registered, TextHolder events reach
        // onRefreshSubmitItem.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online_task_submit_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void initViews(){
        tvTitle.setText(taskName);
        taskNumRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter wraps submitList itself, so rows change by editing that list and notifying
        // the adapter.
        adapter = new SubmitUserAdapter(submitList);
        taskNumRecyclerView.setAdapter(adapter);
        // Shown while the list is empty; its icon and text are replaced right after.
        adapter.setEmptyView(R.layout.empty_base_layout, taskNumRecyclerView);
        ImageView emptyIcon = (ImageView) adapter.getEmptyView().findViewById(R.id.iv_empty_icon);
        TextView tvEmptyText = (TextView) adapter.getEmptyView().findViewById(R.id.tv_empty_text);
        tvEmptyText.setText("暂无用户提交审核记录");
        emptyIcon.setImageResource(R.mipmap.ic_empty_no_job);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Saved before the null check so a later TextHolder event targets this row.
                clickedPosition = position;
                OnlineUserTaskInfoBean userTaskInfoBean = submitList.get(position);
                if (null == userTaskInfoBean){
                    return;
                }
                // The detail screen receives this row's exam state, submit id and user name as
                // extras.
                startActivity(
                        new Intent(context, TaskSubmitDetailActivity.class)
                                .putExtra("examState", userTaskInfoBean.getExamState())
                                .putExtra("submitId", userTaskInfoBean.getSubmitId())
                                .putExtra("userName", userTaskInfoBean.getUserName()),
                        false);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A list shorter than pageNum × pageSize means the last page came back short, so
                // nothing is requested: with pageSize 20 on page 1, 15 rows stop here, while 20
                // rows move on to page 2.
                if (submitList.size() < (pageNum * pageSize)) {
                    return;
                }
                pageNum ++;
                presenter.loadSubmitList(taskId, examState, pageNum, pageSize);
            }
        }, taskNumRecyclerView);
    }

    protected void loadData() {
        presenter = new TaskSubmitListPresenter(this);
        presenter.loadSubmitList(taskId, examState, pageNum, pageSize);
        presenter.loadTaskStats(taskId);
    }

    @Override
    public void showUserTaskList(List<OnlineUserTaskInfoBean> items) {
        // Called first so the load-more footer stops even when items is null and the method
        // returns early.
        adapter.loadMoreComplete();
        if (items == null) return;
        // After a tab switch the old rows are dropped and the same list instance is handed back to
        // the adapter before the new page is appended.
        if (needRefresh) {
            submitList.clear();
            needRefresh = false;
            adapter.setNewData(submitList);
        }
        submitList.addAll(items);
        adapter.notifyDataSetChanged();
        // A page shorter than pageSize is taken as the last one, so load-more is ended for this
        // filter; 7 rows against pageSize 20 ends paging.
        if (items.size() < pageSize) {
            adapter.loadMoreComplete();
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void showTaskDetail(String waitNum, String passNum, String unpassNum, String remainNum, String totalNum) {
        tvWaitCheckNum.setText(waitNum);
        tvUnpassNum.setText(unpassNum);
        tvPassNum.setText(passNum);
        // Only the remaining count gets a label around it, so "3" is shown as 剩余3次.
        this.remainNum.setText(String.format("剩余%s次", remainNum));
        this.totalSubmitNumView.setText(totalNum);
    }

    @OnClick(cn.com.zallaro.ytlibrary.R.id.iv_back)
    public void onBackViewClicked() {
        finishAnim();
    }


    @OnClick({R.id.ll_has_pass, R.id.ll_un_pass, R.id.ll_wait_check})
    public void onViewClicked(View view) {
        // Any tab click restarts at page 1 and marks the list for replacement, even when the
        // already selected tab is clicked again.
        pageNum = 1;
        needRefresh = true;
        // 1：待审核，2：合格，3：不合格
        switch (view.getId()) {
            case R.id.ll_wait_check:
                examState = 1;
                // The chosen state's count is coloured #11C185 and the other two #333333.
                tvWaitCheckNum.setTextColor(Color.parseColor("#11C185"));
                tvPassNum.setTextColor(Color.parseColor("#333333"));
                tvUnpassNum.setTextColor(Color.parseColor("#333333"));
                break;
            case R.id.ll_has_pass:
                examState = 2;
                tvWaitCheckNum.setTextColor(Color.parseColor("#333333"));
                tvPassNum.setTextColor(Color.parseColor("#11C185"));
                tvUnpassNum.setTextColor(Color.parseColor("#333333"));
                break;
            case R.id.ll_un_pass:
                examState = 3;
                tvWaitCheckNum.setTextColor(Color.parseColor("#333333"));
                tvPassNum.setTextColor(Color.parseColor("#333333"));
                tvUnpassNum.setTextColor(Color.parseColor("#11C185"));
                break;
            default:
                break;
        }
        // An id not matched above leaves examState as it was, but the list is still reloaded from
        // page 1.
        presenter.loadSubmitList(taskId, examState, pageNum, pageSize);
    }


    /**
     * Binds each submission to item_online_task_user_list; convert only delegates to bindItem.
     */
    private class SubmitUserAdapter extends BaseQuickAdapter<OnlineUserTaskInfoBean, BaseViewHolder> {

        SubmitUserAdapter(@Nullable List<OnlineUserTaskInfoBean> data) {
            super(R.layout.item_online_task_user_list, data);
        }
        @Override
        protected void convert(BaseViewHolder holder, OnlineUserTaskInfoBean bean) {
            bindItem(holder, bean);
        }

        protected void bindItem(BaseViewHolder holder, OnlineUserTaskInfoBean bean){
            ImageView userLogo = holder.getView(R.id.iv_task_user_logo);
            // The user photo loads into the avatar with temp_txf100_1 as placeholder, and the
            // submit time is shown relative to now through formatTimeAgo.
            ImageHelper.loadImageAt(context, bean.getUserPhoto(), R.mipmap.temp_txf100_1, userLogo);
            holder.setText(R.id.tv_task_user_name, bean.getUserName())
                    .setText(R.id.tv_task_user_submit_time, DateUtils.formatTimeAgo(bean.getSubmitTimeMills()));
            TextView taskState = holder.getView(R.id.tv_task_state);
            // Label and colour follow the parsed exam state: 1 and 2 in grey #B3B3B3, 0 in
            // #FB6245; any other value sets neither, so a recycled view keeps what it showed
            // before.
            switch (NumberUtils.parseInt(bean.getExamState())){
                case 1:
                    taskState.setText("合格");
                    taskState.setTextColor(Color.parseColor("#B3B3B3"));
                    break;
                case 2:
                    taskState.setText("不合格");
                    taskState.setTextColor(Color.parseColor("#B3B3B3"));
                    break;
                case 0:
                    taskState.setTextColor(Color.parseColor("#FB6245"));
                    taskState.setText("待验证");
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * The event's text becomes the exam state of the row at clickedPosition, and only that row is
     * redrawn; the header counts are fetched again because one submission changed state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshSubmitItem(TextHolder textHolder) {
        // 刷新列表中的条目
        submitList.get(clickedPosition).setExamState(textHolder.getText());
        adapter.notifyItemChanged(clickedPosition);
        // 刷新界面数字显示
        presenter.loadTaskStats(taskId);
    }

}
