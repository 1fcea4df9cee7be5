/*
 * Lets a signed-in user change the account password. A click on the submit button validates the
 * three fields in order, stopping at the first failure with a toast, then sends the old and new
 * password with the account's phone number. On a zero result code the session is logged out and a
 * success dialog is shown, and dismissing that dialog posts an IntHolder event and opens the login
 * screen.
 */
package cn.com.zallaro.shellbusiness.modular.password;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.api.ApiBean;
import cn.com.zallaro.shellbusiness.api.ApiRequest;
import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.bean.company.CompanyInfoBean;
import cn.com.zallaro.shellbusiness.helper.AppSettings;
import cn.com.zallaro.shellbusiness.modular.SubmitSuccessDialog;
import cn.com.zallaro.shellbusiness.modular.login.LoginActivity;
import cn.com.zallaro.shellbusiness.modular.system.misc.IntHolder;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.ytlibrary.loading.LoadingObserver;
import cn.com.zallaro.ytlibrary.loading.LoadingTransformer;
import cn.com.zallaro.ytlibrary.util.StringUtils;
import cn.com.zallaro.ytlibrary.util.ViewUtils;

import com.melvelio.shellbusiness.R;

import org.greenrobot.eventbus.EventBus;

public class AccountPasswordActivity extends BaseBusinessActivity {

    @BindView(cn.com.zallaro.ytlibrary.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_old_pass)
    EditText etOldPass;
    @BindView(R.id.et_new_pass)
    EditText etNewPass;
    @BindView(R.id.et_confirm_new_pass)
    EditText etConfirmNewPass;

    /**
     * Built once in initView and reused for each successful change.
     */
    SubmitSuccessDialog successDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentMainView(R.layout.activity_account_password);
    }

    @Override
    protected void initView() {
        tvTitle.setText("修改密码");
        setToolbar(toolbar);

        successDialog = new SubmitSuccessDialog(this);
        successDialog.setTitle("修改成功");
        successDialog.setMessage("已成功修改账号密码，请重新登录");
        successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                EventBus.getDefault().post(new IntHolder(0));
                // Reached only after a successful change, since the dialog is shown nowhere else.
                startActivity(new Intent(context, LoginActivity.class), true);
            }
        });
    }


    /**
     * Checks run in a fixed order and each failure returns early, so only one toast appears per
     * click.
     */
    @OnClick(R.id.btn_submit_update_pass)
    public void onViewClicked() {
        String oldPass = ViewUtils.getText(etOldPass);
        if (StringUtils.isBlank(oldPass)) {
            toast("请输入原始密码");
            return;
        }

        String newPass = ViewUtils.getText(etNewPass);
        // The new password is gated by StringUtils.isAlphanumeric rather than a blank check.
        if (!StringUtils.isAlphanumeric(newPass)) {
            toast("请输入6-12位数字或字母");
            return;
        }

        String confirmPass = ViewUtils.getText(etConfirmNewPass);
        if (StringUtils.isBlank(confirmPass)) {
            toast("请再次输入确认密码");
            return;
        }

        // Re-reads both fields and compares them exactly, so any difference in case or spacing as
        // returned by ViewUtils.getText fails.
        if (!ViewUtils.getText(etNewPass).equals(ViewUtils.getText(etConfirmNewPass))) {
            toast("两次密码不一致");
            return;
        }

        CompanyInfoBean companyInfo = DatabaseManager.getInstance().getCurrentCompany();
        // Falls back to the number saved at login when no company is stored.
        String phone = companyInfo == null ? AppSettings.getTelephone() : companyInfo.getLoginNo();

        // The request is tied to the lifecycle provider from getAppContext and shows the default
        // loading indicator while pending.
        ApiRequest.getInstance()
                .modifyPwd(phone, oldPass, newPass)
                .compose(getAppContext().bindToLifecycle())
                .compose(LoadingTransformer.defaultLoadingTransformer(getAppContext()))
                .subscribe(new LoadingObserver<ApiBean>() {
                    @Override
                    public void onSuccess(ApiBean result) {
                        // Code 0 is success; 10005 is dropped without a message; any other code
                        // shows the server message.
                        if (result.getCode() == 0) {
                            // Logout runs before the dialog is shown, so it happens even if the
                            // dialog is never dismissed.
                            AppSettings.logout(context);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    successDialog.show();
                                }
                            });
                        } else if (result.getCode() != 10005) {
                            toast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }
}
