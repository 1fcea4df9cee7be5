/*
 * Shows the company's verification state, with a button to start or retry verification, and keeps
 * that display current from EventBus events. The fragment registers on the default bus in onCreate
 * and unregisters in onDestroy, and its subscribers run on the main thread. The display is first
 * drawn from DatabaseManager's current company in initView and may be redrawn in fetchData. Status
 * events then overwrite it directly. Tapping the main layout posts a CodeFlag(2) for other
 * subscribers.
 */
package cn.com.zallaro.shellbusiness.modular.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.base.BaseViewFragment;
import cn.com.zallaro.shellbusiness.bean.company.CompanyInfoBean;
import cn.com.zallaro.shellbusiness.event.CodeFlag;
import cn.com.zallaro.shellbusiness.event.LabelFlag;
import cn.com.zallaro.shellbusiness.event.OptionalFlag;
import cn.com.zallaro.shellbusiness.modular.company.CompanyAuthenActivity;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.ytlibrary.util.LogUtils;

import com.melvelio.shellbusiness.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnAuthNoticeFragment extends BaseViewFragment {
    @BindView(R.id.tv_company_auth_state)
    TextView tvCompanyAuthState;
    @BindView(R.id.un_auth_ll_main)
    LinearLayout unAuthLlMain;
    @BindView(R.id.ll_home_unauth)
    LinearLayout llHomeUnauth;
    @BindView(R.id.tv_home_unauth_tips)
    TextView tvHomeUnauthTips;
    @BindView(R.id.btn_go_to_auth)
    AppCompatButton btnGoToAuth;


    /**
     * Status last applied by updateAuthState, or 0 when no company is stored; the event handlers
     * change the text and button but leave this value as it was.
     */
    private int identityStatus;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_un_auth_notice;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; EventBus rejects a second register of the same
        // instance, so this must happen once per lifecycle.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View view) {
        CompanyInfoBean companyInfoBean = DatabaseManager.getInstance().getCurrentCompany();
        updateAuthState(companyInfoBean);
    }

    @OnClick(R.id.btn_go_to_auth)
    public void onClickAuth() {
        Intent intent = new Intent(getActivity(), CompanyAuthenActivity.class);
        startActivity(intent, false);
    }

    @Override
    public void fetchData() {
        super.fetchData();
        // isDataInitiated belongs to the base class; once it is true, fetchData stops here. Unlike
        // initView, a null company leaves the current display untouched.
        if (isDataInitiated) return;
        CompanyInfoBean companyInfoBean = DatabaseManager.getInstance().getCurrentCompany();
        if (companyInfoBean != null) {
            updateAuthState(companyInfoBean);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Status 2, and any value not listed, matches no case: only identityStatus changes, and the
     * text and button keep what they showed before. For example, status 3 shows the failure text
     * with the retry label and a visible button.
     */
    private void updateAuthState(CompanyInfoBean companyInfoBean) {
        // A missing company is shown the same way as status 0.
        if (companyInfoBean == null) {
            identityStatus = 0;
            tvCompanyAuthState.setText("未认证，无法发布职位");
            btnGoToAuth.setText("去认证");
            btnGoToAuth.setVisibility(View.VISIBLE);
        } else {
            identityStatus = companyInfoBean.getIdentityStatus();
            switch (identityStatus) {
                case 0:
                    tvCompanyAuthState.setText("未认证，无法发布职位");
                    btnGoToAuth.setText("去认证");
                    btnGoToAuth.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    tvCompanyAuthState.setText("处理中，请稍后发布");
                    btnGoToAuth.setVisibility(View.GONE);
                    break;
                case 3:
                    tvCompanyAuthState.setText("认证失败，无法发布职位");
                    btnGoToAuth.setText("重新认证");
                    btnGoToAuth.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCompanyInfo(OptionalFlag optionalFlag) {
        LogUtils.infoMessage("========== 更新UI =============");
        tvCompanyAuthState.setText("处理中，请稍后发布");
        btnGoToAuth.setVisibility(View.GONE);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticePushEvent(LabelFlag labelFlag){
        if (labelFlag == null) return;

        // push_008 shows the failure text and the retry button; push_007 and any other label leave
        // the display unchanged.
        switch (labelFlag.getLabel()){
            case "push_008":
                tvCompanyAuthState.setText("认证失败，无法发布职位");
                btnGoToAuth.setText("重新认证");
                btnGoToAuth.setVisibility(View.VISIBLE);
                break;
            case "push_007":
                break;
        }
    }

    /**
     * Posts to the default bus; what the value 2 selects is decided by the subscribers of
     * CodeFlag.
     */
    @OnClick(R.id.un_auth_ll_main)
    public void onViewClicked() {
        EventBus.getDefault().post(new CodeFlag(2));
    }
}
