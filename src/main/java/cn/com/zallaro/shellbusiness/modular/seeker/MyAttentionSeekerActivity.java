/*
 * Shows the signed-in company's followed job seekers as a paged list, loaded through
 * TalentPresenter, and opens a resume preview when a row is tapped. Refresh and load-more both
 * call loadData, and the presenter answers through showSeekerList, loadFinish or loadError. The
 * inherited isRefreshing flag decides whether a result replaces the list or is appended to it. The
 * position field remembers the tapped row, so that a FlagHolder event with a false flag, delivered
 * on the main thread, can remove exactly that row.
 */
package cn.com.zallaro.shellbusiness.modular.seeker;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.zallaro.shellbusiness.base.BaseRefreshActivity;
import cn.com.zallaro.shellbusiness.bean.seeker.SeekerBean;
import cn.com.zallaro.shellbusiness.contract.seeker.SeekerContract;
import cn.com.zallaro.shellbusiness.event.FlagHolder;
import cn.com.zallaro.shellbusiness.helper.Navigator;
import cn.com.zallaro.shellbusiness.modular.main.adapter.JobSeekerAdapter;
import cn.com.zallaro.shellbusiness.presenter.talent.TalentPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.shellbusiness.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：人才管理
 */

public class MyAttentionSeekerActivity extends BaseRefreshActivity<SeekerBean>implements SeekerContract.View2{

    private TalentPresenter presenter;

    private JobSeekerAdapter adapter;

    /**
     * Index of the row whose resume was last opened. It is reset to -1 after a refresh or a
     * removal, so a later event finds nothing to remove.
     */
    private int position;

    @Override
    protected void initView() {
        super.initView();
        setTitle("我的关注");
        //recyclerview设置间距
        initRecyclerView(new LinearLayoutManager(context), new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                // Fills the whole canvas with the gray colour beneath the items, so the 1-pixel
                // bottom offset below shows up as a divider line.
                c.drawColor(getResources().getColor(R.color.colorE5E5E5));
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = 1;
            }
        });

        adapter = new JobSeekerAdapter(context, list);
        initAdapter(adapter);
        adapter.setEmptyView(emptyView(R.mipmap.default_rc, "没找到你想要的人才"));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored during a refresh, because the list is about to be cleared and
                // the stored index would point at stale data.
                if (isRefreshing){
                    return;
                }
                MyAttentionSeekerActivity.this.position = position;
                SeekerBean bean = list.get(position);
                if (bean != null){
                    Navigator.openResumePreview(MyAttentionSeekerActivity.this, "", bean.getUserId(),
                            bean.getUserName(), bean.getUserPhoto(), bean.getUserSexCN().equals("男") ? 1 : 2, true);

                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        presenter = new TalentPresenter(this);
        loadData();
    }

    private void loadData(){
        // Refresh and load-more share this call; the inherited page index and size decide which
        // page is requested.
        presenter.loadMyTalentList(getPageIndex(), getPageSize());
    }

    @Override
    public void onClickRightView() {

    }

    @Override
    public void onRefresh() {
      loadData();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    @Override
    public void showSeekerList(List<SeekerBean> list, int count) {
        // On a refresh, the old rows are dropped before the new page is appended, and the stored
        // index is cleared because it no longer matches any row.
        if (isRefreshing){
            this.list.clear();
            position = -1;
            isRefreshing = false;
        }
        finishRefresh();
        adapter.loadMoreComplete();

        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        // Load-more stops once every row has arrived. For example, with 25 in total and pages of
        // 10, the third page brings the list to 25 and ends paging.
        if (this.list.size() == count)
            adapter.loadMoreEnd();
    }

    @Override
    public void loadFinish() {
        // An empty result during a refresh empties the list, so the adapter's empty view is shown.
        if (isRefreshing){
            this.list.clear();
            finishRefresh();
            isRefreshing = false;
        }
        adapter.notifyDataSetChanged();
        adapter.loadMoreEnd();
    }

    @Override
    public void loadError() {
        // The current rows are kept. Only the refresh indicator and flag are reset.
        finishRefresh();
        isRefreshing = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubcribeCancelFollowEvent(FlagHolder flagHolder) {
        if (!flagHolder.getFlag()){
            // The bounds check skips the removal when no row is stored (-1) or when the list has
            // shrunk since the tap.
            if (position >= 0 && position < this.list.size()){
                this.list.remove(position);
                adapter.notifyItemRemoved(position);
                position = -1;
            }
        }
    }
}
