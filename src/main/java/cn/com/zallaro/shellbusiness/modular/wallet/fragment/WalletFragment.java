/*
 * Shows a paged list of payment records for one sort type, which newInstance passes in the
 * arguments. fetchData creates the presenter lazily and loads the current page unless data is
 * already initiated; onRefresh and onLoadMore request again, and the presenter answers through
 * showPayList or onError. The isRefreshing flag decides whether a response replaces or extends the
 * list, and it blocks item clicks while it is set. Between onCreate and onDestroy the fragment is
 * an EventBus subscriber; each response posts a WalletInfoEvent with the totals, and an enabled
 * EnabledFlag reloads the list from page 1.
 */
package cn.com.zallaro.shellbusiness.modular.wallet.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.zallaro.shellbusiness.base.BaseRefreshFragment;
import cn.com.zallaro.shellbusiness.bean.wallet.PayDetailBean;
import cn.com.zallaro.shellbusiness.bean.wallet.PayListBean;
import cn.com.zallaro.shellbusiness.bean.wallet.WalletPageBean;
import cn.com.zallaro.shellbusiness.contract.wallet.WalletContract;
import cn.com.zallaro.shellbusiness.customview.LoadMoreFooterView;
import cn.com.zallaro.shellbusiness.modular.wallet.PayDetailActivity;
import cn.com.zallaro.shellbusiness.modular.wallet.adapter.WalletDetailAdapter;
import cn.com.zallaro.shellbusiness.modular.wallet.flag.EnabledFlag;
import cn.com.zallaro.shellbusiness.modular.wallet.flag.WalletInfoEvent;
import cn.com.zallaro.shellbusiness.presenter.wallet.PayListPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.shellbusiness.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @类描述: 明细列表
 */
public class WalletFragment extends BaseRefreshFragment implements WalletContract.View2 {

    private static final String SORT_TYPE = "sortType";
    private WalletDetailAdapter adapter;
    /**
     * The adapter is built on this same list, so changes to it become visible after
     * notifyDataSetChanged.
     */
    private List<PayListBean> list = new ArrayList<>();
    private int sortType;
    private PayListPresenter presenter;
    private int page;

    /**
     * Starts true, so the first response replaces the list and clicks are ignored until that
     * response arrives.
     */
    private boolean isRefreshing = true;

    public static WalletFragment newInstance(int sortType) {
        WalletFragment f = new WalletFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(SORT_TYPE, sortType);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Paired with unregister in onDestroy, so events are only received while the fragment
        // exists.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        // getArguments is null unless the fragment was made through newInstance, in which case
        // this line throws.
        sortType = getArguments().getInt(SORT_TYPE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Only delegates to the default, so no extra spacing is added between items.
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }
        };
        adapter = new WalletDetailAdapter(list, sortType);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored while a refresh is pending, including before the first page has
                // loaded.
                if (isRefreshing) {
                    return;
                }
                PayListBean payListBean = list.get(position);
                if (payListBean != null) {
                    startActivity(new Intent(getActivity(), PayDetailActivity.class)
                            .putExtra("payBean", payListBean), false);
                }
            }
        });
        initRecycleView(layoutManager, itemDecoration, null);
        initAdapter(adapter, new LoadMoreFooterView());
        // The empty layout is shown while the list holds no records.
        adapter.setEmptyView(R.layout.empty_wallet, getRecyclerView());
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void fetchData() {
        super.fetchData();
        if (presenter == null) {
            presenter = new PayListPresenter(this);
        }
        // isDataInitiated comes from the base class; once set, later fetchData calls do not
        // reload.
        if (isDataInitiated) {
            return;
        }
        showLoading();
        presenter.loadPayList(sortType, getPageIndex(), getPageSize());
    }

    @Override
    public void firstRequestData() {

    }

    @Override
    public void onRefresh() {
        adapter.setEmptyView(R.layout.empty_wallet, getRecyclerView());
        isRefreshing = true;
        // Uses the base page index; onRefreshEvent resets it to 1 before calling this.
        presenter.loadPayList(sortType, getPageIndex(), getPageSize());
    }

    @Override
    public void onLoadMore() {
        isRefreshing = false;
        // page holds the number of pages from the server; the base has already advanced the index
        // to the page wanted. Past the last page no request is made: page 3 and index 4 ends loading.
        if (page < getPageIndex()) {
            adapter.loadMoreEnd(true);
        } else {
            presenter.loadPayList(sortType, getPageIndex(), getPageSize());
        }
    }

    @Override
    public void showPayList(WalletPageBean<PayListBean> pageBean) {
        dismiss();
        // The loading, refresh and load-more indicators are stopped even when the response
        // carries nothing.
        if (pageBean == null) {
            refreshComplete();
            adapter.loadMoreComplete();
            return;
        }
        page = pageBean.getPage();
        EventBus.getDefault().post(new WalletInfoEvent(pageBean.getTotalSum(),
                pageBean.getWithdrawMax(), pageBean.getWithdrawMin(),
                pageBean.getNumberTimes()));
        // Only the first response after a refresh clears the old records; later pages are
        // appended.
        if (isRefreshing) {
            list.clear();
            isRefreshing = false;
        }
        list.addAll(pageBean.getList());
        refreshComplete();
        adapter.loadMoreComplete();
        adapter.disableLoadMoreIfNotFullPage();
        // Ends loading when the reported page count is at or below the current index, or when the
        // page is short. Example: page size 10, index 2, 5 pages, 7 items returned: ends because 7
        // < 10.
        if (pageBean.getPage() <= getPageIndex() || pageBean.getList().size() < getPageSize()) {
            adapter.loadMoreEnd();
        }
        adapter.notifyDataSetChanged();
    }

    public void showPayDetail(PayDetailBean payDetailBean) {

    }

    @Override
    public void onError() {
        // Clearing the flag here re-enables clicks, and the next response is appended rather than
        // replacing the list.
        isRefreshing = false;
        dismiss();
        refreshComplete();
        adapter.loadMoreComplete();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(EnabledFlag enabledFlag) {
        // A flag with enabled false is ignored.
        if (enabledFlag.getEnabled()) {
            // A refresh starts again at page 1, as the swipe refresh does.
            setPageIndex(1);
            onRefresh();
        }
    }
}
