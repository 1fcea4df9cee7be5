/*
 * Loads pages of jobs matching the encoded state filter through JobManagePresenter and shows them
 * in a list, where a tap opens the job's web detail page and row buttons either reopen the job in
 * ReleaseJobActivity or, after a confirm dialog, ask the presenter to change its state. The
 * presenter answers through the JobContract.View2 callbacks, which append pages to jobBeanList or
 * remove the selected job. currentJobBean and operType are set before the dialog shows and are
 * read when it is confirmed. When the list is empty, its view is filled according to the company
 * identity status stored in the local database.
 */
package cn.com.zallaro.shellbusiness.modular.main.fragment.job.offline;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import cn.com.zallaro.shellbusiness.modular.company.CompanyAuthenActivity;
import cn.com.zallaro.shellbusiness.modular.h5.H5UrlManager;
import cn.com.zallaro.shellbusiness.modular.job.ReleaseJobActivity;
import cn.com.zallaro.shellbusiness.modular.main.fragment.job.offline.adapter.OfflineWaitAdapter;
import cn.com.zallaro.shellbusiness.presenter.company.JobManagePresenter;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.ytlibrary.util.ViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.shellbusiness.R;

import org.greenrobot.eventbus.EventBus;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 等待上线
 *
 */

public class OfflineWaitFragment extends BaseRefreshFragment implements View.OnClickListener, JobContract.View2 {

    /**
     * Created in onCreate; every list load and state change goes through it, and its results come
     * back through the View2 callbacks below.
     */
    private JobManagePresenter jobPresenter;

    private OfflineWaitAdapter waitAdapter;
    /**
     * The same list instance is handed to the adapter, so rows change only when this list is
     * mutated and the adapter is notified.
     */
    private List<JobBean> jobBeanList = new ArrayList<>();

