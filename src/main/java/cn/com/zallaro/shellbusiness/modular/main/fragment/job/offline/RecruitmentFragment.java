/*
 * Shows the company's jobs whose state filter is "1|6" and loads them page by page from
 * JobManagePresenter into a RecyclerView. The presenter is built with this fragment as its view,
 * and it reports back through showJobList, updateJobList, totalPage and deleteJob. The shared
 * jobBeanList is the adapter's backing list, so every change to it is followed by a notify call. A
 * tap on a child button stores the job in currentJobBean. Stop and finish actions then go through
 * a reused confirm dialog before the state request is sent. The empty view reflects the company's
 * authentication status read from the local database.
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
import cn.com.zallaro.shellbusiness.contract.company.JobContract;
import cn.com.zallaro.shellbusiness.helper.AnalyticsHelper;
import cn.com.zallaro.shellbusiness.helper.Navigator;
import cn.com.zallaro.shellbusiness.modular.attendance.AttendanceManagerActivity;
import cn.com.zallaro.shellbusiness.modular.company.CompanyAuthenActivity;
import cn.com.zallaro.shellbusiness.modular.h5.H5UrlManager;
import cn.com.zallaro.shellbusiness.modular.main.ConsultationActivity;
import cn.com.zallaro.shellbusiness.modular.main.fragment.job.offline.adapter.RecruitmentAdapter;
import cn.com.zallaro.shellbusiness.modular.manager.SceneEmployActivity;
import cn.com.zallaro.shellbusiness.modular.payroll.PayRollActivity;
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
 * 职位管理--招聘中
 */

