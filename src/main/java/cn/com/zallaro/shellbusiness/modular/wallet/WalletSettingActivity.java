/*
 * Wallet settings screen with two entries: change payment password and recover payment password.
 * Both rows share one click handler that switches on the clicked view's id, records an analytics
 * event and then opens the matching password activity.
 */
package cn.com.zallaro.shellbusiness.modular.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.helper.AnalyticsHelper;
import cn.com.zallaro.shellbusiness.modular.wallet.password.ChangeSafePassActivity;
import cn.com.zallaro.shellbusiness.modular.wallet.password.FindBackSafePassActivity;

import com.melvelio.shellbusiness.R;

/**
 * 钱包设置
 */

public class WalletSettingActivity extends BaseBusinessActivity {

    @BindView(cn.com.zallaro.ytlibrary.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentMainView(R.layout.activity_wallet_setting);
    }

    @Override
    protected void initView() {
        tvTitle.setText("钱包设置");
        setToolbar(toolbar);
    }

    @OnClick({R.id.rl_change_pay_pass, R.id.rl_find_back_safe_pass})
    public void onViewClicked(View view) {
        // Any other id is ignored, though only these two rows are bound to this handler.
        switch (view.getId()) {
            // The analytics event is recorded before navigating, under a key that differs for each
            // row.
            case R.id.rl_change_pay_pass:
                //跳转到修改支付密码页面
                AnalyticsHelper.recordEvent(context, "page_into_update_pay_pwd", "进入修改支付密码页面");
                startActivity(new Intent(context, ChangeSafePassActivity.class), false);
                break;
            // Like the first row, this one records its own event key before opening the recovery
            // screen.
            case R.id.rl_find_back_safe_pass:
                AnalyticsHelper.recordEvent(context, "page_into_findback_pay_pwd", "进入找回支付密码页面");
                startActivity(new Intent(context, FindBackSafePassActivity.class), false);
                break;
        }
    }
}
