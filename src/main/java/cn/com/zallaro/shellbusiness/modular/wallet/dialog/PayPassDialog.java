/*
 * Collects a payment password and checks it with the server. Confirm trims the input and rejects
 * blank text with a toast. validatePassword then sends the password through ApiRequest on an io
 * thread and handles the reply on the main thread. A match dismisses the dialog. A rejection
 * either ends input when no retries are left, or shows the server message and relabels the buttons
 * for another try. Results go to the PasswordListener, together with failCount, which keeps
 * counting across attempts.
 */
package cn.com.zallaro.shellbusiness.modular.wallet.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.api.ApiBean;
import cn.com.zallaro.shellbusiness.api.ApiRequest;
import cn.com.zallaro.ytlibrary.base.BaseDialog;
import cn.com.zallaro.ytlibrary.loading.LoadingDialogManager;
import cn.com.zallaro.ytlibrary.loading.LoadingObserver;
import cn.com.zallaro.ytlibrary.util.NumberUtils;
import cn.com.zallaro.ytlibrary.util.StringUtils;
import cn.com.zallaro.ytlibrary.util.ToastUtils;
import cn.com.zallaro.ytlibrary.view.widget.PasswordInputView;

import com.melvelio.shellbusiness.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * <p>
 * 支付密码输入对话框。
 */

public class PayPassDialog extends BaseDialog {

    @BindView(R.id.piv_first)
    PasswordInputView pivFirst;

    @BindView(R.id.tv_pwd_error)
    TextView errorTipsView;

    @BindView(R.id.tv_notice_dialog_cancel)
    TextView tvNoticeDialogCancel;

    @BindView(R.id.tv_notice_dialog_confirm)
    TextView tvNoticeDialogConfirm;

    private PasswordListener listener;

    /**
     * Counts server rejections only; network failures leave it unchanged, and nothing in this
     * class resets it.
     */
    private int failCount;

    private int retriesLeft;

    private String password;

    protected PayPassDialog() {
        super((Context) null, 0);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, this);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.tv_notice_dialog_cancel, R.id.tv_notice_dialog_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_notice_dialog_cancel:
                // The cancel button reports a forgotten password both before and after a rejection
                // relabels it.
                listener.onForgetPassword(failCount);
                break;
            case R.id.tv_notice_dialog_confirm:

                String first = pivFirst.getText().toString().trim();
                if (StringUtils.isBlank(first)) {
                    ToastUtils.showToast("请输入支付密码");
                    return;
                }

                validatePassword(first);
                break;
            default:
                break;
        }
    }

    /**
     * 验证支付密码。
     */
    public void validatePassword(final String password) {
        this.password = password;
        LoadingDialogManager.show(context, false);
        ApiRequest.getInstance().validatePayPass(password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<ApiBean<Map<String, String>>>() {
                    @Override
                    public void onSuccess(ApiBean<Map<String, String>> bean) {
                        LoadingDialogManager.dismiss();
                        if (bean.getCode() == 0) {
                            dismiss();
                            listener.onPasswordVerified();
                        } else {
                            // Example: the server answers surplus 2 to the first wrong entry.
                            // failCount becomes 1, the message is shown and onRetry(1) fires. A
                            // later reply with surplus 0 calls onInputLimited instead, with no
                            // message and no relabel.
                            failCount++;
                            // The server's "surplus" entry becomes retriesLeft, which is
                            // checked right away for this rejection.
                            retriesLeft = NumberUtils.parseInt(bean.getData().get("surplus"));
                            if (retriesLeft == 0) {
                                //错误次数达到上限，不再提示剩余次数
                                listener.onInputLimited();
                            } else {
                                errorTipsView.setText(bean.getMessage());
                                tvNoticeDialogCancel.setText("忘记密码");
                                tvNoticeDialogConfirm.setText("重试");
                                listener.onRetry(failCount);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A transport error only shows a toast; failCount, retriesLeft and the
                        // button labels stay as they were, so confirm can be pressed again.
                        LoadingDialogManager.dismiss();
                        ToastUtils.showToast("网络异常，请稍后重试");
                    }
                });
    }

    @Override
    public void show() {
        super.show();
        // The input is cleared after super.show, so every opening starts with an empty field, even
        // after a failed attempt.
        pivFirst.setText("");
    }

    /**
     * Every callback except onForgetPassword is called from the observer, which runs on
     * AndroidSchedulers.mainThread; onForgetPassword comes from a click.
     */
    public interface PasswordListener {

        /**
         * 输入密码正确
         **/
        void onPasswordVerified();

        /**
         * 忘记密码
         **/
        void onForgetPassword(int count);

        /**
         * 失败次数达到最大值
         **/
        void onInputLimited();

        /**
         * 重试
         **/
        void onRetry(int count);

    }
}
