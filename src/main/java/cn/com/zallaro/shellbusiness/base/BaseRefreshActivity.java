/*
 * Paged list screen built on BaseBusinessActivity. onCreate installs a layout with a toolbar, a
 * SwipeRefreshLayout and a RecyclerView, and the subclass then sets a layout manager and a
 * BaseQuickAdapter. A swipe resets to page 1 and calls onRefresh on iPullRefreshAndMoreListener.
 * Reaching the end raises pageIndex and calls onLoadMore on the same listener. isRefreshing
 * records which kind of request is current, so showNetWorkErrorView can undo it. Subclasses read
 * getPageIndex and getPageSize to build requests and call finishRefresh to stop the spinner.
 */
package cn.com.zallaro.shellbusiness.base;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.customview.LoadMoreFooterView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.shellbusiness.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRefreshActivity<T> extends BaseBusinessActivity implements IPullRefreshAndMoreListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.base_recycler_view)
    RecyclerView baseRecyclerView;
    @BindView(R.id.base_swipe_refresh_layout)
    SwipeRefreshLayout baseSwipeRefreshLayout;
    protected List<T> list = new ArrayList<>();
    @BindView(cn.com.zallaro.ytlibrary.R.id.tv_title)
    TextView tvTitle;

    public RecyclerView getBaseRecyclerView() {
        return baseRecyclerView;
    }

    public SwipeRefreshLayout getBaseSwipeRefreshLayout() {
        return baseSwipeRefreshLayout;
    }

    protected int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One-based: page 1 is the first page, and every refresh sets it back to 1.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * True after a refresh and false after a load-more. It starts true, so the first load counts
     * as a refresh.
     */
    protected boolean isRefreshing = true;

    private BaseQuickAdapter adapter;
    protected boolean hasMore = true;

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @OnClick(R.id.tv_title_right)
    public void onClickRight() {
        onClickRightView();
    }

    public void showRightView(boolean isVisible){
        if (isVisible){
            tvTitleRight.setVisibility(View.VISIBLE);
        }else {
            tvTitleRight.setVisibility(View.GONE);
        }
    }
    @Override
    protected void initView() {
        // The toolbar title is blanked because setTitle is overridden to write tvTitle instead.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        baseSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(com.sh.sdk.shareinstall.R.color.colorPrimary), getResources().getColor(R.color.color2d93f9), getResources().getColor(com.sh.sdk.shareinstall.R.color.colorAccent), getResources().getColor(R.color.colorF93A43));
        baseSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Paging is reset before the listener runs, so onRefresh already sees page 1.
                isRefreshing = true;
                pageIndex = 1;
                iPullRefreshAndMoreListener.onRefresh();
            }
        });
    }

    /**
     * 设置默认的recyclerView
     */
    public void setDefaultRecyclerView() {
        // Vertical list with 10 px of space below each item.
        initRecyclerView(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false), new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = 10;
            }
        });
    }

    /**
     * 初始化recycleView LayoutManager and ItemDecoration
     *
     * @param layoutManager RecyclerView.LayoutManager
     * @param decoration    ItemDecoration (可以为null)
     */
    public void initRecyclerView(RecyclerView.LayoutManager layoutManager, RecyclerView.ItemDecoration decoration) {
        baseRecyclerView.setLayoutManager(layoutManager);
        if (decoration != null) {
            baseRecyclerView.addItemDecoration(decoration);
        }
    }

    /**
     * Must be called before showNetWorkErrorView, which uses this adapter.
     */
    public void initAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        baseRecyclerView.setAdapter(this.adapter);
        adapter.disableLoadMoreIfNotFullPage(baseRecyclerView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isRefreshing = false;
                // The page is advanced before the call, so onLoadMore reads the page to fetch. For
                // example, after a refresh at page 1 the first load-more asks for page 2.
                pageIndex++;
                iPullRefreshAndMoreListener.onLoadMore();
            }
        }, baseRecyclerView);
        adapter.setLoadMoreView(new LoadMoreFooterView());
    }

    public abstract void onClickRightView();

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setRightText(String content) {
        tvTitleRight.setText(content);
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }
    public void setPageSize( int pageSize) {
        this.pageSize = pageSize;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // iPullRefreshAndMoreListener is assigned on the next line, after setContentMainView, so
        // it is still null while initView and initData run.
        setContentMainView(R.layout.activity_base_refresh_layout);
        iPullRefreshAndMoreListener = this;
    }

    private IPullRefreshAndMoreListener iPullRefreshAndMoreListener;
    /**
     * The null check skips calls that arrive after onDestroy has unbound the swipe layout.
     */
    public void finishRefresh() {
        if (baseSwipeRefreshLayout != null) {
            baseSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showNetWorkErrorView() {
        super.showNetWorkErrorView();
        // Only a failed refresh clears the rows. A failed load-more keeps the loaded rows, steps
        // back to its page and lets its row ask again. initAdapter must have been called first.
        if (isRefreshing) {
            isRefreshing = false;
            adapter.getData().clear();
            finishRefresh();
        } else if (pageIndex > 1) {
            // For example, a failed load-more of page 3 drops pageIndex to 2, so the next
            // load-more asks for page 3 again.
            pageIndex--;
            adapter.loadMoreFail();
        }
        adapter.setEmptyView(noNetWorkView());
        adapter.notifyDataSetChanged();

    }

    /**
     * Redirects swipe and load-more callbacks; reLoadData still calls this activity's own
     * onRefresh.
     */
    public void setiPullRefreshAndMoreListener(IPullRefreshAndMoreListener iPullRefreshAndMoreListener) {
        this.iPullRefreshAndMoreListener = iPullRefreshAndMoreListener;
    }


    @Override
    public void reLoadData() {
        super.reLoadData();
        // Calls the subclass's onRefresh directly. Like the swipe gesture, it restarts at page 1 and
        // sets isRefreshing.
        isRefreshing = true;
        pageIndex = 1;
        onRefresh();
    }
}
