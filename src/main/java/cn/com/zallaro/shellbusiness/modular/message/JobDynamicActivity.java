/*
 * Shows notices of one type, chosen by an intent extra, from the local
 * SystemNotificationRepository in pages of 20, with older pages added above the ones already
 * shown. initView wires the pull-down view to three listeners, refreshListener, topListener and
 * bottomListener. refreshListener runs loadPage on a pool thread, and loadPage then updates the
 * shared notices list on the UI thread. The loadingMore flag stops a second load from starting
 * until the current page has been inserted. initData loads the first page and asks
 * NoticeReadPresenter to mark the type as read, and callbackSetRead then marks the local
 * conversation read.
 */
package cn.com.zallaro.shellbusiness.modular.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.bean.company.CompanyInfoBean;
import cn.com.zallaro.shellbusiness.bean.message.SystemNotificationBean;
import cn.com.zallaro.shellbusiness.helper.Constants;
import cn.com.zallaro.shellbusiness.contract.message.ReadContract;
import cn.com.zallaro.shellbusiness.modular.company.CompanyAuthFailActivity;
import cn.com.zallaro.shellbusiness.modular.message.adapter.SystemNotificationAdapter;
import cn.com.zallaro.shellbusiness.modular.message.data.SystemNotificationRepository;
import cn.com.zallaro.shellbusiness.presenter.message.NoticeReadPresenter;
import cn.com.zallaro.shellbusiness.util.ActivityStack;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.ytlibrary.util.LogUtils;
import cn.com.zallaro.ytlibrary.util.ThreadPoolUtils;
import cn.com.zallaro.ytlibrary.util.ViewUtils;

import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.widget.ECPullDownView;
import com.melvelio.shellbusiness.yuntongxun.im.Refreshable;
import com.melvelio.shellbusiness.yuntongxun.im.Validatable;
import com.melvelio.shellbusiness.yuntongxun.im.Verifiable;

import java.util.ArrayList;
import java.util.List;

/**
 * 兼职动态消息
 */
public class JobDynamicActivity extends BaseBusinessActivity implements ReadContract.View2 {

    @BindView(cn.com.zallaro.ytlibrary.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.chat_recycler_view)
    RecyclerView chatRecyclerView;
    @BindView(R.id.chat_swipe_refresh_layout)
    ECPullDownView chatSwipeRefreshLayout;

    private SystemNotificationAdapter notificationAdapter;
    private CompanyInfoBean companyInfoBean;

