/*
 * Collects a recharge amount and hands it, as the raw typed text, to WalletRechargePayActivity.
 * The button handler checks the input in two steps before it starts the next screen. The payment
 * screen does its own parsing of the "money" extra.
 */
package cn.com.zallaro.shellbusiness.modular.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.ytlibrary.util.NumberUtils;
import cn.com.zallaro.ytlibrary.util.StringUtils;
import cn.com.zallaro.ytlibrary.util.ViewUtils;

import com.melvelio.shellbusiness.R;

/**
 * 充值页面
 */

public class WalletRechargeActivity extends BaseBusinessActivity {

    @BindView(cn.com.zallaro.ytlibrary.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_recharge_money)
    AppCompatEditText etRechargeMoney;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentMainView(R.layout.activity_recharge);
    }

    @Override
    protected void initView() {
        tvTitle.setText("充值");
        setToolbar(toolbar);
    }

    @OnClick(R.id.btn_recharge)
    public void onViewClicked() {
        String moneyStr = ViewUtils.getText(etRechargeMoney);
        // Blank input is rejected first, so the zero check below only sees non-blank text.
        if (StringUtils.isBlank(moneyStr)) {
            toast("请输入充值金额");
            return;
        }

        // A parsed value of exactly 0, such as "0.00", is rejected here; any nonzero value passes.
        if (NumberUtils.parseDouble(moneyStr, 0.0) == 0d) {
            toast("充值金额不能为0");
            return;
        }

        // The unparsed string is sent so the next screen can both display it and convert it to
        // fen.
        startActivity(new Intent(context, WalletRechargePayActivity.class).putExtra("money", moneyStr), true);
    }
}