public class RecruitmentFragment extends BaseRefreshFragment implements View.OnClickListener, JobContract.View2 {
    /**
     * Created in onCreate, before initView installs any listener that calls it; every list load
     * and state change goes through it.
     */
    private JobManagePresenter jobPresenter;
    /**
     * Handed to the adapter in initView and never reassigned. Clearing or adding here changes what
     * the adapter shows once it is notified.
     */
    private List<JobBean> jobBeanList = new ArrayList<>();
    /**
     * Holds the page total passed to totalPage.
     */
    private int page;
    private RecruitmentAdapter waitAdapter;
    /**
     * 传：5  已结束, 6 已截止, 1|6 审核过的,未结束的
     */
    private String state = "1|6";
    private BaseNoticeDialog noticeDialog;
    /**
     * Records which action the shared confirm dialog is for. showNoticeDialog sets it and
     * onConfirmClick reads it.
     */
    private int operType;
    private static final int OPER_TYPE_STOP = 1;
    private static final int OPER_TYPE_FINISH = 2;
    /**
     * The job whose child button was tapped last. Dialog confirmation, updateJobList and deleteJob
     * all act on it, and the last two clear it after removing it.
     */
    private JobBean currentJobBean;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jobPresenter = new JobManagePresenter(this, getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        waitAdapter = new RecruitmentAdapter(getActivity(), jobBeanList);
        // Adds 10dp of bottom spacing under each item only while the adapter has data, so the
        // empty view gets no extra offset.
        initRecycleView(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false), new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (waitAdapter.getData().size() != 0) {
                    outRect.bottom = ViewUtils.dpToPx(getActivity(), 10f);
                }
            }
        }, null);
        waitAdapter.disableLoadMoreIfNotFullPage(getRecyclerView());
        //添加空布局View
        waitAdapter.setEmptyView(R.layout.empty_job_manager, getRecyclerView());
        // Must run after setEmptyView, because it looks up its widgets inside the adapter's
        // current empty view.
        onChangeEmptyView();
        initAdapter(waitAdapter, null);
        waitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps while a refresh is running, because onRefresh clears the list and
                // the position could then point past its end.
                if (jobBeanList == null || jobBeanList.size() == 0 || isRefreshing) return;
                JobBean ahsJobBean = jobBeanList.get(position);
                H5UrlManager.getInstance().openJobDetail(getActivity(), ahsJobBean.getParttimeId(), ahsJobBean.getName());
            }
        });
        waitAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (jobBeanList == null || jobBeanList.size() == 0 || isRefreshing) return;
                // Stored before the switch because the stop and finish cases only open a dialog,
                // and the confirm callback needs to know which job was chosen.
                currentJobBean = jobBeanList.get(position);
                switch (view.getId()) {
                    //已报名（查看报名数量）
                    case R.id.ll_sign:
                        AnalyticsHelper.recordEvent(getActivity(), "click_new_sign", "点击新报名");
                        Navigator.openApplyManager(getActivity(), currentJobBean.getParttimeId(), currentJobBean.getJobName(), 0);
                        break;
                    //咨询
                    case R.id.ll_advice:
                        AnalyticsHelper.recordEvent(getActivity(), "click_new_advice", "点击新咨询");
                        startActivity(new Intent(getActivity(), ConsultationActivity.class)
                                .putExtra("parttimeId", currentJobBean.getParttimeId()), false);
                        break;
                    //工资结算
                    case R.id.ll_balance:
                        AnalyticsHelper.recordEvent(getActivity(), "click_pay_calculation", "点击工资结算");
                        startActivity(new Intent(getActivity(), PayRollActivity.class)
                                .putExtra("payUnitMoney", currentJobBean.getMoney())
                                .putExtra("jobIconUrl", currentJobBean.getCompanyPic())
                                .putExtra("jobName", currentJobBean.getName())
                                .putExtra("parttimeId", currentJobBean.getParttimeId()), false);
                        break;

                    //结束兼职
                    case R.id.tv_item_job_finish:
                        AnalyticsHelper.recordEvent(getActivity(), "click_finish_offline_job", "点击结束兼职");
                        // Finish and stop send nothing here; the state request is made only from
                        // onConfirmClick once the user agrees.
                        showNoticeDialog(OPER_TYPE_FINISH);
                        break;
                    // 考勤管理(进入考勤界面)
                    case R.id.tv_item_job_attendance:
                        AnalyticsHelper.recordEvent(getActivity(), "click_attendance_manager", "点击考勤管理");
                        startActivity(new Intent(getActivity(), AttendanceManagerActivity.class)
                                .putExtra("parttimeId", currentJobBean.getParttimeId()), false);
                        break;
                    //截止报名
                    case R.id.tv_item_job_stop_sign:
                        AnalyticsHelper.recordEvent(getActivity(), "click_close_sign", "点击截止报名");
                        showNoticeDialog(OPER_TYPE_STOP);
                        break;
                    //现场报名
                    case R.id.tv_item_job_sign:
                        startActivity(new Intent(getActivity(), SceneEmployActivity.class)
                                .putExtra("jobBean", currentJobBean), false);
                        break;
                }
            }
        });
        noticeDialog = new BaseNoticeDialog(getActivity());
        noticeDialog.setConfirmClickListener(new DialogConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                // Translates the stored action into a server state code: stop sends 6 and finish
                // sends 5, matching the codes listed on the state field.
                noticeDialog.dismiss();
                //6 已截止, 5 已结束
                switch (operType) {
                    case OPER_TYPE_STOP:
                        jobPresenter.updateJobState2(currentJobBean.getParttimeId(), 6);
                        break;
                    case OPER_TYPE_FINISH:
                        jobPresenter.updateJobState2(currentJobBean.getParttimeId(), 5);
                        break;
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    private void showNoticeDialog(int operType) {
        // Stored before show so the confirm listener reads the action that matches this dialog.
        // The one dialog instance is reused, so its title and message are overwritten on every
        // call.
        this.operType = operType;
        switch (operType) {
            case OPER_TYPE_STOP:
                noticeDialog.setDialogTitle("结束报名");
                noticeDialog.setMessageText("确定要结束报名吗?");
                break;
            case OPER_TYPE_FINISH:
                noticeDialog.setDialogTitle("结束兼职");
                noticeDialog.setMessageText("确定要结束兼职吗?");
                break;
        }
        noticeDialog.show();
    }

    @Override
    public void onRefresh() {
        // Puts the job empty view back in place so onChangeEmptyView can find its widgets again.
        waitAdapter.setEmptyView(R.layout.empty_job_manager, getRecyclerView());
        onChangeEmptyView();
        // Clearing and notifying before the request empties the screen at once instead of waiting
        // for the response.
        jobBeanList.clear();
        waitAdapter.notifyDataSetChanged();
        // A reload (also the retry after a network error) starts again from the first page.
        setPageIndex(1);
        // Sends the request 1000 ms later through a Handler on the calling thread. The state is
        // URL-encoded, so "1|6" goes out as "1%7C6".
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                jobPresenter.loadJobList(URLEncoder.encode(state), getPageIndex(), getPageSize());
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        // Uses the current page index as it stands; this method does not change it.
        jobPresenter.loadJobList(URLEncoder.encode(state), getPageIndex(), getPageSize());
    }

    @Override
    public void fetchData() {
        super.fetchData();
        // Runs on every fetch, so a change in authentication status stored in the database shows
        // up in the empty view.
        onChangeEmptyView();
    }

    @Override
    public void firstRequestData() {
        // Clears the list without notifying the adapter; showJobList adds the new page and
        // notifies it.
        jobBeanList.clear();
        setPageIndex(1);
        jobPresenter.loadJobList(URLEncoder.encode(state), getPageIndex(), getPageSize());
    }

    @Override
    public void showJobList(List<JobBean> beanList) {
        // Ending the refreshing flag here lets the item click guards accept taps again.
        isViewInitiated = true;
        // 请求结束，设置刷新正常状态
        isRefreshing = false;
        dismiss();
        refreshComplete();
        if (beanList != null) {
            jobBeanList.addAll(beanList);
            refreshComplete();
            waitAdapter.loadMoreComplete();
            // A short page ends load-more. For example, 7 items with a page size of 10 satisfies 7
            // < 10, so no further page is requested; an empty page ends it the same way.
            if (beanList.size() == 0 || beanList.size() < getPageSize()) {
                waitAdapter.loadMoreEnd();
            }
        }
        // Notifies even when beanList is null, so a list cleared earlier is still redrawn.
        waitAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateJobList(int state) {
        // Writes the new state onto the held job. Codes 4 and 5 remove the job from this list and
        // post it on EventBus for other subscribers. Any other code, such as 6 from a stop, keeps
        // the job in the list and only redraws it.
        currentJobBean.setState(state);
        if (state == 4 || state == 5) {
            // List.remove(Object) matches with equals and removes only the first match.
            jobBeanList.remove(currentJobBean);
            EventBus.getDefault().post(currentJobBean);
            currentJobBean = null;
        }
        waitAdapter.notifyDataSetChanged();
    }

    @Override
    public void totalPage(int page) {
        this.page = page;
    }

    public void loginError() {

    }

    @Override
    public void deleteJob() {
        // Removes the held job; the adapter is notified afterwards so the row disappears.
        jobBeanList.remove(currentJobBean);
        currentJobBean = null;
        waitAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // In this class only btnAuth registers this fragment as a click listener. Its tag (0 or 3)
        // is not read here, so both the first attempt and the retry open the same screen.
        startActivity(new Intent(getActivity(), CompanyAuthenActivity.class), false);
    }

    public void onChangeEmptyView() {
        ImageView jobIcon = (ImageView) waitAdapter.getEmptyView().findViewById(R.id.iv_empty_job);
        TextView tvTip = (TextView) waitAdapter.getEmptyView().findViewById(R.id.tv_empty_job_tip);
        AppCompatButton btnAuth = (AppCompatButton) waitAdapter.getEmptyView().findViewById(R.id.btn_auth);
        // After a failed request the empty view is the network retry view, which has none of
        // these views; it stays until a reload puts the job empty view back.
        if (btnAuth == null) {
            return;
        }
        btnAuth.setOnClickListener(this);
        // A missing company record is treated like status 0: the "not authenticated" prompt with
        // its button.
        CompanyInfoBean readCompanyInfo = DatabaseManager.getInstance().loadCompanyInfo(getActivity());
        if (readCompanyInfo != null) {
            //取识别状态  0未认证 1认证中 2认证通过  3认证未通过
            int identityStatus = readCompanyInfo.getIdentityStatus();
            // A status outside 0 to 3 leaves the icon, tip text and button exactly as they were.
            switch (identityStatus) {
                case 0:
                    jobIcon.setImageResource(R.mipmap.default_rz);
                    tvTip.setText("还未认证，无法发布职位");
                    btnAuth.setText("去认证");
                    btnAuth.setTag(0);
                    btnAuth.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    jobIcon.setImageResource(R.mipmap.default_rz);
                    tvTip.setText("处理中，请稍后发布");
                    btnAuth.setVisibility(View.GONE);
                    break;
                case 2:
                    jobIcon.setImageResource(R.mipmap.ic_empty_no_job);
                    tvTip.setText("暂无相关兼职信息");
                    btnAuth.setVisibility(View.GONE);
                    break;
                case 3:
                    jobIcon.setImageResource(R.mipmap.default_rz);
                    tvTip.setText("认证失败，无法发布职位");
                    btnAuth.setText("重新认证");
                    btnAuth.setTag(3);
                    btnAuth.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            jobIcon.setImageResource(R.mipmap.default_rz);
            tvTip.setText("还未认证，无法发布职位");
            btnAuth.setText("去认证");
            btnAuth.setTag(0);
            btnAuth.setVisibility(View.VISIBLE);
        }
    }
}
