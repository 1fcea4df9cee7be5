/*
 * Shows the screen for a failed company verification. initView sets the title and builds one
 * contact line from the platform telephone and QQ values in AppSettings, and the retry button
 * opens CompanyAuthenActivity.
 */
package cn.com.zallaro.shellbusiness.modular.company;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.helper.AppSettings;

import com.melvelio.shellbusiness.R;

public class CompanyAuthFailActivity extends BaseBusinessActivity {

    @BindView(cn.com.zallaro.ytlibrary.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_fail_info)
    LinearLayout llFailInfo;
    @BindView(R.id.btn_go_to_auth_again)
    AppCompatButton btnGoToAuthAgain;
    @BindView(R.id.tv_platform_contract_info)
    TextView tvPlatformContractInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentMainView(R.layout.activity_company_auth_fail);
    }

    @Override
    protected void initView() {
        tvTitle.setText("认证说明");
        setToolbar(toolbar);
        tvPlatformContractInfo.setText("如有疑问，可以拨打我们的客服电话:");
        // append keeps the prefix set just above, and the newline after the phone number puts the
        // QQ text on its own row.
        tvPlatformContractInfo.append(AppSettings.getPlatformTelephone()+ "\n");
        tvPlatformContractInfo.append("或者联系我们的客服QQ："+ AppSettings.getPlatformQq());
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick(R.id.btn_go_to_auth_again)
    public void onViewClicked() {
        // Each tap starts a new CompanyAuthenActivity. No request code is passed, so this screen
        // reads no result back.
        startActivity(new Intent(context, CompanyAuthenActivity.class),true);
    }
}
