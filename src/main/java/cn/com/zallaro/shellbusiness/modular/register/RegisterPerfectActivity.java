/*
 * Collects company details after registration. A required company name and a valid email go into a
 * params map, which syncData saves through the register presenter. reloadSync posts CountHolder(1)
 * and OptionalFlag, refreshes both API request singletons and the stored company info, then opens
 * MainActivity. Leaving through back clears the stored auth token. It then opens login when this
 * is the only tracked activity, and otherwise just finishes.
 */
package cn.com.zallaro.shellbusiness.modular.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.api.ApiRequest;
import cn.com.zallaro.shellbusiness.api.BaseApiRequest;
import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.contract.sync.SyncContract;
import cn.com.zallaro.shellbusiness.event.CountHolder;
import cn.com.zallaro.shellbusiness.event.OptionalFlag;
import cn.com.zallaro.shellbusiness.helper.AppSettings;
import cn.com.zallaro.shellbusiness.modular.login.LoginActivity;
import cn.com.zallaro.shellbusiness.modular.main.MainActivity;
import cn.com.zallaro.shellbusiness.presenter.register.RegisterPresenter;
import cn.com.zallaro.shellbusiness.util.ActivityStack;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.ytlibrary.util.ActivityHelper;
import cn.com.zallaro.ytlibrary.util.StringUtils;
import cn.com.zallaro.ytlibrary.util.ViewUtils;

import com.melvelio.shellbusiness.R;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册成功后补全企业信息
 */
public class RegisterPerfectActivity extends BaseBusinessActivity implements SyncContract.View2{
    @BindView(R.id.register_perfect_toolbar)
    Toolbar registerPerfectToolbar;
    @BindView(R.id.iv_company_logo)
    ImageView ivCompanyLogo;
    @BindView(R.id.et_company_name)
    AppCompatEditText etCompanyName;
    @BindView(R.id.et_company_sub_name)
    AppCompatEditText etCompanySubName;
    @BindView(R.id.et_company_receive_email)
    AppCompatEditText etCompanyReceiveEmail;
    @BindView(R.id.et_company_user_name)
    AppCompatEditText etCompanyUserName;

    private RegisterPresenter registerPresenter;
    /**
     * Reused across taps, so values from an earlier attempt stay in it; only simpleName and email
     * are ever put.
     */
    private Map<String,String> params = new HashMap<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentMainView(R.layout.activity_register_perfect);

        ActivityHelper.setupWindow(this,null);
    }

    @Override
    protected void initView() {
        ActivityHelper.setupWindow(this, 0, null);
        setToolbar(registerPerfectToolbar);
        registerPerfectToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        registerPresenter = new RegisterPresenter(this);
    }


    @OnClick(R.id.btn_submit_register)
    public void onViewClicked() {
        String companyName = ViewUtils.getText(etCompanyName);



        // Of the four text fields, only name and email are read on submit.
        String companyReceiveEmail = ViewUtils.getText(etCompanyReceiveEmail);
        if (StringUtils.isBlank(companyName)) {
            toast("企业名称不能为空");
            return;
        }
        // The name is stored before the email check, so a rejected email still leaves the new name
        // in the map for the next tap.
        params.put("simpleName",companyName);

        // An address that fails isEmail toasts and stops before syncData, so nothing is saved.
        if (StringUtils.isEmail(companyReceiveEmail))
            params.put("email",companyReceiveEmail);
        else {
            toast("请输入合法有效的邮箱");
            return;
        }
        syncData();
    }

    @Override
    public void reloadSync() {
        // CountHolder(1) closes RegisterActivity through its onCloseRegister subscriber before
        // MainActivity opens.
        EventBus.getDefault().post(new CountHolder(1));
        EventBus.getDefault().post(new OptionalFlag());
        ApiRequest.getInstance().update();
        BaseApiRequest.getInstance().update();
        DatabaseManager.getInstance().loadCompanyInfo(context);
        startActivity(new Intent(context, MainActivity.class),true);
    }

    @Override
    public void syncData() {
        registerPresenter.saveCompanyInfo2(params);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and sent to onBackPressed, so token clearing and navigation
        // run; returning true skips the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    public void onBackPressed() {
        // The inherited back handling runs first, then the auth token is cleared by saving an
        // empty value.
        super.onBackPressed();
        AppSettings.saveAuthToken(context,"");
        // With exactly one tracked activity, login opens and this one is removed from the stack;
        // with two or more, this screen finishes with animation.
        if (ActivityStack.getInstance().getActivities().size() ==1){
            startActivity(new Intent(context, LoginActivity.class),true);
            ActivityStack.getInstance().removeActivity(this);
        }else
            finishAnim();
    }
}
