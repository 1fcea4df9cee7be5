/*
 * A bottom-anchored dialog lets the user choose between two job-posting screens, and lets them in
 * only when the company record stored locally passes a verification check. Clicks reach
 * onViewClicked through the generated ChooseJobTypeDialog_ViewBinding, which initView creates. The
 * two choice rows run the status check first; the close icon skips it.
 */
package cn.com.zallaro.shellbusiness.modular.main.dialogs;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.bean.company.CompanyInfoBean;
import cn.com.zallaro.shellbusiness.modular.job.ReleaseJobActivity;
import cn.com.zallaro.shellbusiness.modular.job.ReleaseOnlineJobActivity;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.ytlibrary.base.BaseDialog;
import cn.com.zallaro.ytlibrary.util.ToastUtils;

import com.melvelio.shellbusiness.R;

/**
 * 选择发布类型
 */

public class ChooseJobTypeDialog extends BaseDialog {
    /**
     * Kept from the constructor because onViewClicked uses it both to load the company record and
     * to start the chosen activity.
     */
    private Context context2;
    public ChooseJobTypeDialog(@NonNull Context context) {
        super(context, R.style.dialog_bottom, R.layout.dialog_choose_job_type);
        context2 = context;
        // The window can be null, so the bottom gravity and the full-width, wrap-content size are
        // applied only when it exists.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void initView() {
        // Until this binding runs, the two choice rows and the close icon have no click listeners,
        // so onViewClicked is never called.
        ButterKnife.bind(this, this);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.rl_dialog_choose_normal, R.id.rl_dialog_choose_online, R.id.iv_close_dialog})
    public void onViewClicked(View view) {
        // A missing record is treated like status 0. Statuses 0, 1 and 3 each show a toast and
        // stop. Any other value, such as 2, falls through to the switch and opens the chosen
        // screen.
        if (view.getId() != R.id.iv_close_dialog) {
            CompanyInfoBean infoBean = DatabaseManager.getInstance().loadCompanyInfo(context2);
            if (infoBean == null || infoBean.getIdentityStatus() == 0) {
                ToastUtils.showToast("商家未认证");
                return;
            } else if (infoBean.getIdentityStatus() == 1) {
                ToastUtils.showToast("商家认证中");
                return;
            } else if (infoBean.getIdentityStatus() == 3) {
                ToastUtils.showToast("商家认证失败");
                return;
            }
        }

        // Each choice closes the dialog before it starts its activity with the stored context.
        switch (view.getId()) {
            case R.id.rl_dialog_choose_normal:
                dismiss();
                context2.startActivity(new Intent(context2, ReleaseJobActivity.class));
                break;
            case R.id.rl_dialog_choose_online:
                dismiss();
                context2.startActivity(new Intent(context2, ReleaseOnlineJobActivity.class));
                break;
            case R.id.iv_close_dialog:
                dismiss();
                break;
        }
    }
}
