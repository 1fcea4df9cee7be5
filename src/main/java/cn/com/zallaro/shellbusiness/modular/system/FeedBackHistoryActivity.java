/*
 * Lists the signed-in company's past feedback threads with pull-to-refresh and paging, and opens
 * FeedBackChatActivity for the tapped entry. initData shows loading and fetches a page. onRefresh
 * and onLoadMore both call doGetData, which uses the base class's page index and isRefreshing flag
 * to decide whether to replace the list or append to it. Each reply ends the loading and refresh
 * states, and on code 0 it adds the page and decides whether more pages remain.
 */
package cn.com.zallaro.shellbusiness.modular.system;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.zallaro.shellbusiness.api.ApiBean;
import cn.com.zallaro.shellbusiness.api.ApiRequest;
import cn.com.zallaro.shellbusiness.base.BaseRefreshActivity;
import cn.com.zallaro.shellbusiness.bean.BasePageBean;
import cn.com.zallaro.shellbusiness.bean.help.FeedBackBean;
import cn.com.zallaro.shellbusiness.modular.system.adapter.HistoryListAdapter;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.ytlibrary.util.LogUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.shellbusiness.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FeedBackHistoryActivity extends BaseRefreshActivity {
  private List<FeedBackBean> feedBackBeanList = new ArrayList<>();
  private HistoryListAdapter historyListAdapter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle("历史反馈");
  }

  @Override
  protected void initView() {
    super.initView();
    setiPullRefreshAndMoreListener(this);
    setDefaultRecyclerView();
    // The adapter shares feedBackBeanList, so changes made in doGetData appear after
    // notifyDataSetChanged.
    historyListAdapter = new HistoryListAdapter(context, feedBackBeanList);
    // Shown while the list is empty.
    historyListAdapter.setEmptyView(R.layout.empty_history_feed_back, getBaseRecyclerView());
    initAdapter(historyListAdapter);
    historyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FeedBackBean feedBackBean = feedBackBeanList.get(position);
        if (feedBackBean != null) {
          // Passes the whole bean under "FEED_BACK_ID", which FeedBackChatActivity reads back as a
          // FeedBackBean.
          startActivity(new Intent(context, FeedBackChatActivity.class).putExtra("FEED_BACK_ID", feedBackBean), false);
        }
      }
    });
  }

  @Override
  public void initData() {
    super.initData();
    showLoading();
    doGetData();
  }

  private void doGetData() {
    DatabaseManager.getInstance().loadCompanyInfo(context);
    // The company id from the stored company info scopes the list; page index and size come from
    // BaseRefreshActivity.
    ApiRequest.getInstance().getFeedBackList(DatabaseManager.getInstance().loadCompanyInfo(context).getId(), getPageIndex(), getPageSize()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApiBean<BasePageBean<FeedBackBean>>>() {
      @Override
      public void accept(ApiBean<BasePageBean<FeedBackBean>> response) throws Exception {
        // Loading, refresh and load-more states are reset before the code check, so a non-zero
        // code leaves the list unchanged without leaving the screen in a loading state.
        dismiss();
        finishRefresh();
        historyListAdapter.loadMoreComplete();
        BasePageBean<FeedBackBean> data = response.getData();
        if (response.getCode() == 0) {
          // A refresh replaces the list; otherwise the page is appended.
          if (isRefreshing) {
            isRefreshing = false;
            feedBackBeanList.clear();
          }
          feedBackBeanList.addAll(data.getList());
          historyListAdapter.disableLoadMoreIfNotFullPage(getBaseRecyclerView());
          // Load-more ends when any of three tests holds: the reply's page value is not above the
          // current index, its size value is below the page size, or the whole list holds less
          // than one page. With a page size of 20 and 15 items loaded in total, the third test
          // alone ends paging.
          if (data.getPage() <= getPageIndex() || data.getSize() < getPageSize() || feedBackBeanList.size() < getPageSize()) {
            historyListAdapter.loadMoreEnd(true);
          }
          historyListAdapter.notifyDataSetChanged();
        }
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        // Errors are only logged; the list and the adapter keep their contents.
        dismiss();
        finishRefresh();
        LogUtils.errorMessage(throwable.toString());
      }
    });
  }

  @Override
  public void onRefresh() {
    doGetData();
  }

  @Override
  public void onLoadMore() {
    doGetData();
  }

  @Override
  public void onClickRightView() {

  }
}
