/*
 * Shows a paged list of one company's offline part-time jobs whose states fall in the filter
 * taskState (3, 4, 5 and 9 by default), with a horizontal header of filter chips above it. Each
 * reload clears the list and asks JobManagePresenter for page 1; the JobContract.View2 callbacks
 * (showJobList, updateJobList, deleteJob, totalPage) then change jobBeanList and notify
 * waitAdapter. A row button picks an action from its view id and the job's state, and some actions
 * first pass through one shared confirm dialog. The chosen row is kept in currentJobBean and the
 * dialog action in operType, and the confirm handler and later presenter callbacks read them.
 * EventBus events can prepend a job, switch the filter or refresh the empty view, and they can
 * arrive between onCreate and onDestroy.
 */
package cn.com.zallaro.shellbusiness.modular.main.fragment.job.offline;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zallaro.shellbusiness.base.BaseNoticeDialog;
import cn.com.zallaro.shellbusiness.base.BaseRefreshFragment;
import cn.com.zallaro.shellbusiness.base.DialogConfirmClickListener;
import cn.com.zallaro.shellbusiness.bean.company.CompanyInfoBean;
import cn.com.zallaro.shellbusiness.bean.job.JobBean;
import cn.com.zallaro.shellbusiness.helper.AnalyticsHelper;
import cn.com.zallaro.shellbusiness.contract.company.JobContract;
import cn.com.zallaro.shellbusiness.event.LabelFlag;
import cn.com.zallaro.shellbusiness.event.OptionalFlag;
import cn.com.zallaro.shellbusiness.modular.attendance.AttendanceManagerActivity;
import cn.com.zallaro.shellbusiness.modular.company.CompanyAuthenActivity;
import cn.com.zallaro.shellbusiness.modular.h5.H5UrlManager;
import cn.com.zallaro.shellbusiness.modular.job.ReleaseJobActivity;
import cn.com.zallaro.shellbusiness.modular.main.adapter.OnlineSortAdapter;
import cn.com.zallaro.shellbusiness.modular.main.fragment.job.offline.adapter.OfflineFinishedAdapter;
import cn.com.zallaro.shellbusiness.modular.payroll.PayRollActivity;
import cn.com.zallaro.shellbusiness.presenter.company.JobManagePresenter;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.ytlibrary.util.ViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.shellbusiness.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 兼职管理
 */

public class FinishedFragment extends BaseRefreshFragment implements View.OnClickListener, JobContract.View2 {

    private OfflineFinishedAdapter waitAdapter;
    /**
     * Shared by the row click handlers, the presenter callbacks and the EventBus handlers, which
     * change it and then call waitAdapter.notifyDataSetChanged().
     */
    private List<JobBean> jobBeanList = new ArrayList<>();
    private JobManagePresenter jobPresenter;
    private BaseNoticeDialog noticeDialog;
    /**
     * Which confirm action is pending: showNoticeDialog sets it before showing the dialog, and
     * onConfirmClick reads it to decide what to do.
     */
    private int operType;
    private static final int OPER_TYPE_EDIT_AGAIN = 0;
    private static final int OPER_TYPE_EDIT = 1;
    private static final int OPER_TYPE_DELETE = 2;
    private static final int OPER_TYPE_REFUSE = 3;
    private static final int OPER_TYPE_ATTENDENCE_RECORD = 4;
    private static final int OPER_TYPE_BALANCE = 5;

