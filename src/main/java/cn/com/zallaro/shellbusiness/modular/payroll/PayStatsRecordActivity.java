/*
 * Shows the settlement records for one part-time job: a header with the job icon, name and a
 * summary line, then a paged record list. The job id, icon and name come from the intent. Pages
 * are fetched from "pay/parttime/payTimesStats" with a shared parameter map, appended to records,
 * and tapping a record opens PayInfoDetailActivity with that record. pageIndex is advanced on each
 * load-more request and rolled back when that request fails.
 */
package cn.com.zallaro.shellbusiness.modular.payroll;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.zallaro.shellbusiness.api.BaseApiRequest;
import cn.com.zallaro.shellbusiness.api.BaseCallback;
import cn.com.zallaro.shellbusiness.api.ErrorTyp;
import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.bean.payroll.PayRollRecordBean;
import cn.com.zallaro.shellbusiness.helper.ImageHelper;
import cn.com.zallaro.shellbusiness.modular.payroll.adapter.PayRollRecordAdapter;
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
 * 结算记录页面
 */

public class PayStatsRecordActivity extends BaseBusinessActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(cn.com.zallaro.ytlibrary.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pay_stats_record_recycler_view)
    RecyclerView payStatsRecordRecyclerView;
    @BindView(R.id.iv_job_icon_pay_stats_record)
    ImageView ivJobIconPayStatsRecord;
    @BindView(R.id.tv_job_name_pay_stats_record)
    TextView tvJobNamePayStatsRecord;
    @BindView(R.id.tv_job_pay_info)
    TextView tvJobPayInfo;
    /**
     * Read from intent extras in onCreate, before the layout is set, so they are already filled
     * when the views are set up.
     */
    private String parttimeId, jobIconUrl, jobName;
    private PayRollRecordAdapter adapter;
    private List<PayRollRecordBean> records = new ArrayList<>();
    /**
     * 1-based page to request next. It only rises by one per load-more request and falls by one
     * when such a request fails.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    /**
     * Values are strings, so the page numbers are converted before they are stored.
     */
    Map<String, String> params = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        parttimeId = intent.getStringExtra("parttimeId");
        jobIconUrl = intent.getStringExtra("jobIconUrl");
        jobName = intent.getStringExtra("jobName");
        setContentMainView(R.layout.activity_pay_stats_record);
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("结算记录");
        setToolbar(toolbar);
        payStatsRecordRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ImageHelper.loadUrlImage(this, jobIconUrl, ivJobIconPayStatsRecord, 15);

        tvJobNamePayStatsRecord.setText(jobName);

        adapter = new PayRollRecordAdapter(records);
        // The empty view is shown while records is empty; its text is replaced right after it is
        // set.
        adapter.setEmptyView(R.layout.empty_pay_roll, payStatsRecordRecyclerView);
        TextView emptyView = adapter.getEmptyView().findViewById(R.id.tv_empty_pay_roll);
        emptyView.setText("暂无结算记录~");
        payStatsRecordRecyclerView.setAdapter(adapter);
        // Each item gets a 1-pixel gap below it. onDraw runs before the items are drawn and fills
        // the whole canvas with light gray, so only the gaps show as divider lines.
        payStatsRecordRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = 1;
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                c.drawColor(Color.parseColor("#E5E5E5"));
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes records directly, which matches the adapter's data because
                // the list has no header.
                PayRollRecordBean recordBean = records.get(position);
                if (recordBean == null) {
                    return;
                }
                startActivity(new Intent(context, PayInfoDetailActivity.class)
                        .putExtra("recordBean", recordBean), false);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances the page before the request, so loadRecords sends the next page index.
                pageIndex = pageIndex + 1;
                loadRecords();
            }
        }, payStatsRecordRecyclerView);

    }

    @Override
    protected void initData() {
        super.initData();

        // The job id and page size stay fixed for all requests; only pageIndex changes per call.
        params.put("parttimeId", parttimeId);
        params.put("pageSize", pageSize + "");
        loadRecords();
    }

    private void loadRecords() {
        params.put("pageIndex", pageIndex + "");
        BaseApiRequest.getInstance().get("pay/parttime/payTimesStats", params, new BaseCallback() {
            @Override
            public void responseData(String response) {
                // The response is expected to hold "list", "totalAmount" and "page" fields.
                JSONObject jsonObject = JSON.parseObject(response);
                String listJson = jsonObject.getString("list");
                String totalAmount = jsonObject.getString("totalAmount");
                int page = jsonObject.getInteger("page");
                List<PayRollRecordBean> loadRecords = JSON.parseArray(listJson, PayRollRecordBean.class);
                // Each page is appended, so records grows across load-more calls and feeds both
                // the adapter and the count in the summary.
                records.addAll(loadRecords);
                adapter.disableLoadMoreIfNotFullPage(payStatsRecordRecyclerView);
                adapter.notifyDataSetChanged();
                // The server's page value is compared with the requested index: page 3 while index
                // 3 is requested ends loading, and otherwise more may be loaded.
                if (page == pageIndex) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                //已结算2次，共支付薪资￥2007.71
                tvJobPayInfo.setText(String.format("已结算%s次，共支付薪资￥%s", records.size(), NumberUtils.parseDouble(totalAmount, 0) / 100));

            }

            @Override
            public void error(ErrorTyp errorTyp) {
                // A failed first page leaves pageIndex at 1. A failed later page undoes the
                // increment, so a retry asks for the same page again.
                if (pageIndex > 1) {
                    pageIndex = pageIndex - 1;
                    adapter.loadMoreFail();
                }
            }
        });
    }


}
