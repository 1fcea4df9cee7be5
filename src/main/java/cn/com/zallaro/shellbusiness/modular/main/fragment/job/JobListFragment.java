/*
 * Shows a paged, refreshable list of jobs, filtered by a state string passed in the fragment
 * arguments, and lets the user act on a row. fetchData creates the JobManagePresenter and makes
 * the first load when the fragment first becomes visible; refresh and load-more reuse that
 * presenter. Results come back through the JobContract.View2 callbacks, which edit jobList and
 * redraw the adapter. A row button stores its row in currentJobBean and opens a confirmation
 * dialog. Confirming asks the presenter to change that job's state or delete it, and updateJobList
 * or deleteJob then updates or removes the same row.
 */
package cn.com.zallaro.shellbusiness.modular.main.fragment.job;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.zallaro.shellbusiness.base.BaseNoticeDialog;
import cn.com.zallaro.shellbusiness.base.BaseRefreshFragment;
import cn.com.zallaro.shellbusiness.base.DialogConfirmClickListener;
import cn.com.zallaro.shellbusiness.bean.job.JobBean;
import cn.com.zallaro.shellbusiness.contract.company.JobContract;
import cn.com.zallaro.shellbusiness.event.TitleFlag;
import cn.com.zallaro.shellbusiness.event.Sentinel;
import cn.com.zallaro.shellbusiness.modular.h5.H5UrlManager;
import cn.com.zallaro.shellbusiness.modular.job.ReleaseJobActivity;
import cn.com.zallaro.shellbusiness.modular.main.adapter.JobAdapter;
import cn.com.zallaro.shellbusiness.presenter.company.JobManagePresenter;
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
 * 兼职列表展示
 */
@Deprecated
public class JobListFragment extends BaseRefreshFragment implements JobContract.View2 {

    /**
     * Total page count, as reported through totalPage.
     */
    private int page;
    public static final String JOB_STATE = "JOB_STATE";
    /**
     * Job state filter read from the arguments in onCreate. It is URL-encoded on every load
     * request.
     */
    private String state;
    /**
     * Row chosen by the last button tap. The dialog's confirm handler and the presenter callbacks
     * all act on it, and it is set back to null once that row is removed.
     */
    private JobBean currentJobBean;
    private JobAdapter jobAdapter;
    /**
     * Backing list shared with the adapter. Every change here is followed by a
     * notifyDataSetChanged call.
     */
    private List<JobBean> jobList = new ArrayList<>();
    private BaseNoticeDialog noticeDialog;
    private JobManagePresenter jobPresenter;

