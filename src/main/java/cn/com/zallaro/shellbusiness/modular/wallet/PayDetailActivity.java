/*
 * Shows one bill entry received in the "payBean" intent extra: the signed amount, type, time,
 * order number and status text. onCreate sets the content layout; initView sets the title and
 * toolbar, reads the extra and hands it to showPayDetail, which fills the bound views.
 */
package cn.com.zallaro.shellbusiness.modular.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.bean.wallet.PayListBean;
import cn.com.zallaro.ytlibrary.log.Logger2;
import cn.com.zallaro.ytlibrary.util.StringUtils;

import com.melvelio.shellbusiness.R;

public class PayDetailActivity extends BaseBusinessActivity {

    @BindView(cn.com.zallaro.ytlibrary.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_pay_detail_money)
    TextView tvPayDetailMoney;
    @BindView(R.id.tv_detail_type_label)
    TextView tvDetailTypeLabel;
    @BindView(R.id.tv_detail_type)
    TextView tvDetailType;
    @BindView(R.id.tv_detail_time_label)
    TextView tvDetailTimeLabel;
    @BindView(R.id.tv_detail_orderno_label)
    TextView tvDetailOrdernoLabel;
    @BindView(R.id.tv_detail_state_label)
    TextView tvDetailStateLabel;
    @BindView(R.id.tv_time_type)
    TextView tvTimeType;
    @BindView(R.id.tv_order_no_type)
    TextView tvOrderNoType;
    @BindView(R.id.tv_detail_state_type)
    TextView tvDetailStateType;

    /**
     * The entry on display, taken from the intent extra; it may be null if the extra is absent.
     */
    private PayListBean payBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentMainView(R.layout.activity_pay_detail);
    }

    @Override
    protected void initView() {
        tvTitle.setText("账单详情");
        setToolbar(toolbar);

        // getSerializableExtra returns null when the extra is missing; showPayDetail then leaves
        // every view as the layout defines it.
        payBean = (PayListBean) getIntent().getSerializableExtra("payBean");
        showPayDetail(payBean);
    }

    public void showPayDetail(PayListBean item) {
        if (item != null){
            // An isIncome value of 0 marks an expense, shown with a "-" prefix and dark text; any
            // other value gets a "+" prefix and keeps the layout color. For example, amount
            // "20.00" with isIncome 0 shows "-20.00".
            if (item.getIsIncome() == 0){
                tvPayDetailMoney.setText(String.format("-%s", item.getAmount()));
                tvPayDetailMoney.setTextColor(getResources().getColor(R.color.color333333));
            }else {
                tvPayDetailMoney.setText(String.format("+%s", item.getAmount()));
            }

            tvDetailType.setText(item.getTypeDesc());
            tvTimeType.setText(item.getCreateTime());
            if (StringUtils.isBlank(item.getOrderNo())){
                tvOrderNoType.setText(item.getOrderNo());
            }else{
                tvOrderNoType.setText(item.getOrderNo());
            }

            // Statuses 0 to 3 map to fixed texts. Any other status leaves the status view's layout
            // text unchanged.
            switch (item.getStatus()){
                case 0:
                    tvDetailStateType.setText("处理中");
                    break;
                case 1:
                    tvDetailStateType.setText("成功");
                    break;
                case 2:
                    tvDetailStateType.setText("申请成功");
                    break;
                case 3:
                    tvDetailStateType.setText("已打款");
                    break;
            }

        }

    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger2.logInfo("PayDetailActivity onNewIntent()");
        payBean = (PayListBean) intent.getSerializableExtra("payBean");
    }

}
