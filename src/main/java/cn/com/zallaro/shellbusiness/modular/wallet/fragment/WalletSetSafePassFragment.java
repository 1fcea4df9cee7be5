/*
 * Collects a new six-digit payment password twice and submits it through PayPasswordPresenter in
 * one of three modes chosen by passType: 0 saves it, 1 resets it with verifyCode, and 2 updates it
 * with oldPass. The host must call setPassType and, for that mode, setVerifyCode or setOldPass
 * before the save button is pressed. The first input checks strength and switches to the second
 * input; both the second input and the save button compare the two entries. On success the
 * presenter calls selectWalletTab, which posts flags and shows a dialog whose dismissal records
 * that a password is set and finishes the activity.
 */
package cn.com.zallaro.shellbusiness.modular.wallet.fragment;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.base.BaseViewFragment;
import cn.com.zallaro.shellbusiness.contract.wallet.WalletActionContract;
import cn.com.zallaro.shellbusiness.event.OptionalFlag;
import cn.com.zallaro.shellbusiness.helper.AppSettings;
import cn.com.zallaro.shellbusiness.modular.SubmitSuccessDialog;
import cn.com.zallaro.shellbusiness.modular.wallet.flag.CheckedFlag;
import cn.com.zallaro.shellbusiness.presenter.wallet.PayPasswordPresenter;
import cn.com.zallaro.ytlibrary.util.WeakPasswordUtils;
import cn.com.zallaro.ytlibrary.view.widget.PasswordInputView;

import com.melvelio.shellbusiness.R;

import org.greenrobot.eventbus.EventBus;

public class WalletSetSafePassFragment extends BaseViewFragment implements WalletActionContract.View2 {

    @BindView(R.id.piv_first)
    PasswordInputView pivFirst;
    @BindView(R.id.piv_second)
    PasswordInputView pivSecond;
    @BindView(R.id.ll_pass_again)
    LinearLayout llPassAgain;
    @BindView(R.id.tv_set_pass_tips)
    TextView tvSetPassTips;
    /**
     * Only sent in mode 2 through updatePayPassword.
     */
    private String oldPass;
    // 认证码
    private String verifyCode;
    /**
     * Created in initView; selectWalletTab shows it after a successful submit.
     */
    private SubmitSuccessDialog successDialog;
    private PayPasswordPresenter presenter;

    // 0表示设置支付密码
    private int passType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallet_safe_pass;
    }

    @Override
    protected void initView(View view) {
        successDialog = new SubmitSuccessDialog(getActivity());
        successDialog.setMessage("恭喜你 ，支付密码设置成功！");
        successDialog.setTitle("设置成功");
        // Both steps run however the dialog is closed, so the stored flag and the finished
        // activity always go together.
        successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                AppSettings.setPayPasswordSet(getActivity(), true);
                getActivity().finish();
            }
        });
        pivFirst.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Moves on only when the sixth digit arrives and isStrongPassword returns true.
                // Otherwise a toast is shown and the first input stays.
                if (s.length() == 6) {
                    if (!WeakPasswordUtils.isStrongPassword(s.toString())) {
                        toast("密码过于简单,请重新输入!");
                        return;
                    }
                    // The first input and the tips are hidden and the confirmation row is shown,
                    // so only one input is visible at a time.
                    pivFirst.setVisibility(View.GONE);
                    llPassAgain.setVisibility(View.VISIBLE);
                    tvSetPassTips.setVisibility(View.GONE);
                    pivSecond.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        pivSecond.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 6) {
                    // A mismatch only shows a toast; nothing is sent until the save button is
                    // pressed.
                    if (!pivFirst.getText().toString().equals(s.toString())) {
                        toast("两次密码输入不一致!");
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.btn_save_wallet_pass)
    public void onViewClicked() {
        // Both entries are trimmed before the comparison, and the trimmed first entry is what gets
        // submitted.
        String pass = pivFirst.getText().toString().trim();
        String repeatPass = pivSecond.getText().toString().trim();
        if (!pass.equals(repeatPass)) {
            toast("两次密码不一致");
            return;
        }
        showLoading();
        // Example: with passType 2 and oldPass set, pressing save calls updatePayPassword(oldPass,
        // pass).
        switch (passType) {
            case 0:
                presenter.savePayPassword(pass);
                break;
            case 1:
                presenter.resetPayPassword(verifyCode, pass);
                break;
            case 2:
                presenter.updatePayPassword(oldPass, pass);
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The watchers do not call the presenter; only onViewClicked does.
        presenter = new PayPasswordPresenter(getActivity(), this);
    }

    // ==================界面调用=============================
    public void setPassType(int passType) {
        this.passType = passType;
    }

    public void setOldPass(String password) {
        oldPass = password;
    }

    public void setVerifyCode(String code) {
        verifyCode = code;
    }

    /**
     * dismiss stops the loading indicator started in onViewClicked.
     */
    @Override
    public void selectWalletTab(int result) {
        dismiss();
        // Result 0 additionally posts OptionalFlag and CheckedFlag(true); result 1 (reset) posts
        // CheckedFlag(true), which closes FindBackSafePassActivity. The success dialog is shown
        // for every result.
        if (result == 0) {
            EventBus.getDefault().post(new OptionalFlag());
            EventBus.getDefault().post(new CheckedFlag(true));
        } else if (result == 1) {
            EventBus.getDefault().post(new CheckedFlag(true));
        }
        // Closing this dialog triggers the dismiss listener set in initView, which finishes the
        // activity.
        successDialog.show();
    }

    @Override
    public void refreshWallet() {

    }

}
