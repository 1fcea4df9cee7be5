/*
 * Adapts an ECSuperActivity to BaseActivityDelegate. The data-init, layout-id, content-mode and
 * content-view-attach hooks it overrides are forwarded to the activity it was built with, and
 * createCustomView returns null, so no custom view comes from here.
 */
package com.melvelio.shellbusiness.yuntongxun.im;

import android.view.View;

import com.melvelio.shellbusiness.yuntongxun.ECSuperActivity;

public class ECActivityDelegate extends BaseActivityDelegate
{
    private final ECSuperActivity activity;

    public ECActivityDelegate(final ECSuperActivity activity){
        this.activity = activity;
    }

    @Override
    protected void initDelegateData() {
        activity.onInitDelegateData();
    }

    @Override
    protected int getLayoutResId() {
        return activity.getLayoutId();
    }

    @Override
    public int getContentMode() {
        return activity.getContentMode();
    }

    @Override
    protected void onContentViewAttach(View rootView) {
        activity.onBaseContentViewAttach(rootView);
    }

    @Override
    protected View createCustomView() {
        return null;
    }
}
