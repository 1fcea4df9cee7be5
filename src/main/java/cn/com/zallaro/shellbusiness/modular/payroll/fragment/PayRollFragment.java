/*
 * Shows one tab of a part-time job's payroll: unsettled workers when `payState` is 0, or settled
 * records otherwise. `newInstance` packs the state and job id into arguments, and `onCreate` reads
 * them back. Loading goes through the presenter, and its `View2` callbacks append each page to
 * `list`, which the adapter shares. On the unsettled tab, `SelectionChangeEvent`s from EventBus
 * keep `chooseList`, the footer total, the selected count and the select-all box in step. The pay
 * button sends `chooseList` to `PayMoneyActivity`. EventBus registration in `onCreate` is paired
 * with unregistration in `onDestroy`.
 */
package cn.com.zallaro.shellbusiness.modular.payroll.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.com.zallaro.shellbusiness.base.BaseNoticeDialog;
import cn.com.zallaro.shellbusiness.base.BaseRefreshFragment;
import cn.com.zallaro.shellbusiness.base.DialogConfirmClickListener;
import cn.com.zallaro.shellbusiness.bean.BasePageBean;
import cn.com.zallaro.shellbusiness.bean.payroll.PayRollBean;
import cn.com.zallaro.shellbusiness.contract.payroll.PayrollContract;
import cn.com.zallaro.shellbusiness.modular.payroll.PayMoneyActivity;
import cn.com.zallaro.shellbusiness.modular.payroll.PayRollDetailActivity;
import cn.com.zallaro.shellbusiness.modular.payroll.adapter.PayRollListAdapter;
import cn.com.zallaro.shellbusiness.modular.payroll.event.SelectAllEvent;
import cn.com.zallaro.shellbusiness.modular.payroll.event.SelectionChangeEvent;
import cn.com.zallaro.shellbusiness.modular.wallet.password.WalletSafePassActivity;
import cn.com.zallaro.shellbusiness.presenter.payroll.PayRollPresenter;
import cn.com.zallaro.ytlibrary.loading.LoadingDialogManager;
import cn.com.zallaro.ytlibrary.util.NumberUtils;
import cn.com.zallaro.ytlibrary.util.SpanUtils;
import cn.com.zallaro.ytlibrary.util.ViewUtils;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.shellbusiness.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayRollFragment extends BaseRefreshFragment implements PayrollContract.View2 {
    /**
     * Bundle keys shared by `newInstance` and `onCreate`; both must use the same names or the
     * arguments are lost.
     */
    private static final String JOB_ID = "partTimeId";
    private static final String PAY_ROLL_STATE = "payRollState";
    /**
     * 页面数据
     */
    private List<PayRollBean> list = new ArrayList<>();
    private PayRollListAdapter adapter;
    /**
     * 未结算为0，已结算为1
     */
    private int payState;
    private String partTimeId;
    //适配器底部
    private TextView footerTotalMoneyView, footerPayView, checkNumView;
    private AppCompatCheckBox footerCheckAllView;
    private TextView emptyTextView;
    /**
     * Set to true just before `showFooterTotal` changes the select-all box in code, so the box's
     * listener does not call `selectAll`. A real touch resets it to false.
     */
    private boolean isCheckAllClick = false;
    @SuppressLint("InflateParams")
    View footerView;
    private BaseNoticeDialog dialog;
    /**
     * Replaced wholesale by the list carried in each `SelectionChangeEvent`, and emptied on
     * refresh.
     */
    private List<PayRollBean> chooseList = new ArrayList<>();
    /**
     * Passed on unchanged as the "money" extra when paying; it stays null unless `setMoneyRemark`
     * was called first.
     */
    private String moneyRemark;
    private PayRollPresenter presenter;

    public void setMoneyRemark(String moneyRemark){
        this.moneyRemark = moneyRemark;
    }

    @Override
    public void firstRequestData() {
        // Creates the presenter only if `initData` has not already done so, because `doGetData`
        // dereferences it.
        if(presenter == null){
            presenter = new PayRollPresenter(this);
        }
        isDataInitiated = true;
        doGetData();
    }

    public static PayRollFragment newInstance(int state, String partTimeId) {
        PayRollFragment fragment = new PayRollFragment();
        Bundle args = new Bundle();
        args.putInt(PAY_ROLL_STATE, state);
        args.putString(JOB_ID, partTimeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            payState = getArguments().getInt(PAY_ROLL_STATE);
            partTimeId = getArguments().getString(JOB_ID);
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        initRecycleView(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false), null, null);
        adapter = new PayRollListAdapter(getActivity(), payState, list);
        initEmptyView();
        // Called before any data arrives, so the load-more footer does not show under a list
        // shorter than one screen.
        adapter.disableLoadMoreIfNotFullPage(getRecyclerView());
        initAdapter(adapter, null);

        // Inflated with no parent, which is why the field carries the `InflateParams` suppression.
        // The footer is then added at a fixed height of 50dp converted to pixels.
        footerView = inflater.inflate(R.layout.footer_pay_roll, null);
        footerCheckAllView = footerView.findViewById(R.id.cb_all_pay_roll);
        footerTotalMoneyView = footerView.findViewById(R.id.tv_total_pay_roll);
        footerPayView = footerView.findViewById(R.id.tv_go_to_pay);
        checkNumView = footerView.findViewById(R.id.tv_check_num_pay);
        addFooterView(footerView, ViewUtils.dpToPx(getActivity(), 50.0F));
        // The footer stays visible only on the unsettled tab (state 0); settled records have
        // nothing to select or pay.
        changeShowFooter(payState);

        //全选或全不选
        footerCheckAllView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only user-driven changes select or deselect every row. Changes made from
                // `showFooterTotal` are skipped, so syncing the box never resets the selection.
                if (!isCheckAllClick) {
                    adapter.selectAll(isChecked);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        footerCheckAllView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets the checkbox still handle the touch itself; the touch only
                // clears the flag first.
                isCheckAllClick = false;
                return false;
            }
        });

        //去支付跳转
        footerPayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //非空判断
                if (list.size() == 0) {
                    return;
                }
                // `chooseList` holds the selection from the last `SelectionChangeEvent`. With
                // nothing selected, the user gets a toast and stays on this screen.
                if (chooseList == null || chooseList.size() == 0) {
                    toast("请选择需要结算的兼职用户");
                    return;
                }
                //取出只有结算用户
                StringBuilder staffIds = new StringBuilder();
                // User ids are joined with a trailing "|" after each. For ids 7 and 9 this builds
                // "7|9|", and the substring below cuts the last character to give "7|9".
                for (PayRollBean payRollBean : chooseList) {
                    staffIds.append(payRollBean.getUserId());
                    staffIds.append("|");
                }
                Intent intent = new Intent(getActivity(), PayMoneyActivity.class);
                // The total is taken from the footer text as displayed, including its "￥" prefix.
                intent.putExtra("totalSalary", footerTotalMoneyView.getText().toString());
                intent.putExtra("staffIds", staffIds.toString().trim().substring(0, staffIds.length() - 1));
                intent.putExtra("parttimeId", partTimeId);
                intent.putExtra("money", moneyRemark);
                // The full selected beans are also sent, serialized to a JSON string by fastjson.
                intent.putExtra("json", JSON.toJSONString(chooseList));
                startActivity(intent, false);

            }
        });

        // 详情数据显示
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's worker opens with the job id and the list's state.
                PayRollBean payRollBean = list.get(position);
                if (payRollBean != null) {
                    Intent intent = new Intent(getActivity(), PayRollDetailActivity.class);
                    intent.putExtra("payRoll", payRollBean);
                    intent.putExtra("parttimeId", partTimeId);
                    intent.putExtra("dataType", payState);
                    startActivity(intent, false);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
                // `getViewByPosition` returns null for a row that is not currently bound. In that
                // case `isCheck` stays false and no toggle happens.
                AppCompatCheckBox checkBox = (AppCompatCheckBox) adapter.getViewByPosition(position, R.id.cb_item_pay_roll);
                boolean isCheck = false;
                if (checkBox != null) {
                    isCheck = checkBox.isChecked();
                }
                switch (v.getId()) {
                    //点击了选中状态
                    case R.id.rl_cb:
                        // Tapping the `rl_cb` area flips the row's checkbox, giving the same
                        // effect as tapping the box itself.
                        if (checkBox != null)
                            checkBox.setChecked(!isCheck);
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Runs from both `initView` and `onRefresh`; the empty-state message depends on which tab this
     * fragment shows.
     */
    private void initEmptyView() {
        adapter.setEmptyView(R.layout.empty_pay_roll, getRecyclerView());
        emptyTextView = adapter.getEmptyView().findViewById(R.id.tv_empty_pay_roll);
        if (payState == 0) {
            emptyTextView.setText("无可结算的人员~");
        } else {
            emptyTextView.setText("没有薪资结算记录~");
        }
    }

    //没有设置安全密码设置
    private void safeSettingDialog() {
        // The dialog cannot be dismissed by tapping outside it. Its confirm button closes it and
        // opens the payment-password setup screen, and cancel does nothing extra.
        dialog = new BaseNoticeDialog(getActivity());
        dialog.setDialogTitle("安全设置");
        dialog.setMessageText("为了保障您的资金安全，请先\n设置支付密码");
        dialog.setConfirmText("设置");
        dialog.setConfirmClickListener(new DialogConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), WalletSafePassActivity.class);
                startActivity(intent, false);
            }

            @Override
            public void onCancelClick() {

            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void initData() {
        super.initData();
        presenter = new PayRollPresenter(this);
    }

    private void doGetData() {
        isDataInitiated = true;
        // State 0 loads payable workers, and any other state loads settled records. Both requests
        // use the base fragment's current page index and page size.
        if(payState == 0) {
            presenter.loadPayStats(partTimeId,getPageIndex(),getPageSize());
        }
        else {
            presenter.loadHasPayRollList(partTimeId,getPageIndex(),getPageSize());
        }
    }

    /**
     * 根据上级选中的按钮的状态，初步显示底部
     */
    public void changeShowFooter(int state) {
        if (state == 0) {
            footerView.setVisibility(View.VISIBLE);
            // With an empty list, the footer shows "￥" with 0.00 formatted and unchecks
            // select-all. That uncheck reaches the box's listener and, if the flag is false,
            // deselects every row.
            if (list.size() == 0) {
                footerTotalMoneyView.setText(String.format("￥%s", NumberUtils.formatDecimal(0.00)));
                footerCheckAllView.setChecked(false);
                footerView.setVisibility(View.VISIBLE);
            }
        } else {

            footerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // Data and selection are cleared before reloading, so the new first page replaces the old
        // rows instead of being appended to them.
        initEmptyView();
        list.clear();
        chooseList.clear();
        if (adapter != null)
            adapter.clearSelection();
        doGetData();
    }

    @Override
    public void onLoadMore() {
        doGetData();
    }

    /**
     * 显示未结算的人员
     */
    public void showUnPayRollList(BasePageBean<PayRollBean> payRolls) {
        LoadingDialogManager.dismiss();
        refreshComplete();
        isDataInitiated = true;
        adapter.loadMoreComplete();
        if (payRolls != null) {
            // Load-more ends when the returned page equals the current index or the page is short.
            // For example, with a page size of 20, a page of 12 rows ends it.
            if (payRolls.getPage() == getPageIndex() || payRolls.getList().size() < getPageSize()) {
                adapter.loadMoreEnd(true);
                adapter.disableLoadMoreIfNotFullPage();
            }
            list.addAll(payRolls.getList());
            adapter.notifyDataSetChanged();
            // After an empty result, the total is reset here; `changeShowFooter` then applies the
            // tab's footer visibility.
            if (list.size() == 0) {
                footerTotalMoneyView.setText(String.format("￥%s", NumberUtils.formatDecimal(0.00)));
            }
            changeShowFooter(payState);
        }
    }

    /**
     * 显示可结算的人的信息
     */
    @Override
    public void showPayStats(int pageIndex, List<PayRollBean> payRolls) {
        LoadingDialogManager.dismiss();
        refreshComplete();
        isDataInitiated = true;
        list.addAll(payRolls);
        // For the unsettled stats, paging stops as soon as the reported page index equals the
        // current one.
        if (pageIndex == getPageIndex()) {
            adapter.loadMoreEnd(true);
        }
        adapter.notifyDataSetChanged();
        if (list.size() == 0) {
            footerTotalMoneyView.setText(String.format("￥%s", NumberUtils.formatDecimal(0.00)));
        }
        adapter.loadMoreComplete();
    }

    @Override
    public void showHasPayRollList(BasePageBean<PayRollBean> payRolls) {
        refreshComplete();
        adapter.loadMoreComplete();
        if (payRolls != null) {
            if (payRolls.getPage() == getPageIndex() || payRolls.getList().size() < getPageSize()) {
                adapter.loadMoreEnd(true);
                adapter.disableLoadMoreIfNotFullPage();
            }
            list.addAll(payRolls.getList());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 接收事件信号，更新金额
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFooterTotal(SelectionChangeEvent event) {
        // `getTotal()` is in hundredths, so 250050 shows as 2500.50. Select-all is checked exactly
        // when the selected count equals the number of loaded rows, and unchecked otherwise.
        chooseList = event.getSelected();
        footerTotalMoneyView.setText(String.format("￥%s", NumberUtils.formatDecimal(event.getTotal() / 100.0)));
        if (chooseList.size() == list.size()) {
            // Raising the flag before `setChecked` keeps the select-all listener from calling
            // `selectAll` and overwriting the selection it is only mirroring.
            isCheckAllClick = true;
            if (!footerCheckAllView.isChecked()) {
                footerCheckAllView.setChecked(true);
            }
        } else {
            isCheckAllClick = true;
            if (footerCheckAllView.isChecked()) {
                footerCheckAllView.setChecked(false);
            }
        }

        String value = String.format("已选择%s人", chooseList.size());
        // The highlight runs from index 3 to one before the end, covering just the count. In
        // "已选择12人", which is 6 characters long, it covers indexes 3–4, the "12".
        checkNumView.setText(SpanUtils.highlightText(value, Color.parseColor("#11C185"), 3, value.length() - 1));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(SelectAllEvent event) {
        // Selection is always cleared and the select-all flag reset. A full reload happens only
        // when the event reports checked.
        adapter.clearSelection();
        isCheckAllClick = false;
        if (event.isChecked()) {
            onRefresh();
        }
    }

    @Override
    public void paySalarySuccess(Map<String, Object> result) {

    }
}
