package cn.com.zallaro.shellbusiness.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import cn.com.zallaro.ytlibrary.base.BaseActivity;
import cn.com.zallaro.ytlibrary.loading.LoadingDialogManager;
import cn.com.zallaro.ytlibrary.util.ToastUtils;

/**
 * Base fragment with lazy loading: fetchData runs once the view is set up and the fragment is
 * visible to the user (a ViewPager page only when it is shown), and isDataInitiated is set after
 * it. Also offers the loading, toast and navigation helpers of the hosting BaseActivity.
 */
public class BaseFragment extends Fragment {

    protected boolean isViewInitiated;
    protected boolean isDataInitiated;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        prepareFetchData();
    }

    private void prepareFetchData() {
        if (getUserVisibleHint() && isViewInitiated && !isDataInitiated) {
            fetchData();
            isDataInitiated = true;
        }
    }

    /**
     * Loads the fragment's data; called by prepareFetchData when the fragment becomes visible.
     */
    public void fetchData() {

    }

    public BaseActivity getAppContext() {
        return (BaseActivity) getActivity();
    }

    public void toast(String msg) {
        ToastUtils.showToast(msg);
    }

    public void showLoading() {
        LoadingDialogManager.showCancelable(getActivity());
    }

    public void showLoading(boolean touchToCancel) {
        LoadingDialogManager.show(getActivity(), touchToCancel);
    }

    public void dismiss() {
        LoadingDialogManager.dismiss();
    }

    public void showNetWorkErrorView() {
        dismiss();
    }

    /**
     * Starts the screen; with finish true the hosting screen closes behind it.
     */
    public void startActivity(Intent intent, boolean finish) {
        getAppContext().startActivity(intent, finish);
    }
}
