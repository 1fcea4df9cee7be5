/*
 * Hosts a RecyclerView inside a SwipeRefreshLayout, with header and footer containers, and keeps
 * the page number and page size for paged loading. A pull-to-refresh sets isRefreshing, resets
 * pageIndex to 1 and calls the listener's onRefresh. A load-more request clears isRefreshing,
 * increments pageIndex and calls onLoadMore. The listener is the fragment itself unless
 * setRefreshAndMoreListener replaces it. initView runs before initData, so firstRequestData always
 * finds the views bound and the listener set. initRecycleView or initAdapter must run before
 * showNetWorkErrorView, because that method dereferences the adapter.
 */
package cn.com.zallaro.shellbusiness.base;

import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.melvelio.shellbusiness.R;

public abstract class BaseRefreshFragment extends BaseViewFragment implements IPullRefreshAndMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.fl_foot_view)
    LinearLayout flFootView;
    @BindView(R.id.fl_header_view)
    LinearLayout flHeaderView;

    private BaseQuickAdapter adapter;
    protected LayoutInflater inflater;
    private IPullRefreshAndMoreListener refreshAndMoreListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_refresh;
    }

    @Override
    protected void initView(View rootView) {

        // Callbacks go to the subclass's own onRefresh and onLoadMore by default, which is why the
        // class implements IPullRefreshAndMoreListener itself.
        refreshAndMoreListener = this;
        inflater = LayoutInflater.from(getActivity());

        //设置主色调
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(com.sh.sdk.shareinstall.R.color.colorPrimary),
                getResources().getColor(R.color.color2d93f9),
                getResources().getColor(com.sh.sdk.shareinstall.R.color.colorAccent),
                getResources().getColor(R.color.colorF93A43));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The flag lets showNetWorkErrorView tell a failed refresh, which clears the list,
                // from a failed load-more, which keeps it.
                isRefreshing = true;
                pageIndex = 1;
                refreshAndMoreListener.onRefresh();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        firstRequestData();
    }

    /**
     * 第一次请求数据
     */
    public abstract void firstRequestData();

    /**
     * True after a pull or reLoadData and false after a load-more; only showNetWorkErrorView reads
     * it.
     */
    protected boolean isRefreshing = false;

    ///////////////-----RecyclerView helper-----////////////

    private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The default decoration adds a 2 pixel gap below every item; it is used when
            // initRecycleView receives a null decoration.
            outRect.bottom = 2;
        }
    };

    /**
     * 传递一个LayoutManager对象 ,通过这个对象创建不同的布局管理器
     *
     * @param layoutManager
     */
    public void initRecycleView(RecyclerView.LayoutManager layoutManager, RecyclerView.ItemDecoration itemDecoration,
                                BaseQuickAdapter adapter) {
        //设置布局管理器
        recyclerView.setLayoutManager(layoutManager);

        // A null argument keeps the 2 pixel default rather than adding no decoration.
        if (itemDecoration != null) {
            this.itemDecoration = itemDecoration;
        }
        //添加分割线
        recyclerView.addItemDecoration(this.itemDecoration);

        // With a null adapter, nothing is attached here, and the caller must call initAdapter
        // later with its own load-more view.
        if (adapter != null) {
            initAdapter(adapter, null);
        }
    }



    public void initAdapter(BaseQuickAdapter adapter, LoadMoreView loadMoreView) {
        this.adapter = adapter;
        // This BaseQuickAdapter call stops a first page that does not fill the RecyclerView from
        // triggering load-more straight away.
        this.adapter.disableLoadMoreIfNotFullPage(recyclerView);
        recyclerView.setAdapter(adapter);
        if (loadMoreView != null) {
            adapter.setLoadMoreView(loadMoreView);
        }

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isRefreshing = false;
                // The first load-more after the initial page moves pageIndex from 1 to 2, so the
                // request reads page 2 through getPageIndex.
                pageIndex++;
                refreshAndMoreListener.onLoadMore();
            }
        }, recyclerView);
    }


    /**
     * 结束刷新
     */
    protected void refreshComplete() {
        // The field is null once the binding has been unbound in onDestroyView, so a late network
        // callback does not crash here.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public void addFooterView(View footerView, int height) {
        if (footerView != null) {
            // The footer fills the container's width, and height is taken in pixels as passed.
            flFootView.addView(footerView, ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
    }

    public void addHeaderView(View headerView) {
        flHeaderView.addView(headerView);
    }

    /**
     * 第一页
     */
    private int pageIndex = 1;

    /**
     * Starts at 1 and is reset to 1 by refresh and reLoadData. Subclasses read it to build each
     * page request.
     */
    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * 每页条数
     */
    private int pageSize = 20;

    /**
     * Defaults to 20 items per page; nothing in this class reads it.
     */
    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setRefreshAndMoreListener(IPullRefreshAndMoreListener refreshAndMoreListener) {
        this.refreshAndMoreListener = refreshAndMoreListener;
    }

    /**
     * 无网络布局
     */
    @Override
    public void showNetWorkErrorView() {
        super.showNetWorkErrorView();
        // On a failed refresh, the old rows are dropped and the spinner is stopped. On a failed
        // load-more, the loaded rows stay and only the empty view is set.
        if (isRefreshing) {
            isRefreshing = false;
            adapter.getData().clear();
            refreshComplete();
        }
        adapter.setEmptyView(noNetWorkView());
        adapter.notifyDataSetChanged();
    }

    /**
     * 重新加载
     */
    @Override
    public void reLoadData() {
        super.reLoadData();
        // This calls onRefresh directly. Like the swipe gesture, it restarts at page 1 and sets
        // isRefreshing.
        isRefreshing = true;
        pageIndex = 1;
        // This calls the fragment's own onRefresh, not refreshAndMoreListener, so a listener
        // installed by setRefreshAndMoreListener is bypassed on retry.
        onRefresh();
    }
}
