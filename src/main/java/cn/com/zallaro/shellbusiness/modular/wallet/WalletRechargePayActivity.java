/*
 * Lets the user pick a payment method for a recharge amount and starts an Alipay payment for it.
 * setupViews builds the method list, shows the amount passed as the "money" extra and converts it
 * to whole fen. The pay button then checks the selection, asks the server once for a payment html
 * and hands that html to AlipayManager. payHtml is cached in the activity, so later taps skip the
 * request. Unlike the other wallet screens, this one extends BaseActivity directly and binds and
 * registers itself in onCreate.
 */
package cn.com.zallaro.shellbusiness.modular.wallet;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.api.BaseApiRequest;
import cn.com.zallaro.shellbusiness.api.BaseCallback;
import cn.com.zallaro.shellbusiness.api.ErrorTyp;
import cn.com.zallaro.shellbusiness.bean.wallet.WalletRechargeWayBean;
import cn.com.zallaro.shellbusiness.helper.AlipayManager;
import cn.com.zallaro.shellbusiness.modular.wallet.adapter.WalletPayWayAdapter;
import cn.com.zallaro.shellbusiness.util.ActivityStack;
import cn.com.zallaro.ytlibrary.base.BaseActivity;
import cn.com.zallaro.ytlibrary.util.ActivityHelper;
import cn.com.zallaro.ytlibrary.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.a.c_2;
import com.melvelio.shellbusiness.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 充值支付
 */

public class WalletRechargePayActivity extends BaseActivity {

    @BindView(cn.com.zallaro.ytlibrary.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.choose_recharge_way_recycler_view)
    RecyclerView chooseRechargeWayRecyclerView;
    @BindView(R.id.tv_recharge_money)
    TextView tvRechargeMoney;
    /**
     * The adapter is given this same list, and onViewClicked reads each entry's hasCheck to find
     * the chosen method.
     */
    private List<WalletRechargeWayBean> rechargeWays = new ArrayList<>();

    /**
     * Amount in fen, sent as the "amount" field of the order request; for example, "12.5" becomes
     * 1250.
     */
    private long amountFen;

    /**
     * Payment html returned by the server; once set, every later tap reuses it until the activity
     * is recreated.
     */
    private String payHtml;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before setupViews, which uses the bound views.
        ButterKnife.bind(this);
        ActivityStack.getInstance().pushActivity(this);
        ActivityHelper.setStatusBar(this, 0, toolbar);
        setupViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_recharge;
    }

    protected void setupViews() {
        tvTitle.setText("充值");
        setToolbar(toolbar);
        chooseRechargeWayRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The list is filled before the adapter is created with it.
        addRechargeWays();
        final WalletPayWayAdapter payWayAdapter = new WalletPayWayAdapter(rechargeWays);
        chooseRechargeWayRecyclerView.setAdapter(payWayAdapter);
        payWayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                payWayAdapter.setSelectedPosition(position);
            }
        });
        String moneyStr = getIntent().getStringExtra("money");
        // Round to whole fen so that amounts like 0.29 are not truncated to 28
        amountFen = Math.round(Double.parseDouble(moneyStr) * 100);
        tvRechargeMoney.setText(String.format("￥%s", moneyStr));
        // Selects the first entry only after the adapter is attached to the recycler view.
        payWayAdapter.setSelectedPosition(0);
    }

    /**
     * 增加支付方式
     */
    private void addRechargeWays() {
        WalletRechargeWayBean bean = new WalletRechargeWayBean();
        bean.setInfo("推荐安装微信5.0以上版本的用户使用");
        bean.setName("微信");
        bean.setPlatType(1);

        bean = new WalletRechargeWayBean();
        bean.setName("支付宝");
        bean.setInfo("推荐支付宝用户使用");
        bean.setPlatType(2);
        // Starts checked, so onViewClicked can find a selection without a tap.
        bean.setHasCheck(true);
        rechargeWays.add(bean);
    }

    @OnClick({R.id.btn_wallet_pay})
    public void onViewClicked() {
        boolean hasCheck = false;
        boolean wechat = false;
        // The first checked entry decides the method and the loop stops there; platType 1 marks
        // the WeChat entry.
        for (WalletRechargeWayBean rechargeWay : rechargeWays) {
            if (rechargeWay.isHasCheck()) {
                hasCheck = true;
                if (rechargeWay.getPlatType() == 1) {
                    wechat = true;
                }
                break;
            }
        }

        if (!hasCheck) {
            toast("请选择支付方式");
            return;
        }

        // WeChat is refused with a toast, so only a platType other than 1 reaches the payment
        // request.
        if (wechat) {
            toast("抱歉！微信支付暂不支持。");
            return;
        }

        if (StringUtils.isBlank(payHtml)) {
            Map<String, String> body = new HashMap<>();
            body.put("userType", "1");
            body.put("payWay", "3");
            body.put("amount", amountFen + "");
            // "data" is serialized before "action" is put, so it carries the three entries
            // userType, payWay and amount but not action.
            body.put("data", JSON.toJSONString(body));
            body.put("action", "1");

            BaseApiRequest.getInstance().post("pay/order/pays", body, new BaseCallback() {
                @Override
                public void responseData(String data) {
                    JSONObject jsonObject = JSON.parseObject(data);
                    // Without an "html" key nothing happens: payHtml stays blank and the next tap
                    // sends the request again.
                    if (jsonObject != null && jsonObject.containsKey("html")) {
                        payHtml = jsonObject.getString("html");
                        startPay();
                    }
                }

                @Override
                public void error(ErrorTyp errorTyp) {

                }
            });
        } else {
            // A cached html is paid again directly, with no new order request.
            startPay();
        }
    }

    private void startPay() {
        AlipayManager.getInstance().pay(this, payHtml, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        c_2.a(getLocalClassName());
        c_2.b(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        c_2.b(getLocalClassName());
        c_2.a(this);
    }

}
