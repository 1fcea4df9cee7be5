package cn.com.zallaro.ytlibrary.base;

/**
 * What every contract view offers its presenter: the hosting screen, a toast and the network error
 * state.
 */
public interface BaseView {

    BaseActivity getAppContext();

    void toast(String msg);

    void showNetWorkErrorView();
}
