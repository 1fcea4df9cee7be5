package com.melvelio.shellbusiness.yuntongxun;

import android.view.View;

import cn.com.zallaro.ytlibrary.base.BaseActivity;

/**
 * Base of screens driven by an ECActivityDelegate: the delegate asks for the layout and content
 * mode and reports when the content view is attached.
 */
public abstract class ECSuperActivity extends BaseActivity {

    /** Content mode of a screen whose layout fills the whole window. */
    public static final int CONTENT_MODE_DEFAULT = 0;

    @Override
    public abstract int getLayoutId();

    /** Called before the delegate builds the content view. */
    public void onInitDelegateData() {
    }

    public int getContentMode() {
        return CONTENT_MODE_DEFAULT;
    }

    /** Called with the content view once it is attached. */
    public void onBaseContentViewAttach(View contentView) {
    }
}
