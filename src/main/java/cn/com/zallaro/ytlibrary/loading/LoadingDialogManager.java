/*
 * Keeps at most one loading dialog in a static field. show closes any visible dialog before it
 * creates and shows a new one, and dismiss closes the current one and clears the field. Both touch
 * a Dialog, so callers should run them on the main thread.
 */
package cn.com.zallaro.ytlibrary.loading;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * loading弹框管理类，用于开启和销毁loading弹框
 */

public class LoadingDialogManager {
    /**
     * Holds the last shown dialog, and through it that dialog's Context, until dismiss sets it to
     * null.
     */
    private static LoadingDialog loadingDialog;

    /**
     * 显示透明的loading
     *
     * @param context
     * @param touchToCancel 按手机回退按钮是否取消loading弹框
     */
    public static void show(Context context, boolean touchToCancel) {
        WeakReference contextWeakRef = new WeakReference(context);
        // The old dialog is replaced, not reused, so a second show while one is visible still
        // leaves a single dialog that one dismiss call will close.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog((Context) contextWeakRef.get());
        loadingDialog.setCancelable(touchToCancel);
        // Taps outside the dialog never cancel it; only the back key can, and only when
        // touchToCancel is true.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    /**
     * 显示透明的loading,背景层不能被点击
     *
     * @param context
     */
    public static void showCancelable(Context context) {
        show(context, true);
    }

    /**
     * 关闭loading对话框
     */
    public static void dismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The field is cleared even when the dialog was not showing, so every later show starts
        // from a fresh instance.
        loadingDialog = null;
    }
}