    /**
     * Set true in refreshListener before a load is queued and reset on the UI thread after the
     * page is inserted, so overlapping refreshes are dropped.
     */
    private boolean loadingMore = false;
    /**
     * Read from the intent extra; 0 titles the screen as system notices and 1 as job updates,
     * while any other value leaves the title unchanged. It also selects the repository query and
     * the read request.
     */
    private int noticeType;
    private int pageSize = 20;
    /**
     * One-based page number that loadPage post-increments: the first call queries page 1, the next
     * page 2.
     */
    private int offset = 1;
    /**
     * Makes only the first page scroll the list to its last item; later pages keep the user's
     * position.
     */
    private boolean firstLoad = true;
    private List<SystemNotificationBean> notices = new ArrayList<>();
    private NoticeReadPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentMainView(R.layout.activity_job_dynamic);
    }

    @Override
    protected void initView() {
        super.initView();
        setToolbar(toolbar);

        // Falls back to 0 when the extra is missing.
        noticeType = getIntent().getIntExtra(Constants.noticeIdKey, 0);
        switch (noticeType) {
            case 0:
                tvTitle.setText("系统通知");
                break;
            case 1:
                tvTitle.setText("兼职动态");
                break;
        }
        // Read once and shared with the adapter and the click handler; it may be null, which the
        // click handler checks.
        companyInfoBean = DatabaseManager.getInstance().getCurrentCompany();
        notificationAdapter = new SystemNotificationAdapter(JobDynamicActivity.this, notices, companyInfoBean);
        chatRecyclerView.setLayoutManager(new LinearLayoutManager(JobDynamicActivity.this, LinearLayoutManager.VERTICAL, false));
        chatRecyclerView.setAdapter(notificationAdapter);
        chatSwipeRefreshLayout.setTopViewInitialize(true);
        // Starts false; loadPage switches it to true once a page comes back shorter than pageSize.
        chatSwipeRefreshLayout.setIsCloseTopAllowRefersh(false);
        chatSwipeRefreshLayout.setHasbottomViewWithoutscroll(false);
        chatSwipeRefreshLayout.setOnRefreshAdapterDataListener(refreshListener);
        chatSwipeRefreshLayout.setOnListViewTopListener(topListener);
        chatSwipeRefreshLayout.setOnListViewBottomListener(bottomListener);
        chatRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:    // 停止滚动
                        // When scrolling stops with the first visible child flush against the top,
                        // the pull-down view is told the list reached its top.
                        View topView = recyclerView.getChildAt(ViewUtils.getFirstVisiblePosition(recyclerView));
                        if (topView != null && topView.getTop() == 0) {
                            chatSwipeRefreshLayout.onListScrolledToTop();
                            LogUtils.debugMessage("已滚动到顶部");
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        /*
         * 绑定item点击事件
         * */
        notificationAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes notices directly because the adapter was built over that same
            // list.
            SystemNotificationBean item = notices.get(position);
            if (item == null) return;
            String pushType = item.getPushType();
            // A null pushType is mapped to "" because a switch on a null String throws
            // NullPointerException.
            switch (pushType == null ? "" : pushType) {
                case "push_008": // 认证审核类型

                    // Only a non-null company whose identity status is not 2 opens the
                    // auth-failure screen; otherwise the click does nothing.
                    if (companyInfoBean != null && companyInfoBean.getIdentityStatus() != 2) { // 不是企业认证通过
                        context.startActivity(new Intent(context, CompanyAuthFailActivity.class));
                    }
                    break;
                default:
                    // Any other push type closes every activity except the main one.
                    ActivityStack.getInstance().finishAllExceptMain();
                    break;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The first page is queried on the calling thread before the presenter exists; noticeType
        // is sent as a string, e.g. 1 becomes "1".
        loadPage();
        presenter = new NoticeReadPresenter(this);
        presenter.setNoticeRead(noticeType + "");
    }

    /**
     * 分页加载数据
     **/
    private void loadPage() {
        // Passes the current page number and then advances it, so concurrent calls would each get
        // a distinct page.
        List<SystemNotificationBean> page = SystemNotificationRepository.getInstance().queryPage(noticeType, pageSize,
                offset++);
        // A page of 7 rows with pageSize 20 counts as short, as does an empty page.
        if ((page.size() < 1)
                || (page.size() < pageSize)) {
            chatSwipeRefreshLayout.setIsCloseTopAllowRefersh(true);
        }

        // loadPage can run on a pool thread, so the adapter's list is only changed and notified
        // on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Inserting at index 0 puts the older page above existing rows; a 20-row page
                // notifies rows 0–19 and shifts the rest down by 20.
                notices.addAll(0, page);
                notificationAdapter.notifyItemRangeInserted(0, page.size());
                if (firstLoad) {
                    scrollToLatest();
                    firstLoad = false;
                }
                loadingMore = false;
            }
        });
    }

    private void scrollToLatest() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The Handler binds to the UI looper because this runs inside the runOnUiThread
                // block; an empty list scrolls to 0.
                chatRecyclerView.scrollToPosition(notices.size() > 0 ? notices.size() - 1 : 0);
            }
        }, 500);
    }

    @Override
    public void callbackSetRead(int noticeType) {
        // Uses the activity's own noticeType and ignores the argument.
        SystemNotificationRepository.getInstance().markConversationRead(this.noticeType);
    }

    /**
     * 向上滑动时重新加载数据
     **/
    private Refreshable refreshListener = new Refreshable() {

        @Override
        public void run() {
            if (isFinishing()) {
                return;
            }
            if (loadingMore) {
                return;
            }
            loadingMore = true;
            // The repository query runs off the UI thread; loadPage posts the list change back.
            ThreadPoolUtils.execute(new Runnable() {

                @Override
                public void run() {
                    loadPage();
                }

            });

        }

    };


    /**
     * 检查listView顶部是否完全显示的一条消息
     **/
    private Validatable topListener = new Validatable() {
        @Override
        public boolean isReady() {
            View topView = chatRecyclerView.getChildAt(ViewUtils.getFirstVisiblePosition(chatRecyclerView));
            // True only when the first visible child's top edge is at 0; with no children it is
            // false.
            return topView != null && topView.getTop() == 0;
        }
    };

    /**
     * 检查列表底部最后一条消息是否完全显示
     **/
    private Verifiable bottomListener = new Verifiable() {
        @Override
        public boolean isValid() {
            View bottomView = chatRecyclerView.getChildAt(chatRecyclerView.getChildCount() - 1);
            // True when the last child ends within the view and the last visible position is the
            // adapter's last index, e.g. 5 items with position 4 visible; an empty list gives
            // getChildAt(-1), which is null, so false.
            return bottomView != null && bottomView.getBottom() <= chatRecyclerView.getHeight() &&
                    ViewUtils.getLastVisiblePosition(chatRecyclerView) == chatRecyclerView.getAdapter().getItemCount() - 1;

        }

    };

}
