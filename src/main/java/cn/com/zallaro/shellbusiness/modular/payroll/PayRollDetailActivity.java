/*
 * Shows one staff member's salary details for a part-time job: a header with photo, name and
 * sign-in count, then a paged list of detail rows from getPaySalaryDetail. initView reads the
 * intent and builds the header. initData then fills the shared request map and fetches the first
 * page, which showDetail appends to the adapter's backing list. The refresh and load-more
 * callbacks only stop their indicators.
 */
package cn.com.zallaro.shellbusiness.modular.payroll;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zallaro.shellbusiness.api.ApiBean;
import cn.com.zallaro.shellbusiness.api.ApiRequest;
import cn.com.zallaro.shellbusiness.base.BaseRefreshActivity;
import cn.com.zallaro.shellbusiness.bean.BasePageBean;
import cn.com.zallaro.shellbusiness.bean.payroll.PayRollBean;
import cn.com.zallaro.shellbusiness.bean.payroll.PayRollDetailBean;
import cn.com.zallaro.shellbusiness.helper.ImageHelper;
import cn.com.zallaro.shellbusiness.modular.payroll.adapter.PayRollDetailAdapter;
import cn.com.zallaro.ytlibrary.loading.LoadingObserver;

import com.melvelio.shellbusiness.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;

/**
 * 当前用户工资信息
 */

public class PayRollDetailActivity extends BaseRefreshActivity {

    @Override
    public void onClickRightView() {

    }

    /**
     * The header's three views are created in code rather than bound, because the header is
     * inflated separately and added to the adapter.
     */
    private TextView userNameView;

    private ImageView logoView;
    private TextView signCountView;
    private PayRollBean payRollBean;

    private PayRollDetailAdapter adapter;
    /**
     * Also the adapter's own data list, so showDetail appends here and then notifies the adapter.
     */
    private List<PayRollDetailBean> detailBeanList = new ArrayList<>();
    private String parttimeId;
    private int dataType;

    /**
     * Shared by every request: the job, staff and data-type keys are set once in initData, and the
     * page keys are overwritten on each doGetData call.
     */
    Map<String, Object> map = new HashMap<>();

    /**
     * Requires the "payRoll" extra, because its photo, name and sign-in count are read right away.
     * dataType defaults to 0 when the extra is missing.
     */
    @Override
    protected void initView() {
        super.initView();
        setTitle("工资详情");
        setDefaultRecyclerView();
        adapter = new PayRollDetailAdapter(detailBeanList);
        initAdapter(adapter);
        // Inflated with no parent, since the adapter places the header itself.
        View headerView = LayoutInflater.from(context).inflate(R.layout.header_pay_roll_detail, null);
        logoView = (ImageView) headerView.findViewById(R.id.iv_header_pay_detail);
        userNameView = (TextView) headerView.findViewById(R.id.tv_header_name_roll_detail);
        signCountView = (TextView) headerView.findViewById(R.id.tv_header_sign_count);
        adapter.addHeaderView(headerView);
        Intent intent = getIntent();
        payRollBean = (PayRollBean) intent.getSerializableExtra("payRoll");
        parttimeId = intent.getStringExtra("parttimeId");
        dataType = intent.getIntExtra("dataType", 0);
        ImageHelper.loadImage(context, R.mipmap.temp_tx100, payRollBean.getPhotoUrl(), logoView);
        userNameView.setText(payRollBean.getUserName());
        // With a sign-in count of 3, the header shows "签到3次".
        signCountView.setText(String.format("签到%s次",payRollBean.getSignTimes()));

    }

    /**
     * Depends on initView having read parttimeId and payRollBean, because both feed the request
     * map before the first fetch.
     */
    @Override
    public void initData() {
        super.initData();
        map.put("parttimeId", parttimeId);
        map.put("staffId", payRollBean.getUserId());
        map.put("dataType", dataType);

        doGetData();
    }

    private void doGetData() {
        map.put("pageIndex", getPageIndex());
        map.put("pageSize", getPageSize());
        ApiRequest.getInstance().getPaySalaryDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<ApiBean<BasePageBean<PayRollDetailBean>>>() {
                    @Override
                    public void onSuccess(ApiBean<BasePageBean<PayRollDetailBean>> result) {
                        // Only a code of 0 updates the list; any other code leaves the list and
                        // the loading state unchanged.
                        if (result.getCode() == 0) {
                            showDetail(result.getData());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });


    }

    /**
     * Appends the page and resets the refresh and load-more state. Loading more ends when the
     * server's page value equals the current page index, or when the page came back short: with a
     * page size of 20, a page of 7 rows ends it.
     */
    private void showDetail(BasePageBean<PayRollDetailBean> data) {
        detailBeanList.addAll(data.getList());
        finishRefresh();
        adapter.loadMoreComplete();
        adapter.disableLoadMoreIfNotFullPage();
        if (data.getPage() == getPageIndex() || data.getList().size() < getPageSize()) {
            adapter.loadMoreEnd(true);
        }
        adapter.notifyDataSetChanged();

    }


    /**
     * Only stops the refresh indicator; no new request is made here.
     */
    @Override
    public void onRefresh() {
        finishRefresh();
    }

    @Override
    public void onLoadMore() {
        adapter.loadMoreComplete();
    }
}
