/*
 * Drives a resend-code label from the countdown. On each tick it disables the TextView and shows
 * the whole seconds left; when the countdown ends, the label resets and the view becomes clickable
 * again. The countdown begins only when the caller calls start().
 */
package cn.com.zallaro.ytlibrary.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码倒计时
 * 
 *
 */
public class CodeCountDownTimer extends CountDownTimer {

	private Context context;
	private TextView textView;
	
	public CodeCountDownTimer(Context context,TextView textView,long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.context = context;
		this.textView = textView;
	}

	@Override
	public void onFinish() {
		textView.setText("重新获取");
		textView.setClickable(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		textView.setClickable(false);
		// Seconds are truncated, so 5500 ms left shows "5s后重发".
		String result = String.format("%ss后重发", (millisUntilFinished / 1000) + "");
		textView.setText(result);
	}
}
