package com.melvelio.shellbusiness.yuntongxun;

import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;

/**
 * Base of the chat screens: a business screen (setContentMainView binds the views, runs initView
 * then initData and registers the screen's @Subscribe methods; the screen is kept in ActivityStack)
 * whose loading, error and empty states are left to the screen.
 */
public class ECFragmentActivity extends BaseBusinessActivity {

    public void hideLoading() {
        dismiss();
    }

    public void showError() {
    }

    public void showEmpty() {
    }
}
