/*
 * Shows toasts from any thread by posting to the main looper's handler. It reuses one static
 * Toast, so a new message replaces the one on screen instead of queuing behind it.
 */
package cn.com.zallaro.ytlibrary.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

/**
 * 吐司工具类
 * 
 * 
 */
public class ToastUtils {

	private static Handler mainHandler = new Handler(Looper.getMainLooper());
	private static Toast toast = null;
	private static Object lock = new Object();

	public static void showToast(String requestMessage) {
		showToast(requestMessage, Toast.LENGTH_SHORT);
	}

	public static void showToast(final CharSequence message, final int duration) {
		// Null or empty messages are logged and dropped without posting.
		if (message == null || message.equals("")) {
			Log.w("[ToastUtil]", "response message is null.");
			return;
		}
		// 主线程中的handler
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				synchronized (lock) {
					if (toast != null) {
						toast.setText(message);
						toast.setDuration(duration);
					} else {
						// The first toast is built from AppConfig.context; later calls only change
						// the text and duration of that same toast.
						toast = Toast.makeText(AppConfig.context, message, duration);
					}
					toast.show();
				}
			}
		});
	}

}