    /**
     * Row chosen by the last button click; updateJobList and deleteJob act on it and then set it
     * to null.
     */
    private JobBean currentJobBean;
    /**
     * Holds the total page count passed to totalPage.
     */
    private int page;
    private View sortView;
    private RecyclerView sortRecyclerView;
    private String taskState = "3|4|5|9"; //查询状态：3审核拒绝，4已取消，5兼职结束，9管理员下架
    private OnlineSortAdapter sortAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before initView runs, because the first load and every later load go through it.
        jobPresenter = new JobManagePresenter(this, getActivity());
        // Registered here and removed only in onDestroy, so events still reach the fragment while
        // its view is destroyed and rebuilt.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initView(final View rootView) {
        super.initView(rootView);
        // Handed jobBeanList; the list is always changed in this fragment and then followed by
        // notifyDataSetChanged.
        waitAdapter = new OfflineFinishedAdapter(getActivity(), jobBeanList);
        initRecycleView(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false), new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 10 dp gap under each row only when there is data, so the empty view gets
                // no extra bottom space.
                if (waitAdapter.getData().size() != 0)
                    outRect.bottom = ViewUtils.dpToPx(getActivity(), 10);

            }
        }, waitAdapter);
        // Hides the load-more footer when the first page does not fill the screen.
        waitAdapter.disableLoadMoreIfNotFullPage();
        waitAdapter.setEmptyView(R.layout.empty_job_manager, getRecyclerView());
        waitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps while a refresh is running or the list is empty, so position is
                // never read from a list that doLoadData may have just cleared.
                if (jobBeanList == null || jobBeanList.size() == 0
                        || isRefreshing) return;
                JobBean jobBean = jobBeanList.get(position);
                // Rejected (3) and admin-removed (9) jobs open the info page given by openXjInfo;
                // every other state opens the normal job detail page.
                if (jobBean.getState() == 9 || jobBean.getState() == 3) {
                    H5UrlManager.getInstance().openXjInfo(getActivity(), jobBean.getParttimeId(), jobBean.getName());
                } else {
                    H5UrlManager.getInstance().openJobDetail(getActivity(), jobBean.getParttimeId(), jobBean.getName());
                }
            }
        });
        waitAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (jobBeanList == null || jobBeanList.size() == 0
                        || isRefreshing) return;
                // Stored in the field, not a local, because the confirm dialog and the presenter
                // callbacks read it after this handler returns.
                currentJobBean = jobBeanList.get(position);
                int state = currentJobBean.getState();
                switch (view.getId()) {
                    // The first button always asks to confirm a delete, whatever the state.
                    case R.id.tv_item_finish_btn1:
                        showNoticeDialog(OPER_TYPE_DELETE);
                        break;
                    // Cancelled (4) asks to republish, finished (5) asks to publish again, and
                    // rejected (3) or any other state opens the info page; only state 3 also
                    // records the analytics event.
                    case R.id.tv_item_finish_btn2:
                        if (state == 4) {
                            showNoticeDialog(OPER_TYPE_EDIT);
                        } else if (state == 5) {
                            showNoticeDialog(OPER_TYPE_EDIT_AGAIN);
                        } else if (state == 3) {
                            AnalyticsHelper.recordEvent(getActivity(), "click_refusal_reason", "点击拒绝原因");
                            H5UrlManager.getInstance().openXjInfo(getActivity(), currentJobBean.getParttimeId(), currentJobBean.getName());
                        } else {
                            H5UrlManager.getInstance().openXjInfo(getActivity(), currentJobBean.getParttimeId(), currentJobBean.getName());
                        }
                        break;
                    // For a rejected job (3) this button asks to republish; for any other state it
                    // opens attendance records for the job's parttimeId.
                    case R.id.tv_item_finish_btn3:
                        if (state == 3) {
                            showNoticeDialog(OPER_TYPE_EDIT);
                        } else {
                            AnalyticsHelper.recordEvent(getActivity(), "click_attendance_record", "点击考勤记录");
                            startActivity(new Intent(getActivity(), AttendanceManagerActivity.class)
                                    .putExtra("parttimeId", currentJobBean.getParttimeId()), false);
                        }
                        break;
                    // Passes pay per unit, company picture, name and id so the payroll screen can
                    // show the job without loading it again.
                    case R.id.tv_item_finish_btn4:
                        AnalyticsHelper.recordEvent(getActivity(), "click_wage_settlemet", "点击薪资结算");
                        startActivity(new Intent(getActivity(), PayRollActivity.class)
                                .putExtra("payUnitMoney", currentJobBean.getMoney())
                                .putExtra("jobIconUrl", currentJobBean.getCompanyPic())
                                .putExtra("jobName", currentJobBean.getName())
                                .putExtra("parttimeId", currentJobBean.getParttimeId()), false);
                        break;
                }
            }
        });

        // One dialog is reused for every action; showNoticeDialog replaces its title and message
        // each time.
        noticeDialog = new BaseNoticeDialog(getActivity());
        noticeDialog.setConfirmClickListener(new DialogConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                // Closed before acting, so the dialog is gone when a new activity opens or the
                // delete request starts.
                noticeDialog.dismiss();
                switch (operType) {
                    case OPER_TYPE_DELETE:
                        AnalyticsHelper.recordEvent(getActivity(), "click_delete_offline_job", "点击删除");
                        // The row stays in the list until deleteJob is called back; currentJobBean
                        // must not change in between.
                        jobPresenter.deleteJob2(currentJobBean.getParttimeId());
                        break;
                    case OPER_TYPE_EDIT:
                        AnalyticsHelper.recordEvent(getActivity(), "click_republish_offline_job", "点击重新发布");
                        // type carries the job's current state (4 when cancelled, 3 when
                        // rejected), so the release screen can tell a republish from a fresh job.
                        startActivity(new Intent(getActivity(), ReleaseJobActivity.class)
                                .putExtra("type", currentJobBean.getState())
                                .putExtra("parttimeId", currentJobBean.getParttimeId()), false);
                        break;
                    case OPER_TYPE_EDIT_AGAIN:
                        AnalyticsHelper.recordEvent(getActivity(), "click_publish_again", "点击再次发布");
                        startActivity(new Intent(getActivity(), ReleaseJobActivity.class)
                                .putExtra("type", currentJobBean.getState())
                                .putExtra("parttimeId", currentJobBean.getParttimeId()), false);
                        break;
                }

            }

            @Override
            public void onCancelClick() {

            }
        });

        // Inflated with no parent and added later as the list's header.
        sortView = LayoutInflater.from(getActivity()).inflate(R.layout.header_online_sort, null);
        sortRecyclerView = (RecyclerView) sortView.findViewById(R.id.recycler_view_sort_off_header);
        List<String> sorts = new ArrayList<>();
        sorts.add("全部");
        sorts.add("已取消");
        sorts.add("兼职结束");
        sorts.add("审核拒绝");
        sorts.add("管理员下架");
        sortAdapter = new OnlineSortAdapter(sorts);
        sortRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        sortRecyclerView.setAdapter(sortAdapter);

        // The first chip gets 15 dp on its left and the others 10 dp, so the row lines up with the
        // page margin; the right inset of 4 is in raw pixels, not dp.
        sortRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                if (childAdapterPosition == 0)
                    outRect.left = ViewUtils.dpToPx(getActivity(), 15);
                else
                    outRect.left = ViewUtils.dpToPx(getActivity(), 10);
                outRect.right = 4;
            }
        });

        // Added before onChangeEmptyView, which shows or hides this header view according to the
        // company's verification status.
        addHeaderView(sortView);
        onChangeEmptyView();

        sortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the chip and scrolls to it, so a chip tapped near the edge comes fully
                // into view.
                sortAdapter.setSelectedPosition(position);
                sortRecyclerView.scrollToPosition(position);
                // Chip order matches the labels above: 0 all, 1 cancelled (4), 2 finished (5), 3
                // rejected (3), 4 admin-removed (9).
                switch (position) {
                    case 0:
                        taskState = "3|4|5|9";
                        break;
                    case 1:
                        taskState = "4";
                        break;
                    case 2:
                        taskState = "5";
                        break;
                    case 3:
                        taskState = "3";
                        break;
                    case 4:
                        taskState = "9";
                        break;
                }
                // A chip change shows the loading indicator; a pull refresh and a push event call
                // onRefresh instead and do not.
                showLoading();
                doLoadData();
            }
        });
    }

    /**
     * Sets operType before showing, so onConfirmClick knows which action was confirmed. Only
     * DELETE, EDIT and EDIT_AGAIN set a title and message; any other type shows whatever text the
     * dialog last had.
     */
    private void showNoticeDialog(int type) {
        this.operType = type;
        switch (type) {
            case OPER_TYPE_DELETE:
                noticeDialog.setDialogTitle("删除");
                noticeDialog.setMessageText("确定要删除吗?");
                break;
            case OPER_TYPE_EDIT:
                noticeDialog.setDialogTitle("重新发布");
                noticeDialog.setMessageText("确定要重新发布吗?");
                break;
            case OPER_TYPE_EDIT_AGAIN:
                noticeDialog.setDialogTitle("再次发布");
                noticeDialog.setMessageText("确定要再次发布吗?");
                break;


        }
        noticeDialog.show();
    }

    public void loginError() {

    }

    @Override
    public void onRefresh() {
        // Puts the job empty layout back in case a failed request swapped in the retry view, and
        // only then fills it in with onChangeEmptyView.
        waitAdapter.setEmptyView(R.layout.empty_job_manager, getRecyclerView());
        onChangeEmptyView();
        doLoadData();
    }

    private void doLoadData() {
        jobBeanList.clear();
        waitAdapter.notifyDataSetChanged();
        // Every reload (chip, push, refresh) starts again from the first page.
        setPageIndex(1);
        // The list is cleared and the adapter notified at once; new rows are shown when
        // showJobList arrives.
        // The request itself runs 50 ms later on the Handler of the thread that called this.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // taskState is read when the runnable runs, not when doLoadData is called.
                // URLEncoder turns each | into %7C, so the default "3|4|5|9" is sent as
                // "3%7C4%7C5%7C9".
                jobPresenter.loadJobList(URLEncoder.encode(taskState), getPageIndex(), getPageSize());
            }
        }, 50);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page at getPageIndex() as it stands, with the same encoded filter as the
        // first page.
        jobPresenter.loadJobList(URLEncoder.encode(taskState), getPageIndex(), getPageSize());
    }

    @Override
    public void fetchData() {
        super.fetchData();
        onChangeEmptyView();
    }

    /**
     * Unlike doLoadData, requests page 1 at once, with no delay and no adapter notify before the
     * reply arrives.
     */
    @Override
    public void firstRequestData() {
        jobBeanList.clear();
        setPageIndex(1);
        jobPresenter.loadJobList(URLEncoder.encode(taskState), getPageIndex(), getPageSize());
    }

    @Override
    public void showJobList(List<JobBean> jobBeans) {
        // Marks the view as having received data, then hides the loading indicator and ends the
        // pull refresh before the rows are handled.
        isViewInitiated = true;
        dismiss();
        refreshComplete();
        if (jobBeans != null) {
            // During a pull refresh the old rows are dropped only now, so a refresh replaces the
            // list instead of adding to it.
            if (isRefreshing) {
                jobBeanList.clear();
                isRefreshing = false;
            }
            jobBeanList.addAll(jobBeans);
            refreshComplete();
            waitAdapter.loadMoreComplete();
            // A short page ends paging: if the page size were 10, a reply of 7 rows would call
            // loadMoreEnd and stop further onLoadMore calls.
            if (jobBeans.size() == 0 || jobBeans.size() < getPageSize()) {
                waitAdapter.loadMoreEnd();
            }

        }
        // Runs even for a null reply, so the list stays as it was but the indicators above are
        // still cleared.
        waitAdapter.notifyDataSetChanged();
    }


    @Override
    public void updateJobList(int state) {
        // Relies on currentJobBean still being the row from the last child click. For states 4 and
        // 5 the row leaves this list and the bean is passed to EventBus.getDefault().post. Any other state
        // only updates the row in place.
        currentJobBean.setState(state);
        if (state == 4 || state == 5) {
            jobBeanList.remove(currentJobBean);
            EventBus.getDefault().post(currentJobBean);
            currentJobBean = null;
        }
        waitAdapter.notifyDataSetChanged();
    }

    @Override
    public void totalPage(int totalPage) {
        page = totalPage;
    }

    @Override
    public void showNetWorkErrorView() {
        super.showNetWorkErrorView();

    }

    @Override
    public void deleteJob() {
        // Relies on currentJobBean still being the row whose delete was confirmed.
        jobBeanList.remove(currentJobBean);
        currentJobBean = null;
        waitAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOffDown(JobBean bean) {
        // Any JobBean posted on the default bus is put at the top of the list, including the bean
        // that updateJobList here posts, since this fragment is registered for that type.
        jobBeanList.add(0, bean);
        waitAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticePushEvent(LabelFlag labelFlag) {
        // push_018 switches to the admin-removed chip (state 9) and push_006 to the rejected chip
        // (state 3); any other label is ignored.
        switch (labelFlag.getLabel()) {
            case "push_018":
                sortRecyclerView.scrollToPosition(4);
                sortAdapter.setSelectedPosition(4);
                taskState = "9";
                onRefresh();
                break;
            case "push_006":
                sortRecyclerView.scrollToPosition(3);
                sortAdapter.setSelectedPosition(3);
                taskState = "3";
                onRefresh();
                break;
        }
    }

    @Override
    public void onClick(View v) {//点击去认证
        // Only btn_auth in the empty view is given this listener, so every click opens
        // verification, whether the button reads "go verify" (tag 0) or "verify again" (tag 3).
        startActivity(new Intent(getActivity(), CompanyAuthenActivity.class), false);
    }

    //设置空布局
    public void onChangeEmptyView() {
        // All three views are looked up in the adapter's current empty view, so this must run
        // after setEmptyView.
        ImageView ivEmptyJob = (ImageView) waitAdapter.getEmptyView().findViewById(R.id.iv_empty_job);
        TextView tvEmptyTip = (TextView) waitAdapter.getEmptyView().findViewById(R.id.tv_empty_job_tip);
        AppCompatButton btnAuth = (AppCompatButton) waitAdapter.getEmptyView().findViewById(R.id.btn_auth);
        // After a failed request the empty view is the network retry view, which has none of
        // these views; it stays until a reload puts the job empty view back.
        if (btnAuth == null) {
            return;
        }
        // Set again on each call, because a reload can bring in a new copy of the empty layout.
        btnAuth.setOnClickListener(this);
        // Reads the stored company info; when none is stored, the page is shown as if the company
        // were not verified.
        CompanyInfoBean companyInfoBean = DatabaseManager.getInstance().loadCompanyInfo(getActivity());
        if (companyInfoBean != null) {
            switch (companyInfoBean.getIdentityStatus()) {//认证：0：未认证 1：处理中 2：已认证 3：认证失败
                case 0://未认证
                    sortView.setVisibility(View.GONE);
                    ivEmptyJob.setImageResource(R.mipmap.default_rz);
                    tvEmptyTip.setText("还未认证，无法发布职位");
                    btnAuth.setText("去认证");
                    btnAuth.setTag(0);
                    btnAuth.setVisibility(View.VISIBLE);
                    break;
                case 1://处理中
                    sortView.setVisibility(View.GONE);
                    ivEmptyJob.setImageResource(R.mipmap.default_rz);
                    tvEmptyTip.setText("处理中，请稍后发布");
                    btnAuth.setVisibility(View.GONE);
                    break;
                case 2://已认证
                    // Only a verified company (status 2) sees the filter chips; every other status
                    // hides the header and shows the reason no job can be published. A status
                    // outside 0 to 3 leaves the views as they were.
                    sortView.setVisibility(View.VISIBLE);
                    ivEmptyJob.setImageResource(R.mipmap.ic_empty_no_job);
                    tvEmptyTip.setText("暂无相关兼职信息");
                    btnAuth.setVisibility(View.GONE);
                    break;
                case 3://认证失败
                    sortView.setVisibility(View.GONE);
                    ivEmptyJob.setImageResource(R.mipmap.default_rz);
                    tvEmptyTip.setText("认证失败，无法发布职位");
                    btnAuth.setText("重新认证");
                    btnAuth.setTag(3);
                    btnAuth.setVisibility(View.VISIBLE);
                    break;
            }

        } else {
            // Same as status 0: the header is hidden and the button tagged 0 asks the user to
            // verify.
            sortView.setVisibility(View.GONE);
            ivEmptyJob.setImageResource(R.mipmap.default_rz);
            tvEmptyTip.setText("还未认证，无法发布职位");
            btnAuth.setText("去认证");
            btnAuth.setTag(0);
            btnAuth.setVisibility(View.VISIBLE);

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCompanyInfo(OptionalFlag flag) {//刷新公司信息
        // Company info changed somewhere else, so the empty-view texts and the header's visibility
        // are worked out again from the stored status.
        onChangeEmptyView();
    }


}
