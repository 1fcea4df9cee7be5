/*
 * Shows a title-and-message dialog, two thirds of the screen wide, that closes itself two seconds
 * after show(). show starts a CountDownTimer whose onFinish calls dismiss. dismiss cancels that
 * timer, so a manual close leaves no pending callback.
 */
package cn.com.zallaro.shellbusiness.modular;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zallaro.ytlibrary.base.BaseDialog;
import cn.com.zallaro.ytlibrary.util.ViewUtils;

import com.melvelio.shellbusiness.R;

public class SubmitSuccessDialog extends BaseDialog {

    /**
     * Runs for 2000 ms with ticks every 1000 ms; the ticks are ignored and only the finish
     * matters.
     */
    private CountDownTimer dismissTimer = new CountDownTimer(2 * 1000, 1 * 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            dismiss();
        }
    };

    @BindView(R.id.tv_submit_success_title)
    TextView tvSubmitSuccessTitle;
    @BindView(R.id.tv_submit_success_message)
    TextView tvSubmitSuccessMessage;

    public SubmitSuccessDialog(@NonNull Context context) {
        super(context, R.layout.dialog_submit_auth);
        Window window = getWindow();
        setCanceledOnTouchOutside(false);

        if (window != null) {
            // The width multiplies before dividing to keep integer precision: a 1080-pixel-wide
            // screen gives 2*1080/3 = 720.
            window.setLayout((2 * ViewUtils.getScreenWidth(context) / 3), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void show() {
        super.show();
        dismissTimer.start();
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, this);
    }

    @Override
    public void initData() {

    }

    /**
     * Relies on the text views bound in initView; calling this before binding would reach a null
     * field.
     */
    public void setMessage(String message) {
        tvSubmitSuccessMessage.setText(message);
    }

    public void setTitle(String title) {
        tvSubmitSuccessTitle.setText(title);
    }

    @Override
    public void dismiss() {
        // The timer field is assigned only after the BaseDialog constructor returns, so a dismiss
        // reached during that constructor would see null here.
        if (dismissTimer != null) {
            dismissTimer.cancel();
        }
        super.dismiss();
    }
}
