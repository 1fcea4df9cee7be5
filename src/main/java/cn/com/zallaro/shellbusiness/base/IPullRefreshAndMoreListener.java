/*
 * Callbacks for refreshing the first page and loading the next page.
 */
package cn.com.zallaro.shellbusiness.base;

public interface IPullRefreshAndMoreListener {

    void onRefresh();

    void onLoadMore();
}
