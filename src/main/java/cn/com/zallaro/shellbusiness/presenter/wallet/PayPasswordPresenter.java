/*
 * Saves, checks, resets and changes the wallet payment password through the HTTP client. Each
 * password is passed through HashUtil.hashPayPassword before it goes into a request map. Every
 * callback, success or error, first dismisses the view's loading indicator. A successful call then
 * moves the wallet view on: save selects tab 0, validation refreshes the wallet, reset selects tab
 * 1 and update selects tab 2.
 */
package cn.com.zallaro.shellbusiness.presenter.wallet;

import android.content.Context;

import cn.com.zallaro.shellbusiness.api.BaseApiRequest;
import cn.com.zallaro.shellbusiness.api.BaseCallback;
import cn.com.zallaro.shellbusiness.api.ErrorTyp;
import cn.com.zallaro.shellbusiness.contract.wallet.WalletActionContract;
import cn.com.zallaro.shellbusiness.util.HashUtil;

import java.util.HashMap;
import java.util.Map;

public class PayPasswordPresenter {

    private WalletActionContract.View2 view;
    private Context context;

    public PayPasswordPresenter(Context context, WalletActionContract.View2 view) {
        this.view = view;
        this.context = context;
    }

    public void savePayPassword(String password) {
        Map<String, String> param = new HashMap<>();
        param.put("pwd", HashUtil.hashPayPassword(password));
        BaseApiRequest.getInstance().post("user/paypassword/save", param, new BaseCallback() {
            @Override
            public void responseData(String data) {
                view.getAppContext().dismiss();
                // Any non-error reply counts as saved; the body is not checked.
                view.selectWalletTab(0);
            }

            @Override
            public void error(ErrorTyp errorTyp) {
                view.getAppContext().dismiss();
            }
        });
    }

    public void validatePayPassword(String password) {
        Map<String, String> param = new HashMap<>();
        param.put("pwd", HashUtil.hashPayPassword(password));
        BaseApiRequest.getInstance().post("user/paypassword/validatePwd", param, new BaseCallback() {
            @Override
            public void responseData(String data) {
                view.getAppContext().dismiss();
                // As with save, any non-error reply refreshes the wallet without reading the body.
                view.refreshWallet();
            }

            @Override
            public void error(ErrorTyp errorTyp) {
                view.getAppContext().dismiss();
            }
        });
    }

    public void resetPayPassword(String validateCode, String newPassword) {
        Map<String, String> params = new HashMap<>();
        params.put("pwd", HashUtil.hashPayPassword(newPassword));
        // The verification code is sent as given; only the new password is hashed.
        params.put("verifyCode", validateCode);
        BaseApiRequest.getInstance().post("user/paypassword/resetPwd", params, new BaseCallback() {
            @Override
            public void responseData(String data) {
                view.getAppContext().dismiss();
                // Only a body of exactly "true" selects tab 1; any other body just closes the
                // indicator.
                if(data.equals("true")) {
                    view.selectWalletTab(1);
                }
            }

            @Override
            public void error(ErrorTyp errorTyp) {
                view.getAppContext().dismiss();
            }
        });
    }

    public void updatePayPassword(String oldPwd, String newPassword) {
        Map<String, String> params = new HashMap<>();
        // Both old and new passwords are hashed the same way as in save and validate.
        params.put("oldPwd", HashUtil.hashPayPassword(oldPwd));
        params.put("newPwd", HashUtil.hashPayPassword(newPassword));
        BaseApiRequest.getInstance().post("user/paypassword/updatePwd", params, new BaseCallback() {
            @Override
            public void responseData(String data) {
                view.getAppContext().dismiss();
                // Boolean.valueOf is true for "true" in any letter case, so "TRUE" also selects
                // tab 2, while "1" does not.
                if(Boolean.valueOf(data)) {
                    view.selectWalletTab(2);
                }
            }

            @Override
            public void error(ErrorTyp errorTyp) {
                view.getAppContext().dismiss();
            }
        });
    }
}
