/*
 * Shows a vertical list of industry dictionary entries passed in by the caller and returns the one
 * the user taps. The list arrives as a serializable "industry" extra and is handed to
 * CompanyTradeAdapter for display. A tap sends back that entry's label and list position with
 * result code 201, then closes the screen.
 */
package cn.com.zallaro.shellbusiness.modular.company;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.bean.dict.DictBean;
import cn.com.zallaro.shellbusiness.modular.company.adapter.CompanyTradeAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.shellbusiness.R;

import java.util.ArrayList;

public class CompanyTradeActivity extends BaseBusinessActivity {

    @BindView(R.id.rv_company_trade)
    RecyclerView rvCompanyTrade;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    private CompanyTradeAdapter tradeAdapter;
    private ArrayList<DictBean> industryList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentMainView(R.layout.activity_company_trade);

    }

    @Override
    protected void initView() {
        tvTitle.setText("行业选择");
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // The same list instance backs both the adapter and the click handler, so a position
        // reported by a click indexes directly into it.
        industryList = (ArrayList<DictBean>) getIntent().getSerializableExtra("industry");
        tradeAdapter = new CompanyTradeAdapter(industryList);
        rvCompanyTrade.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvCompanyTrade.setAdapter(tradeAdapter);
        rvCompanyTrade.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 4 raw pixels, not dp, below every row, so the gap looks thinner on denser
                // screens.
                outRect.bottom = 4;
            }
        });
        tradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The caller gets both the label text and the index, so it can look the entry up
                // again in its own copy of the list.
                intent.putExtra("label", industryList.get(position).getLabel());
                intent.putExtra("position", position);
                // The caller must check for result code 201 to read the label and position extras.
                setResult(201, intent);
                finishAnim();
            }
        });

    }

}