    private BaseNoticeDialog noticeDialog;
    /**
     * Written by showNoticeDialog and read by the confirm listener to decide what a confirm does.
     */
    private int operType;
    private int page;
    private static final int OPER_TYPE_EDIT = 1;//继续优化
    private static final int OPER_TYPE_CANCEL = 2;//取消发布
    /**
     * Set on a row-button tap and consumed by the dialog confirm, updateJobList and deleteJob;
     * cleared once its row is removed.
     */
    private JobBean currentJobBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jobPresenter = new JobManagePresenter(this,getActivity());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        waitAdapter = new OfflineWaitAdapter(getActivity(), jobBeanList);
        // Rows get a 10dp bottom gap only while the adapter holds data, so the empty view is not
        // pushed up by a spacing.
        initRecycleView(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false), new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (waitAdapter.getData().size() != 0) {
                    outRect.bottom = ViewUtils.dpToPx(getActivity(), 10.0F);
                }
            }
        }, waitAdapter);

        waitAdapter.disableLoadMoreIfNotFullPage();
        waitAdapter.setEmptyView(R.layout.empty_job_manager,getRecyclerView());

        // Fills the empty view right away so it matches the company status before any data
        // arrives.
        onChangeEmptyView();

        /**
         * 打开职位详情
         */
        waitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored while a refresh is running or the list is empty, because the
                // list may just have been cleared and the position would no longer match.
                if (jobBeanList != null && jobBeanList.size() != 0 && !isRefreshing){
                    JobBean bean = jobBeanList.get(position);
                    H5UrlManager.getInstance().openJobDetail(getActivity(),bean.getParttimeId(),bean.getName());
                }
            }
        });
        waitAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (jobBeanList != null && jobBeanList.size() != 0 && !isRefreshing){
                    // Kept so the dialog confirm and the presenter callbacks know which job to act
                    // on.
                    currentJobBean = jobBeanList.get(position);
                    switch (view.getId()){
                        case R.id.tv_item_job_edit:
                            AnalyticsHelper.recordEvent(getActivity(),"click_reedit_offline_job", "点击继续优化");
                            startActivity(new Intent(getActivity(), ReleaseJobActivity.class).putExtra("parttimeId",currentJobBean.getParttimeId()),false);
                            break;
                        case R.id.tv_item_job_cancel:
                            showNoticeDialog(OPER_TYPE_CANCEL);
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        /**
         * 初始化弹框
         */
        noticeDialog = new BaseNoticeDialog(getActivity());
        noticeDialog.setConfirmClickListener(new DialogConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                // The dialog closes first, then operType chooses the action.
                noticeDialog.dismiss();
                switch (operType){
                    case OPER_TYPE_EDIT:
                        startActivity(new Intent(getActivity(), ReleaseJobActivity.class).putExtra("parttimeId",currentJobBean.getParttimeId()),false);
                        break;
                    case OPER_TYPE_CANCEL:
                        AnalyticsHelper.recordEvent(getActivity(),"click_cancel_offline_job", "点击取消发布");
                        // Requests state 4; the result is expected through updateJobList, which
                        // removes the row for that state.
                        jobPresenter.updateJobState2(currentJobBean.getParttimeId(),4);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onCancelClick() {
                // do nothing
            }
        });
    }

    private void showNoticeDialog(int operType) {
        // Stored before showing so the confirm handler reads the matching type; an unknown type
        // shows the dialog with its previous title and text.
        this.operType = operType;
        switch (operType){
            case OPER_TYPE_EDIT:
                noticeDialog.setDialogTitle("继续优化");
                noticeDialog.setMessageText("确定要优化发布吗?");
                break;
            case OPER_TYPE_CANCEL:
                noticeDialog.setDialogTitle("取消发布");
                noticeDialog.setMessageText("确定要取消发布吗?");
                break;
            default:
                break;
        }
        noticeDialog.show();
    }


    @Override
    public void onRefresh() {
        // Puts the job empty view back and refills it, since a failed request may have replaced
        // it.
        waitAdapter.setEmptyView(R.layout.empty_job_manager,getRecyclerView());
        onChangeEmptyView();
        /**
         * 下拉刷新
         */
        jobBeanList.clear();
        // The list is emptied at once, so during the delay below the user sees an empty list.
        waitAdapter.notifyDataSetChanged();
        // A reload (also the retry after a network error) starts again from the first page.
        setPageIndex(1);
        // The reload runs one second later on a Handler bound to the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The filter is encoded on each call, for example "0|2" becomes "0%7C2".
                jobPresenter.loadJobList(URLEncoder.encode(state), getPageIndex(), getPageSize());
            }
        }, 1000);

    }

    private String state = "0|2";

    /**
     * 上啦加载更多
     */
    @Override
    public void onLoadMore() {
        // Requests the page index currently held by the base fragment; the results are appended by
        // showJobList.
        jobPresenter.loadJobList(URLEncoder.encode(state), getPageIndex(), getPageSize());
    }


    @Override
    public void fetchData() {
        super.fetchData();
        onChangeEmptyView();

    }


    @Override
    public void firstRequestData() {
        /**
         * 初次加载数据
         */
        jobBeanList.clear();
        // A first load always restarts from page 1 on an empty list.
        setPageIndex(1);
        jobPresenter.loadJobList(URLEncoder.encode(state), getPageIndex(), getPageSize());
    }

    @Override
    public void showJobList(List<JobBean> beanList) {
        // Clearing isRefreshing re-enables the row click handlers, which are guarded by that flag.
        isViewInitiated = true;
        isRefreshing = false;
        dismiss();
        refreshComplete();
        if (beanList!=null){
            // Pages are appended, not replaced; only onRefresh and firstRequestData clear the
            // list.
            jobBeanList.addAll(beanList);
            /**
             *  下拉刷新
             */
            refreshComplete();
            waitAdapter.loadMoreComplete();

            // A short page ends paging, for example 7 results with a page size of 10 calls
            // loadMoreEnd, so no further onLoadMore follows.
            if (beanList.size()==0 || beanList.size() < getPageSize()){
                waitAdapter.loadMoreEnd();
            }
        }
        waitAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateJobList(int state) {
        // The new state is written into the bean even when it stays in the list.
        currentJobBean.setState(state);
        // States 4 and 5 remove the job here and post the changed bean on the default EventBus for
        // its subscribers.
        if (state == 4 || state == 5){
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
    public void deleteJob() {
        // Removes the job selected by the last row-button tap; equals-based removal would drop the
        // first equal element.
        jobBeanList.remove(currentJobBean);
        currentJobBean = null;

        waitAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only the auth button in the empty view registers this listener, so any click opens
        // company authentication whatever tag the button carries.
        startActivity(new Intent(getActivity(), CompanyAuthenActivity.class),false);
    }


    /**
     * 空数据
     */
    public void onChangeEmptyView() {

        // The views are looked up again on each call because the adapter's empty view can be
        // swapped.
        ImageView iv_empty = (ImageView) waitAdapter.getEmptyView().findViewById(R.id.iv_empty_job);
        TextView tv_empty = (TextView) waitAdapter.getEmptyView().findViewById(R.id.tv_empty_job_tip);
        AppCompatButton auth = (AppCompatButton) waitAdapter.getEmptyView().findViewById(R.id.btn_auth);
        // After a failed request the empty view is the network retry view, which has none of
        // these views; it stays until a reload puts the job empty view back.
        if (auth == null) {
            return;
        }
        auth.setOnClickListener(this);

        // 获取公司信息
        CompanyInfoBean companyInfo = DatabaseManager.getInstance().loadCompanyInfo(getActivity());
        if (companyInfo != null){
            switch (companyInfo.getIdentityStatus()){
                case 0:
                    iv_empty.setImageResource(R.mipmap.default_rz);
                    tv_empty.setText("还未认证，无法发布职位");
                    auth.setText("去认证");
                    auth.setTag(0);
                    auth.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    iv_empty.setImageResource(R.mipmap.default_rz);
                    tv_empty.setText("处理中，请稍后发布");
                    auth.setVisibility(View.GONE);
                    break;
                case 2:
                    iv_empty.setImageResource(R.mipmap.ic_empty_no_job);
                    tv_empty.setText("暂无相关兼职信息");
                    auth.setVisibility(View.GONE);
                    break;
                case 3:
                    iv_empty.setImageResource(R.mipmap.default_rz);
                    tv_empty.setText("认证失败，无法发布职位");
                    auth.setText("重新认证");
                    auth.setTag(3);
                    auth.setVisibility(View.VISIBLE);
                    break;
            }
        }else {
            iv_empty.setImageResource(R.mipmap.default_rz);
            tv_empty.setText("还未认证，无法发布职位");
            auth.setText("去认证");
            auth.setTag(0);
            auth.setVisibility(View.VISIBLE);
        }
        // Notifies the adapter so the changed empty view is redrawn.
        waitAdapter.notifyDataSetChanged();
    }

    public void loginError() {

    }
}
