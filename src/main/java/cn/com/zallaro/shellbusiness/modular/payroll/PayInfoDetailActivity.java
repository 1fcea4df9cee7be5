/*
 * Shows one payroll settlement record: a header with the amount, pay time and period, and below it
 * a list of detail rows fetched one page at a time. onCreate takes the record from the intent
 * extra "recordBean" and keeps its payId. initView fills the header and sets up the list and its
 * load-more listener, and initData sets the fixed query values and asks for page 1. Each
 * loadDetails call sends the current pageIndex and appends the returned rows to detailList, the
 * list the adapter shows. Load more raises pageIndex before the request, and a failed later page
 * lowers it again.
 */
package cn.com.zallaro.shellbusiness.modular.payroll;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.zallaro.shellbusiness.api.BaseApiRequest;
import cn.com.zallaro.shellbusiness.api.BaseCallback;
import cn.com.zallaro.shellbusiness.api.ErrorTyp;
import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.bean.payroll.PayInfoDetailBean;
import cn.com.zallaro.shellbusiness.bean.payroll.PayRollRecordBean;
import cn.com.zallaro.shellbusiness.modular.payroll.adapter.PayInfoAdapter;
import cn.com.zallaro.ytlibrary.util.DateUtils;
import cn.com.zallaro.ytlibrary.util.NumberUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.shellbusiness.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 结算详情
 */
public class PayInfoDetailActivity extends BaseBusinessActivity {

    @BindView(cn.com.zallaro.ytlibrary.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_label_time_pay_info)
    TextView tvLabelTimePayInfo;
    @BindView(R.id.tv_time_pay_info)
    TextView tvTimePayInfo;
    @BindView(R.id.tv_label_money_pay_info)
    TextView tvLabelMoneyPayInfo;
    @BindView(R.id.tv_money_pay_info)
    TextView tvMoneyPayInfo;
    @BindView(R.id.tv_label_payTime_pay_info)
    TextView tvLabelPayTimePayInfo;
    @BindView(R.id.tv_payTime_pay_info)
    TextView tvPayTimePayInfo;
    @BindView(R.id.pay_info_recycler_view)
    RecyclerView payInfoRecyclerView;

    /**
     * Built over detailList, so it shows whatever the responses append there.
     */
    private PayInfoAdapter payInfoAdapter;

    private PayRollRecordBean payRollRecord;
    private String payId;

    /**
     * The same list object is handed to the adapter, so rows are only ever appended to it and the
     * field is never reassigned.
     */
    private List<PayInfoDetailBean> detailList = new ArrayList<>();

    /**
     * One-based number of the page last requested; it is raised before a load-more request and
     * lowered again if that request fails.
     */
    private int pageIndex = 1;

    /**
     * Reused for every request: payId and pageSize are put once in initData, and pageIndex is
     * overwritten on each call.
     */
    private Map<String, String> queryParams = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The record is required here, since its payId is read on the next line; initView and
        // initData both use these fields.
        payRollRecord = (PayRollRecordBean) getIntent().getSerializableExtra("recordBean");
        payId = payRollRecord.getPayId();
        setContentMainView(R.layout.activity_pay_info_detail);
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("结算详情");
        setToolbar(toolbar);
        payInfoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Paints the list background in a solid colour and leaves 2 px below each row, so the gaps
        // show as dividers.
        payInfoRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                c.drawColor(Color.parseColor("#F9F9F9"));
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = 2;
            }
        });
        payInfoAdapter = new PayInfoAdapter(detailList);
        payInfoRecyclerView.setAdapter(payInfoAdapter);
        // The amount is parsed as a number, with 0 if it can't be parsed, and divided by 100
        // before formatting, so "12345" becomes 123.45.
        tvMoneyPayInfo.setText(String.format("￥%s", NumberUtils.formatDecimal(NumberUtils.parseDouble(payRollRecord.getAmount(), 0) / 100)));
        tvTimePayInfo.setText(payRollRecord.getPayTime());
        // The period shows as month.day begin and end joined by a dash, for example "03.01-03.15".
        tvPayTimePayInfo.setText(String.format("%s-%s",
                DateUtils.reformatDateOnly(payRollRecord.getBeginDate(), "MM.dd"),
                DateUtils.reformatDateOnly(payRollRecord.getEndDate(), "MM.dd")));
        payInfoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before loading so the request asks for the next page; error() undoes this
                // on failure.
                pageIndex++;
                loadDetails();
            }
        }, payInfoRecyclerView);
    }

    @Override
    protected void initData() {
        super.initData();
        queryParams.put("payId", payId);
        // Page size is fixed at 20 rows.
        queryParams.put("pageSize", "20");
        loadDetails();
    }

    private void loadDetails() {
        // Overwrites the previous page number in the shared map before each request.
        queryParams.put("pageIndex", "" + pageIndex);
        BaseApiRequest.getInstance().get("pay/parttime/payDetails", queryParams, new BaseCallback() {
            @Override
            public void responseData(String result) {
                // The response must carry a "list" array of detail rows and a "page" integer.
                JSONObject jsonObject = JSON.parseObject(result);
                String dataList = jsonObject.getString("list");
                int page = jsonObject.getInteger("page");
                List<PayInfoDetailBean> detailList = JSON.parseArray(dataList, PayInfoDetailBean.class);
                // The local detailList shadows the field; the qualified name is the adapter's
                // list, which grows page by page.
                PayInfoDetailActivity.this.detailList.addAll(detailList);
                payInfoAdapter.notifyDataSetChanged();
                // A returned page equal to the requested index counts as the last page, and load
                // more is ended: with page 3 and pageIndex 3 it ends, with pageIndex 2 it
                // completes and allows the next scroll. disableLoadMoreIfNotFullPage also turns
                // loading off when the rows don't fill the screen.
                if (page == pageIndex) {
                    payInfoAdapter.disableLoadMoreIfNotFullPage(payInfoRecyclerView);
                    payInfoAdapter.loadMoreEnd();
                } else payInfoAdapter.loadMoreComplete();
            }

            @Override
            public void error(ErrorTyp typ) {
                // Only load-more pages are rolled back, so a retry asks for the same page again; a
                // first-page failure leaves the state as it is.
                if (pageIndex > 1) {
                    pageIndex--;
                    payInfoAdapter.loadMoreFail();
                }
            }
        });
    }

}
