/*
 * Shows a full-screen loading spinner using the dialog_loading layout. initView starts the
 * spinner's frame animation and gives the window a transparent background with no dimming, so only
 * the spinner appears over the screen behind it.
 */
package cn.com.zallaro.ytlibrary.loading;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.com.zallaro.ytlibrary.R;
import cn.com.zallaro.ytlibrary.base.BaseDialog;

/**
 * loading动画弹框封装
 */
public class LoadingDialog extends BaseDialog {
    public LoadingDialog(@NonNull Context context) {
        super(context, R.layout.dialog_loading);
    }

    @Override
    public void initView() {
        ImageView spinner = (ImageView) findViewById(R.id.spinnerImageView);
        // The cast only works if the layout gives spinnerImageView an animation-list drawable as
        // its background; any other drawable throws ClassCastException.
        AnimationDrawable spinnerAnimation = (AnimationDrawable) spinner.getBackground();
        spinnerAnimation.start();
        Window window = getWindow();
        if (window != null) {
            // A ColorDrawable built without a color uses color 0, which is fully transparent, so
            // the dialog's default frame is hidden.
            ColorDrawable dw = new ColorDrawable();
            window.setBackgroundDrawable(dw);
            WindowManager.LayoutParams windowParams = window.getAttributes();
            // A dim amount of 0 leaves the content behind the dialog at full brightness.
            windowParams.dimAmount = 0.0f;
            window.setAttributes(windowParams);
        }
    }

    @Override
    public void initData() {

    }

}
