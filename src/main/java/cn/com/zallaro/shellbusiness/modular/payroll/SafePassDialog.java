/*
 * Shows a bottom-sheet dialog that collects a six-digit payment password through a custom
 * on-screen keypad. Key presses are appended to or removed from the input view. When the sixth
 * digit arrives, the text is hashed and checked with the server. A verified password goes to the
 * listener through onPassVerified. A rejected one updates the remaining-attempts text and may call
 * onPassLocked. setListener must be called before any digits are entered, because every server
 * answer is passed to the listener without a null check.
 */
package cn.com.zallaro.shellbusiness.modular.payroll;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.api.ApiBean;
import cn.com.zallaro.shellbusiness.api.ApiRequest;
import cn.com.zallaro.shellbusiness.customview.PasswordKeyboardView;
import cn.com.zallaro.shellbusiness.util.ApplicationUtil;
import cn.com.zallaro.shellbusiness.util.HashUtil;
import cn.com.zallaro.ytlibrary.base.BaseDialog;
import cn.com.zallaro.ytlibrary.loading.LoadingObserver;
import cn.com.zallaro.ytlibrary.util.KeyboardUtils;
import cn.com.zallaro.ytlibrary.util.NumberUtils;
import cn.com.zallaro.ytlibrary.util.ToastUtils;
import cn.com.zallaro.ytlibrary.view.widget.PasswordInputView;

import com.melvelio.shellbusiness.R;

import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SafePassDialog extends BaseDialog implements PasswordKeyboardView.PasswordKeyboardListener {
    @BindView(R.id.piv_pass_dialog) PasswordInputView pivPassDialog;
    @BindView(R.id.tv_forget_pass_dialog) TextView tvForgetPassDialog;
    @BindView(R.id.key_board_view) PasswordKeyboardView keyBoardView;
    @BindView(R.id.iv_dialog_back) ImageView ivDialogBack;
    @BindView(R.id.tv_error_tips) TextView tvErrorTips;
    private PassDialogListener listener;

    public SafePassDialog(@NonNull Context context) {
        // The constructor sizes the window to full width and wraps it to its content height, then
        // pins it to the bottom of the screen.
        super(context, R.style.dialog_bottom, R.layout.dialog_pay_pass);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public void setListener(PassDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, this);
        pivPassDialog.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Validation fires each time the text reaches exactly six characters. Clearing the
                // text or deleting a digit leaves the length below six, so neither starts a
                // request.
                if (s.length() == 6) {
                    validatePassword();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        keyBoardView.setIOnKeyboardListener(this);
        // Focus and touches are blocked, and the system keyboard is hidden, so digits can only
        // come from keyBoardView through onDigitInput.
        pivPassDialog.setFocusable(false);
        pivPassDialog.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideKeyboardFromView(pivPassDialog);
                return true;
            }
        });
    }

    @Override
    public void initData() {
    }

    /**
     * The field is emptied after show(), so a reopened dialog never keeps the digits from an
     * earlier attempt.
     */
    public void showCleared() {
        super.show();
        pivPassDialog.setText("");
    }

    public String getPassword() {
        return pivPassDialog.getText().toString();
    }

    /**
     * wrongCount counts rejected answers for this dialog instance only. It is never reset, so it
     * keeps growing across reopenings.
     */
    private int wrongCount = 0;
    /**
     * 剩余可输入次数
     */
    private int surplusCount = -1;

    /**
     * The request runs on the io scheduler and its result is delivered on the main thread, which
     * is where the views and the listener are touched.
     */
    private void validatePassword(){
        ApiRequest.getInstance().validatePayPass(HashUtil.hashPayPassword(pivPassDialog.getText().toString())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoadingObserver<ApiBean<Map<String,String>>>() {
            @Override
            public void onSuccess(ApiBean<Map<String,String>> result) {
                // A code of 0 means the password was accepted. Any other code is treated as a
                // wrong password.
                if (result.getCode() == 0){
                    listener.onPassVerified();
                }else {
                    wrongCount++;

                    // This branch depends on the count left by the previous rejection. If that
                    // count was already 0, the dialog reports the lock at once and does not parse
                    // the new response.
                    if (surplusCount == 0){
                        listener.onPassLocked();

                        return;
                    }
                    // Worked example: a response with surplus "2" stores 2, shows the count in the
                    // error tip, and does not lock yet. A later response with surplus "0" calls
                    // onPassLocked from the check below.
                    surplusCount = NumberUtils.parseInt(result.getData().get("surplus"));
                    ApplicationUtil.getInstance().setIntText(surplusCount + "");
                    tvErrorTips.setText(String.format("支付密码不正确，还可输入%s次", surplusCount));
                    // The fourth rejected answer (wrongCount becomes 4) dismisses the dialog, even
                    // if attempts remain.
                    if (wrongCount>3){
                        dismiss();
                    }
                    if (surplusCount == 0){
                        listener.onPassLocked();
                    }
                }
            }
            @Override
            public void onFailure(Throwable e) {
                // A transport failure only shows a toast. The counters and the entered digits stay
                // as they are.
                ToastUtils.showToast("网络异常，请稍后重试");
            }
        });
    }

    @OnClick(R.id.iv_dialog_back)
    public void onViewClicked() {
        dismiss();
    }

    @OnClick(R.id.tv_forget_pass_dialog)
    public void onForgetPassClicked() {
        dismiss();
        // The dialog closes before the static navigator opens the screen for recovering the
        // payment password.
        SettlementActivity.openPayNavigator();
    }

    @Override
    public void onDigitInput(String digit) {
        pivPassDialog.append(digit);
    }

    @Override
    public void onDeleteKey() {
        // The last character is deleted. On an empty field the length is 0, the check fails, and
        // nothing happens.
        int length = pivPassDialog.length();
        if (length - 1 >= 0) {
            pivPassDialog.getText().delete(length - 1, length);
        }
    }

    @Override
    public void onCompleteKey() {

    }

    public interface PassDialogListener {
        void onPassVerified();

        void onPassLocked();
    }
}
