/*
 * Asks for the current payment password in a six-digit input and, once the sixth digit is typed,
 * shows the app's loading indicator and passes the text to PayPasswordPresenter for validation.
 * The text watcher depends on the presenter field, which initData creates. When the presenter
 * calls back refreshWallet, the loading indicator is dismissed and a new WalletSetSafePassFragment
 * is posted on EventBus for its subscribers. getOldPass lets other code read the typed password.
 */
package cn.com.zallaro.shellbusiness.modular.wallet.fragment;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;

import cn.com.zallaro.shellbusiness.base.BaseViewFragment;
import cn.com.zallaro.shellbusiness.contract.wallet.WalletActionContract;
import cn.com.zallaro.shellbusiness.presenter.wallet.PayPasswordPresenter;
import cn.com.zallaro.ytlibrary.util.ViewUtils;
import cn.com.zallaro.ytlibrary.view.widget.PasswordInputView;

import com.melvelio.shellbusiness.R;

import org.greenrobot.eventbus.EventBus;

public class ChangeSafePassFragment extends BaseViewFragment implements WalletActionContract.View2 {

    @BindView(R.id.piv_old_pass)
    PasswordInputView pivOldPass;
    /**
     * Set in initData; the watcher in initView calls it, so it must be non-null before six digits
     * can be entered.
     */
    private PayPasswordPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_safe_pass;
    }

    @Override
    protected void initView(View view) {
        pivOldPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length is checked on every change, so deleting a digit and typing it again
                // sends a new validation request.
                if (s.length() == 6) {
                    getAppContext().showLoading();
                    presenter.validatePayPassword(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        pivOldPass.requestFocus();
        pivOldPass.setFocusable(true);
        pivOldPass.setFocusableInTouchMode(true);
        // The soft keyboard is opened with flag 0 so the user can type at once without tapping the
        // field.
        InputMethodManager imm = (InputMethodManager) pivOldPass.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(pivOldPass, 0);
        // Clearing the text fires onTextChanged with length 0, which does not meet the six-digit
        // check, so no request is sent here.
        pivOldPass.setText("");
    }

    @Override
    public void initData() {
        super.initData();
        presenter = new PayPasswordPresenter(getActivity(), this);
    }

    public String getOldPass() {
        return ViewUtils.getText(pivOldPass);
    }

    @Override
    public void selectWalletTab(int result) {

    }

    @Override
    public void refreshWallet() {
        getAppContext().dismiss();
        // A fresh WalletSetSafePassFragment instance is the event object; what happens next
        // depends on its subscribers.
        EventBus.getDefault().post(new WalletSetSafePassFragment());
    }

}
