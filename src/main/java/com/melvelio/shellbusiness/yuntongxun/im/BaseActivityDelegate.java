package com.melvelio.shellbusiness.yuntongxun.im;

import android.view.View;

/**
 * The hooks a screen delegate answers: its data, its layout or custom view, its content mode, and
 * the content view once attached.
 */
public abstract class BaseActivityDelegate {

    protected abstract void initDelegateData();

    protected abstract int getLayoutResId();

    public abstract int getContentMode();

    protected abstract void onContentViewAttach(View rootView);

    protected abstract View createCustomView();
}
