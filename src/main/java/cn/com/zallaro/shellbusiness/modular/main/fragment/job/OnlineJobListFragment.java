/*
 * Shows one tab of published online tasks as a refreshable, paged list and lets the user pay,
 * cancel, delete, re-publish, verify or open each task. The tab index comes from the arguments. It
 * is sent with a status filter, page index and page size to OnlineJobListPresenter, which answers
 * through showJobList and handlerChange. Item buttons store the tapped task in a field, then
 * handleDialog opens a confirm dialog, and onConfirmClick turns the user's choice into a presenter
 * call or a new screen. On tab 3 a horizontal header picks the status filter, and EventBus events
 * either reload the list or select a filter from a push label. The empty view and the header's
 * visibility follow the company identity status stored in the local database.
 */
package cn.com.zallaro.shellbusiness.modular.main.fragment.job;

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
import cn.com.zallaro.shellbusiness.bean.job.OnlineResultBean;
import cn.com.zallaro.shellbusiness.bean.online.OnlineJobInfoBean;
import cn.com.zallaro.shellbusiness.contract.OnlineJobListContract;
import cn.com.zallaro.shellbusiness.event.IndexHolder;
import cn.com.zallaro.shellbusiness.event.LabelFlag;
import cn.com.zallaro.shellbusiness.event.TextHolder;
import cn.com.zallaro.shellbusiness.helper.AnalyticsHelper;
import cn.com.zallaro.shellbusiness.modular.company.CompanyAuthenActivity;
import cn.com.zallaro.shellbusiness.modular.h5.H5UrlManager;
import cn.com.zallaro.shellbusiness.modular.job.OnlineJobDetailActivity;
import cn.com.zallaro.shellbusiness.modular.job.OnlineTaskSubmitListActivity;
import cn.com.zallaro.shellbusiness.modular.job.PrePaymentActivity;
import cn.com.zallaro.shellbusiness.modular.job.ReleaseOnlineJobActivity;
import cn.com.zallaro.shellbusiness.modular.main.adapter.OnlineJobListAdapter;
import cn.com.zallaro.shellbusiness.modular.main.adapter.OnlineSortAdapter;
import cn.com.zallaro.shellbusiness.presenter.job.OnlineJobListPresenter;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.ytlibrary.util.NumberUtils;
import cn.com.zallaro.ytlibrary.util.ViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.shellbusiness.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnlineJobListFragment extends BaseRefreshFragment
        implements DialogConfirmClickListener, OnlineJobListContract.View {

    /**
     * Operation codes kept in handlerDialogType between handleDialog and onConfirmClick; they
     * choose both the dialog text and the action taken on confirm.
     */
    private static final int OPER_TYPE_CANCEL = 0;
    private static final int OPER_TYPE_DELETE = 1;
    private static final int OPER_TYPE_RE_PUBLISH = 2;

    /**
     * The adapter is built on this same list, so changes here need a notify call to show; it is
     * cleared on refresh and appended to per page.
     */
    private List<OnlineJobInfoBean> jobInfoBeanList = new ArrayList<>(); //任务列表
    private OnlineJobListAdapter jobAdapter;
    /**
     * Sent with every load request; the value 3 also adds the status-filter header.
     */
    private int queryTab; //当前页面索引
    /**
     * Set by the item child click listener before any dialog opens; handleDialog reads its state,
     * and handlerChange removes it from the list and then clears it.
     */
    private OnlineJobInfoBean onlineJobInfoBean; //当前操作的任务数据
    /**
     * Which OPER_TYPE the currently open dialog was opened for.
     */
    private int handlerDialogType;
    private BaseNoticeDialog noticeDialog;
    /**
     * Id of the task the open dialog acts on.
     */
    private String taskId;
    /**
     * Created lazily on the first getData call.
     */
    private OnlineJobListPresenter presenter;

    //Header
    private View sortView;
    private RecyclerView sortRecyclerView;
    private OnlineSortAdapter sortAdapter;
    /**
     * Status code sent with refreshes and further pages; empty means all states. Only the header
     * and push labels change it.
     */
    private String taskState = ""; //排序 状态

    /**
     * The position goes into the arguments so onCreate can read it back, including when the system
     * recreates the fragment.
     */
    public static OnlineJobListFragment getInstance(int position) {
        OnlineJobListFragment fragment = new OnlineJobListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("queryTab", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present here, as getInstance sets them.
        queryTab = getArguments().getInt("queryTab");
        // Registered for the fragment's whole life so the @Subscribe methods below receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so a destroyed fragment stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The 10 dp gap is added only while there is data, so the empty view is not offset
                // by it.
                if (jobAdapter.getData().size() != 0) {
                    outRect.bottom = ViewUtils.dpToPx(getActivity(), 10);
                }
            }
        };
        jobAdapter = new OnlineJobListAdapter(getActivity(), jobInfoBeanList);
        initRecycleView(layoutManager, itemDecoration, null);
        // The empty view must be in place before onChangeEmptyView, which looks up its child
        // views.
        jobAdapter.setEmptyView(R.layout.empty_job_manager, getRecyclerView());
        //设置EmptyView提示
        ((TextView) jobAdapter.getEmptyView().findViewById(R.id.tv_empty_job_tip)).setText("暂无相关任务信息");
        onChangeEmptyView();
        // Load more stays off while the first page does not fill the screen.
        jobAdapter.disableLoadMoreIfNotFullPage(getRecyclerView());
        initAdapter(jobAdapter, null);
        jobAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, int position) {
                // onRefresh empties the list, and isRefreshing stays set until showJobList runs,
                // so taps in that window are dropped instead of reading positions that no longer
                // exist.
                if (isRefreshing) {
                    return;
                }
                OnlineJobInfoBean onlineJobInfoBean = jobInfoBeanList.get(position);
                if (onlineJobInfoBean == null) {
                    return;
                }
                // Kept in the field because handleDialog and the later handlerChange read the task
                // from there, not from a parameter.
                OnlineJobListFragment.this.onlineJobInfoBean = onlineJobInfoBean;
                switch (view.getId()) {
                    case R.id.tv_task_off_shell_info: //下架说明
                        AnalyticsHelper.recordEvent(getActivity(), "click_sold_out_state", "点击下架说明");
                        H5UrlManager.getInstance().openXjTaskInfo(getActivity(), onlineJobInfoBean.getId());
                        break;
                    case R.id.tv_item_job_cancel: //取消发布
                        AnalyticsHelper.recordEvent(getActivity(), "click_cancel_publish_online_job", "点击取消发布在线任务");
                        handleDialog(OPER_TYPE_CANCEL, onlineJobInfoBean.getId());
                        break;
                    case R.id.tv_item_job_pay:
                        AnalyticsHelper.recordEvent(getActivity(), "click_pay_money", "点击去支付");
                        OnlineResultBean resultBean = new OnlineResultBean();
                        resultBean.setTaskPrice(OnlineJobListFragment.this.onlineJobInfoBean.getTaskPrice());
                        resultBean.setTaskType(OnlineJobListFragment.this.onlineJobInfoBean.getTaskType());
                        resultBean.setTaskName(OnlineJobListFragment.this.onlineJobInfoBean.getTaskName());
                        // Amount in yuan is the price (in fen, as the list shows it) times count,
                        // sent as a string. For example, price "250" and count "4" give 10.0,
                        // which becomes "10.0". A price that cannot be parsed counts as 0.
                        resultBean.setAmount((NumberUtils.parseDouble(OnlineJobListFragment.this.onlineJobInfoBean.getTaskPrice(), 0) / 100.0 *
                                NumberUtils.parseInt(OnlineJobListFragment.this.onlineJobInfoBean.getTaskNum()))
                                + "");
                        resultBean.setId(OnlineJobListFragment.this.onlineJobInfoBean.getId());
                        resultBean.setTaskIcon(OnlineJobListFragment.this.onlineJobInfoBean.getTaskIcon());
                        resultBean.setTaskNum(OnlineJobListFragment.this.onlineJobInfoBean.getTaskNum());
                        startActivity(new Intent(getActivity(), PrePaymentActivity.class)
                                .putExtra("onlineResult", resultBean).putExtra("isRepublish", false));
                        break;
                    case R.id.tv_task_republish: //重新发布
                        handleDialog(OPER_TYPE_RE_PUBLISH, onlineJobInfoBean.getId());
                        break;
                    case R.id.tv_task_wait_check_btn://待审核验证
                        AnalyticsHelper.recordEvent(getActivity(), "click_task_verify", "点击任务验证");
                        startActivity(new Intent(getActivity(), OnlineTaskSubmitListActivity.class)
                                .putExtra("onlineTaskId", OnlineJobListFragment.this.onlineJobInfoBean.getId())
                                .putExtra("taskName", OnlineJobListFragment.this.onlineJobInfoBean.getTaskName()), false);
                        break;
                    case R.id.tv_task_delete: //删除
                        handleDialog(OPER_TYPE_DELETE, onlineJobInfoBean.getId());
                        break;
                    default:
                        break;
                }
            }
        });
        jobAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a tap while the list is empty, for example during a refresh.
                if (jobInfoBeanList.size() == 0) {
                    return;
                }
                OnlineJobInfoBean onlineJobInfoBean = jobInfoBeanList.get(position);
                if (onlineJobInfoBean == null) return;
                startActivity(new Intent(getActivity(), OnlineJobDetailActivity.class)
                        .putExtra("taskId", onlineJobInfoBean.getId()), false);
            }
        });

        //初始化Header排序
        if (queryTab == 3) {
            // Only tab 3 gets the filter header; on other tabs sortView, sortRecyclerView and
            // sortAdapter stay null, which sortViewShowOrGone and onNoticePushEvent check for.
            sortView = LayoutInflater.from(getActivity()).inflate(R.layout.header_online_sort, null);
            sortRecyclerView = sortView.findViewById(R.id.recycler_view_sort_off_header);
            //list集合
            List<String> sortTitleList = new ArrayList<>();
            // The order of these titles fixes the positions that the click listener below and
            // onNoticePushEvent map to status codes.
            sortTitleList.add("全部");
            sortTitleList.add("审核拒绝");
            sortTitleList.add("已取消");
            sortTitleList.add("支付超时");
            sortTitleList.add("任务完成");
            sortTitleList.add("管理员下架");
            sortAdapter = new OnlineSortAdapter(sortTitleList);
            sortRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            sortRecyclerView.setAdapter(sortAdapter);
            sortRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // The first chip gets a 15 dp left inset and the others 10 dp; the right inset
                    // of 4 is raw pixels, not dp.
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.left = ViewUtils.dpToPx(getActivity(), 15);
                    } else {
                        outRect.left = ViewUtils.dpToPx(getActivity(), 10);
                    }
                    outRect.right = 4;
                }
            });
            // Added as a list header, so it scrolls together with the job items.
            addHeaderView(sortView);
            sortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Selection and taskState change before the reload, so the request that
                    // onRefresh posts sends the new filter. For example, tapping position 3 sets
                    // taskState to "8" and reloads page 1 with it.
                    sortAdapter.setSelectedPosition(position);
                    sortRecyclerView.scrollToPosition(position);
                    switch (position) {
                        case 0:
                            taskState = "";
                            break;
                        case 1:
                            taskState = "3"; //审核拒绝
                            break;
                        case 2:
                            taskState = "4";
                            break;
                        case 3:
                            taskState = "8";
                            break;
                        case 4:
                            taskState = "5";
                            break;
                        case 5:
                            taskState = "9";
                            break;

                    }
                    showLoading();
                    onRefresh();
                }
            });
        }
    }

    /**
     * Header 显示隐藏
     */
    private void sortViewShowOrGone(int identityStatus) {
        if (sortView != null) {
            // The header shows only for status 2; any other status, including codes outside 0 to
            // 3, hides it.
            if (identityStatus == 2) {
                sortView.setVisibility(View.VISIBLE);
            } else {
                sortView.setVisibility(View.GONE);
            }
        }
    }

    private void onChangeEmptyView() {
        // The three views are looked up in whichever empty view the adapter currently holds.
        ImageView emptyImageView = jobAdapter.getEmptyView().findViewById(R.id.iv_empty_job);
        TextView emptyTipView = jobAdapter.getEmptyView().findViewById(R.id.tv_empty_job_tip);
        AppCompatButton emptyButton = jobAdapter.getEmptyView().findViewById(R.id.btn_auth);
        // After a failed request the empty view is the network retry view, which has none of
        // these views; it stays until a reload puts the job empty view back.
        if (emptyButton == null) {
            return;
        }
        // The button opens the verification screen in both states where it is visible; the tag
        // holding 0 or 3 is not read here.
        emptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CompanyAuthenActivity.class), false);
            }
        });
        //企业认证状态 0-未认证，1-处理中，2-已认证，3-认证失败
        CompanyInfoBean info = DatabaseManager.getInstance().loadCompanyInfo(getActivity());
        if (info != null) {
            // Header visibility follows the same status that drives the empty view.
            sortViewShowOrGone(info.getIdentityStatus());

            // A status outside 0 to 3 leaves the image, text and button of the empty view as they
            // were.
            switch (info.getIdentityStatus()) {
                case 0:
                    emptyImageView.setImageResource(R.mipmap.default_rz);
                    emptyTipView.setText("还未认证，无法发布职位");
                    emptyButton.setText("去认证");
                    emptyButton.setTag(0);
                    emptyButton.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    emptyImageView.setImageResource(R.mipmap.default_rz);
                    emptyTipView.setText("处理中，请稍后发布");
                    emptyButton.setVisibility(View.GONE);
                    break;
                case 2:
                    emptyImageView.setImageResource(R.mipmap.ic_empty_no_job);
                    emptyTipView.setText("暂无相关兼职信息");
                    emptyButton.setVisibility(View.GONE);
                    break;
                case 3:
                    emptyImageView.setImageResource(R.mipmap.default_rz);
                    emptyTipView.setText("认证失败，无法发布职位");
                    emptyButton.setText("重新认证");
                    emptyButton.setTag(3);
                    emptyButton.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            // With no stored company info, the view shows the same prompt as status 0.
            emptyImageView.setImageResource(R.mipmap.default_rz);
            emptyTipView.setText("还未认证，无法发布职位");
            emptyButton.setText("去认证");
            emptyButton.setTag(0);
            emptyButton.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void firstRequestData() {
        // Only the first fetch loads, with no status filter; later loads come from refresh or load
        // more.
        if (!isDataInitiated) {
            showLoading();
            getData("");
        }
    }

    @Override
    public void fetchData() {
        super.fetchData();
        // Re-applied on each fetch so the empty view and header reflect the current stored status.
        onChangeEmptyView();
    }

    private void getData(String state) {
        if (null == presenter) {
            // The presenter exists only after the first getData; onConfirmClick relies on it,
            // which holds because a task can only be tapped after a load.
            presenter = new OnlineJobListPresenter(this);
        }
        // getPageIndex decides the page; onRefresh resets it to 1 before the delayed call reaches
        // here.
        presenter.loadPublishedTasks(queryTab, state, getPageIndex(), getPageSize());
    }

    @Override
    public void onRefresh() {
        // Reinstalls the job empty view so the views onChangeEmptyView looks for exist again after
        // a failed load.
        jobAdapter.setEmptyView(R.layout.empty_job_manager, getRecyclerView());
        // While set, item taps are blocked and showJobList replaces the list instead of appending.
        isRefreshing = true;
        jobInfoBeanList.clear();
        jobAdapter.notifyDataSetChanged();
        if (getPageIndex() != 1) {
            setPageIndex(1);
        }
        // The request is posted 50 ms later on this thread's looper, with whatever taskState holds
        // at that moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getData(taskState);
            }
        }, 50);
    }

    @Override
    public void onLoadMore() {
        // Uses the same filter as the last refresh so later pages match the first.
        getData(taskState);
    }

    @Override
    public void showJobList(List<OnlineJobInfoBean> resultBeanList) {
        // A result arriving after a refresh replaces the list; otherwise it is a further page and
        // is appended.
        if (isRefreshing) {
            isRefreshing = false;
            jobInfoBeanList.clear();
        }
        dismiss();
        refreshComplete();
        // A null result only ends the loading states; the list and the load-more state stay as
        // they were.
        if (resultBeanList != null) {
            jobInfoBeanList.addAll(resultBeanList);
            jobAdapter.notifyDataSetChanged();
            // A short page means no more data: if getPageSize returns 10, a page of 7 ends load
            // more, while a page of exactly 10 allows another request.
            if (resultBeanList.size() < getPageSize()) {
                jobAdapter.loadMoreEnd();
            } else {
                jobAdapter.loadMoreComplete();
            }
        }
    }

    /**
     * 处理任务选项
     *
     * @param handlerType 点击类型
     * @param taskId      任务Id
     */
    public void handleDialog(int handlerType, String taskId) {
        // Type and id are kept in fields because onConfirmClick runs later, through the listener,
        // with no arguments.
        handlerDialogType = handlerType;
        this.taskId = taskId;
        // A new dialog is built each time; onConfirmClick dismisses whichever one is current.
        noticeDialog = new BaseNoticeDialog(getActivity());
        noticeDialog.setConfirmClickListener(this);
        switch (handlerType) {
            case OPER_TYPE_CANCEL:
                noticeDialog.setDialogTitle("取消发布");
                noticeDialog.setMessageText("是否要取消发布这条任务？");
                break;
            case OPER_TYPE_DELETE:
                noticeDialog.setDialogTitle("删除任务");
                noticeDialog.setMessageText("是否要删除这条任务？");
                break;
            case OPER_TYPE_RE_PUBLISH:
                // Reads the stored task, so the click listener must have set onlineJobInfoBean
                // first. States 5 and 9, the task-completed and admin-removed header filters, get
                // the publish-again wording; any other state gets the re-publish wording.
                if (onlineJobInfoBean.getTaskState().equals("5") || onlineJobInfoBean.getTaskState().equals("9")) {
                    noticeDialog.setDialogTitle("再次发布");
                    noticeDialog.setMessageText("是否要再次发布这条任务？");
                } else {
                    noticeDialog.setDialogTitle("重新发布");
                    noticeDialog.setMessageText("是否要重新发布这条任务？");
                }
                break;
            default:
                break;
        }
        noticeDialog.show();
    }

    @Override
    public void handlerChange(String taskState) {
        // Removes the task stored when its button was tapped, then clears the field.
        if (jobInfoBeanList.size() != 0) {
            jobAdapter.notifyItemRemoved(jobInfoBeanList.indexOf(onlineJobInfoBean));
            jobInfoBeanList.remove(onlineJobInfoBean);
            onlineJobInfoBean = null;
        }
        // Only a cancel, status "4", posts IndexHolder(2) to other subscribers; a delete posts no
        // event.
        if (taskState.equals("4")) {//取消发布
            EventBus.getDefault().post(new IndexHolder(2));
        }
    }

    @Override
    public void onConfirmClick() {
        noticeDialog.dismiss();
        // Cancel asks the presenter to set status "4" and delete sends "X"; the list changes only
        // when the presenter calls handlerChange. Re-publish changes no state and opens the
        // release screen with the task id.
        switch (handlerDialogType) {
            case OPER_TYPE_CANCEL:
                presenter.changeTaskState(taskId, "4");
                break;
            case OPER_TYPE_DELETE:
                presenter.changeTaskState(taskId, "X");
                break;
            case OPER_TYPE_RE_PUBLISH:
                AnalyticsHelper.recordEvent(getActivity(), "click_republish_online_job", "点击重新发布在线任务");
                startActivity(new Intent(getActivity(), ReleaseOnlineJobActivity.class)
                        .putExtra("taskId", taskId), false);
                break;
        }
    }

    @Override
    public void onCancelClick() {
    }

    /**
     * Any TextHolder event reloads from page 1 with the current filter, and the event's content is
     * not read. It is delivered on the main thread because onRefresh touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCheckTask(TextHolder label) {
        onRefresh();
    }

    /**
     * 推送通知
     *
     * @param event 推送事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticePushEvent(LabelFlag event) {
        // Each push label selects a header position and its matching status code, then reloads.
        // These pairs must match the header mapping. Labels not listed here are ignored, and tabs
        // without the header ignore every label.
        if (sortRecyclerView == null) {
            return;
        }
        switch (event.getLabel()) {
            case "push_013": //审核拒绝
                // Scroll and selection are set before onRefresh so the highlighted header matches
                // the taskState that the delayed request sends.
                sortRecyclerView.scrollToPosition(1);
                sortAdapter.setSelectedPosition(1);
                taskState = "3";
                onRefresh();
                break;
            case "push_019":
                sortRecyclerView.scrollToPosition(5);
                sortAdapter.setSelectedPosition(5);
                taskState = "9"; //管理员下架任务
                onRefresh();
                break;
        }
    }
}