    /**
     * Puts state into the arguments Bundle, so onCreate can read it again when Android re-creates
     * the fragment.
     */
    public static JobListFragment getInstance(String state) {
        JobListFragment jobManagePageList = new JobListFragment();
        Bundle arguments = new Bundle();
        arguments.putString(JOB_STATE, state);
        jobManagePageList.setArguments(arguments);
        return jobManagePageList;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Precondition: the fragment must be created through getInstance, otherwise getArguments
        // returns null and this line throws.
        state = arguments.getString(JOB_STATE);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Adds a 10 dp bottom gap under items only while the adapter holds data, so the empty view
        // gets no spacing.
        initRecycleView(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false), new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if(jobAdapter.getData().size() != 0){
                    outRect.bottom = ViewUtils.dpToPx(getActivity(), 10.0F);
                }
            }
        }, null);

        jobAdapter = new JobAdapter(getActivity(), jobList);
        initAdapter(jobAdapter, null);
        jobAdapter.disableLoadMoreIfNotFullPage();
        jobAdapter.setEmptyView(R.layout.empty_job_manager, getRecyclerView());

        jobAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // With no rows, the tap only redraws the adapter and is otherwise ignored.
                if(jobList.size() ==0 ){
                    jobAdapter.notifyDataSetChanged();
                    return;
                }
                // Taps are ignored while a refresh is running, because the rows on screen may no
                // longer match jobList.
                if (isRefreshing){
                    return;
                }
                // The row is stored before the dialog opens, because the confirm callback runs
                // later and reads currentJobBean.
                currentJobBean = jobList.get(position);
                // View ids map to dialog types: publish 1, cancel 2, stop 3, sign up 4, delete 5.
                switch (view.getId()) {
                    case R.id.tv_item_job_cancel:
                        showNoticeDialog(2);
                        break;
                    case R.id.tv_item_job_delete:
                        showNoticeDialog(5);
                        break;
                    case R.id.tv_item_job_publish:
                        showNoticeDialog(1);
                        break;
                    case R.id.tv_item_job_sign_up:
                        showNoticeDialog(4);
                        break;
                    case R.id.tv_item_job_stop:
                        showNoticeDialog(3);
                        break;
                }
            }
        });

        jobAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                if (jobList == null || jobList.size() == 0){
                    return;
                }
                if (isRefreshing){
                    return;
                }
                JobBean jobBean = jobList.get(position);
                if (jobBean != null) {
                    // Rows whose state is 3 open through openXjInfo; all other states open through
                    // openJobDetail.
                    if(jobBean.getState()==3){
                        H5UrlManager.getInstance().openXjInfo(getActivity(), jobBean.getParttimeId(), jobBean.getName());
                    }else{
                        H5UrlManager.getInstance().openJobDetail(getActivity(), jobBean.getParttimeId(), jobBean.getName());
                    }
                }
            }
        });
    }

    /**
     * 显示操作对话框
     *
     * @param operType 1.重新发布 2.取消发布 3.结束兼职 4.结束报名 5.删除兼职
     */
    private void showNoticeDialog(final int operType) {
        // A new dialog replaces the field on each call. Any operType outside 1 to 5 shows it with
        // no title or message.
        noticeDialog = new BaseNoticeDialog(getActivity());
        String dialogTitle, dialogContent;
        switch (operType) {
            case 1:
                dialogTitle = "重新发布";
                dialogContent = "确定要重新发布吗?";
                noticeDialog.setDialogTitle(dialogTitle);
                noticeDialog.setMessageText(dialogContent);
                break;
            case 2:
                dialogTitle = "取消发布";
                dialogContent = "确定要取消发布吗?";
                noticeDialog.setDialogTitle(dialogTitle);
                noticeDialog.setMessageText(dialogContent);
                break;
            case 3:
                dialogTitle = "结束兼职";
                dialogContent = "确定要结束兼职吗?";
                noticeDialog.setDialogTitle(dialogTitle);
                noticeDialog.setMessageText(dialogContent);
                break;
            case 4:
                dialogTitle = "结束报名";
                dialogContent = "确定要结束报名吗?";
                noticeDialog.setDialogTitle(dialogTitle);
                noticeDialog.setMessageText(dialogContent);
                break;
            case 5:
                dialogTitle = "删除兼职";
                dialogContent = "是否确定删除？";
                noticeDialog.setDialogTitle(dialogTitle);
                noticeDialog.setMessageText(dialogContent);
                break;
        }

        noticeDialog.setConfirmClickListener(new DialogConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                noticeDialog.dismiss();
                // Example: confirming type 3 sends state 5 to the presenter for the stored row.
                // Types 2 and 4 send states 4 and 6, type 5 deletes the job, and type 1 opens
                // ReleaseJobActivity with the row's parttimeId.
                switch (operType) {
                    case 1:
                        startActivity(new Intent(getActivity(), ReleaseJobActivity.class).putExtra("parttimeId", currentJobBean.getParttimeId()), false);
                        break;
                    case 2:
                        jobPresenter.updateJobState2(currentJobBean.getParttimeId(), 4);
                        break;
                    case 3:
                        jobPresenter.updateJobState2(currentJobBean.getParttimeId(), 5);
                        break;
                    case 4:
                        jobPresenter.updateJobState2(currentJobBean.getParttimeId(), 6);
                        break;
                    case 5:
                        jobPresenter.deleteJob2(currentJobBean.getParttimeId());
                        break;
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
        noticeDialog.show();
    }


    @Override
    public void firstRequestData() {
        jobList.clear();
        // The load runs only once isDataInitiated is set. Before that, jobPresenter may not exist
        // yet, and fetchData makes the first request instead.
        setPageIndex(1);
        if (isDataInitiated) {
            jobPresenter.loadJobList(URLEncoder.encode(state), getPageIndex(), getPageSize());
        }
    }

    /**
     * fragment可见时请求兼职数据
     */
    @Override
    public void fetchData() {
        super.fetchData();
        // Runs only on first visibility: it creates the presenter and loads the current page, with
        // a loading indicator shown.
        if (!isDataInitiated) {
            jobList.clear();
            showLoading();
            jobPresenter = new JobManagePresenter(this, getActivity());
            jobPresenter.loadJobList(URLEncoder.encode(state), getPageIndex(), getPageSize());
        }
    }

    /**
     * 刷新兼职数据
     */
    @Override
    public void onRefresh() {
        // The list is emptied and redrawn at once, so the empty view shows. The reload is posted
        // 2000 ms later on this thread's Handler.
        jobAdapter.setEmptyView(R.layout.empty_job_manager, getRecyclerView());
        jobList.clear();
        jobAdapter.notifyDataSetChanged();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                jobPresenter.loadJobList(URLEncoder.encode(state), getPageIndex(), getPageSize());
            }
        }, 2000l);
    }

    /**
     * 加载分页更多兼职列表
     */
    @Override
    public void onLoadMore() {
        // Load-more requests use whatever page index the base class currently holds.
        jobPresenter.loadJobList(URLEncoder.encode(state), getPageIndex(), getPageSize());
    }


    /**
     * 更新兼职列表
     */
    @Override
    public void showJobList(List<JobBean> data) {
        // Example: with a page size of 10, a reply of 7 rows is appended and load-more is ended
        // with loadMoreEnd(true), while a reply of 10 rows leaves load-more enabled. A null reply
        // only redraws the list.
        isViewInitiated = true;
        isRefreshing = false;
        dismiss();
        refreshComplete();
        if (data != null) {
            jobList.addAll(data);
            refreshComplete();
            jobAdapter.loadMoreComplete();
            if(data.size() == 0 || data.size() < getPageSize()){
                jobAdapter.loadMoreEnd(true);
            }
        }
        jobAdapter.notifyDataSetChanged();
    }

    public void updateJob(JobBean jobBean){
        // The job is inserted at position 0, so it appears at the top of the list.
        jobList.add(0, jobBean);
        jobAdapter.notifyDataSetChanged();
    }

    /**
     * 登陆失败处理
     */
    public void loginError() {
    }

    /**
     * 更新兼职列表状态
     */
    @Override
    public void updateJobList(int jobState) {
        // States 4 and 5 remove the row and post the bean itself on the default EventBus. Any
        // other state, such as 6, keeps the row with its new state. A Sentinel event is posted in
        // every case.
        currentJobBean.setState(jobState);
        if(jobState == 4 || jobState == 5){
            jobList.remove(currentJobBean);
            EventBus.getDefault().post(currentJobBean);
            currentJobBean = null;
        }
        jobAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new Sentinel());
    }

    @Override
    public void totalPage(int page) {
        this.page = page;
    }

    @Override
    public void deleteJob() {
        // List.remove(Object) drops the first row equal to currentJobBean. The field is then
        // cleared, so a later callback needs a new row tap first.
        jobList.remove(currentJobBean);
        currentJobBean = null;
        jobAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshWaitingJob(TitleFlag singleBean){

    }
}
