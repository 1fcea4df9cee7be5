/*
 * Lists notices of one type using BaseRefreshActivity's inherited list and adapter hooks, reading
 * pages of 100 from SystemNotificationRepository. initData loads page 1, requests the read mark
 * and loads the current company. onRefresh reloads page 1 from scratch. onLoadMore appends the
 * next page only while every page so far was full. Item clicks either open the auth-failure screen
 * for push_008 or close all activities except the main one.
 */
package cn.com.zallaro.shellbusiness.modular.message;

import android.content.Intent;
import android.os.Bundle;

import cn.com.zallaro.shellbusiness.base.BaseRefreshActivity;
import cn.com.zallaro.shellbusiness.bean.BasePageBean;
import cn.com.zallaro.shellbusiness.bean.company.CompanyInfoBean;
import cn.com.zallaro.shellbusiness.bean.message.SystemNotificationBean;
import cn.com.zallaro.shellbusiness.helper.Constants;
import cn.com.zallaro.shellbusiness.contract.message.ReadContract;
import cn.com.zallaro.shellbusiness.modular.company.CompanyAuthFailActivity;
import cn.com.zallaro.shellbusiness.modular.message.adapter.SystemNotificationAdapter;
import cn.com.zallaro.shellbusiness.modular.message.data.SystemNotificationRepository;
import cn.com.zallaro.shellbusiness.presenter.message.NoticeReadPresenter;
import cn.com.zallaro.shellbusiness.util.ActivityStack;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;

/**
 * 系统通知与兼职动态消息
 */
public class SystemNotificationActivity extends BaseRefreshActivity<SystemNotificationBean> implements ReadContract.View2 {

    private SystemNotificationAdapter notificationAdapter;
    private int noticeType;
    /**
     * Page size; offset is the one-based page number passed with it.
     */
    private int limit = 100;
    private int offset = 1;
    private CompanyInfoBean companyInfoBean;
    private NoticeReadPresenter presenter;

    public SystemNotificationActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        noticeType = getIntent().getIntExtra(Constants.noticeIdKey, 0);
        switch (noticeType) {
            case 0:
                setTitle("系统通知");
                break;
            case 1:
                setTitle("兼职动态");
                break;
        }
        setDefaultRecyclerView();
        // The adapter wraps the inherited list, so changes to list show after
        // notifyDataSetChanged.
        notificationAdapter = new SystemNotificationAdapter(this, list);
        initAdapter(notificationAdapter);
        notificationAdapter.disableLoadMoreIfNotFullPage();
        notificationAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes the inherited list that backs the adapter.
            SystemNotificationBean item = list.get(position);
            if (item == null) return;
            String pushType = item.getPushType();
            // A null pushType becomes "" so the String switch does not throw.
            switch (pushType == null ? "" : pushType) {
                case "push_008": // 认证审核类型

                    // companyInfoBean is set only at the end of initData; while it is null,
                    // push_008 clicks do nothing.
                    if (companyInfoBean != null && companyInfoBean.getIdentityStatus() != 2) { // 不是企业认证通过
                        context.startActivity(new Intent(context, CompanyAuthFailActivity.class));
                    }
                    break;
                default:
                    ActivityStack.getInstance().finishAllExceptMain();
                    break;
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        presenter = new NoticeReadPresenter(this);
        // Page 1 is read synchronously on the UI thread.
        list.addAll(SystemNotificationRepository.getInstance().queryPage(noticeType, limit, offset));
        notificationAdapter.notifyDataSetChanged();

        presenter.setNoticeRead(noticeType + "");
        companyInfoBean = DatabaseManager.getInstance().getCurrentCompany();
    }

    @Override
    public void onRefresh() {
        finishRefresh();
        offset = 1;
        // 重新加载第一页前清空旧数据
        list.clear();
        // offset was reset to 1 above, so this always reloads the first page.
        list.addAll(SystemNotificationRepository.getInstance().queryPage(noticeType, limit, offset));
        notificationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        // If the rows loaded are fewer than limit × offset, the last page was short and nothing
        // remains. With offset 1 and 63 rows, 100 > 63, so loading ends; with 100 rows, page 2 is
        // loaded.
        if (limit * offset > list.size()) {
            notificationAdapter.loadMoreEnd(true);
        } else {
            offset++;
            list.addAll(SystemNotificationRepository.getInstance().queryPage(noticeType, limit, offset));
            notificationAdapter.loadMoreComplete();
            notificationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClickRightView() {

    }

    public void showNoticeList(BasePageBean<SystemNotificationBean> item) {

    }

    public void showNoticeDetail(SystemNotificationBean notificationBean1) {

    }

    @Override
    public void callbackSetRead(int noticeType) {
        // Marks the activity's own noticeType and ignores the argument.
        SystemNotificationRepository.getInstance().markConversationRead(this.noticeType);
    }

}
