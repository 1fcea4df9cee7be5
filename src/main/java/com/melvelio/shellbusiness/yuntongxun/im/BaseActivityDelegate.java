package com.melvelio.shellbusiness.yuntongxun.im;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Builds a screen's content view: first its data, then its custom view or else its layout, and
 * reports the view once it is set on the activity.
 */
public abstract class BaseActivityDelegate {

    protected abstract void initDelegateData();

    protected abstract int getLayoutResId();

    public abstract int getContentMode();

    protected abstract void onContentViewAttach(View rootView);

    protected abstract View createCustomView();

    /** Sets the content view of the activity and returns it. */
    public View attach(Activity activity) {
        initDelegateData();
        View rootView = createCustomView();
        if (rootView == null && getLayoutResId() != 0) {
            rootView = LayoutInflater.from(activity).inflate(getLayoutResId(), null);
        }
        if (rootView != null) {
            activity.setContentView(rootView);
            onContentViewAttach(rootView);
        }
        return rootView;
    }
}
