/*
 * Lists PayRollBean rows with a per-row checkbox and keeps the current selection: the chosen
 * beans, a checked flag per adapter position and the summed salary. Checking a row by hand updates
 * these in the checkbox listener. selectAll rebuilds them from getData(), and clearSelection
 * empties them and rebinds every row. Hand toggles and selectAll post a SelectionChangeEvent on
 * EventBus's default bus. Mode 0 shows the checkboxes, and any other mode hides the checkbox and
 * the amount and shows only the settlement summary.
 */
package cn.com.zallaro.shellbusiness.modular.payroll.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import cn.com.zallaro.shellbusiness.bean.payroll.PayRollBean;
import cn.com.zallaro.shellbusiness.customview.AutoLinearLayout;
import cn.com.zallaro.shellbusiness.helper.ImageHelper;
import cn.com.zallaro.shellbusiness.modular.payroll.event.SelectionChangeEvent;
import cn.com.zallaro.ytlibrary.util.DateUtils;
import cn.com.zallaro.ytlibrary.util.NumberUtils;
import cn.com.zallaro.ytlibrary.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.shellbusiness.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PayRollListAdapter extends BaseQuickAdapter {
    /**
     * A value of 0 gives the selectable row; any other value gives the read-only summary row, as
     * handled in bindItem.
     */
    private int mode;
    private Context context;
    /**
     * Passed by reference in every SelectionChangeEvent, so subscribers see later changes to it.
     */
    private List<PayRollBean> selectedItems = new ArrayList<>();
    private boolean selectAll = false;
    private boolean selectionMode = false;
    /**
     * Keyed by adapter position rather than by bean, so it matches the right rows only while the
     * data keeps its order.
     */
    private SparseBooleanArray checkedStates = new SparseBooleanArray();

    private double total; //已选中的工资之和

    public PayRollListAdapter(Context ctx, int mode, @Nullable List<PayRollBean> data) {
        super(R.layout.item_pay_roll, data);
        this.mode = mode;
        this.context = ctx;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (PayRollBean) item);
    }

    /**
     * Selects every loaded row (or none) at once, bound or not, and reports the new selection.
     */
    public void selectAll(boolean selectAll) {
        //全选或者全不选所有的时候需要重置之前选中和进行状态恢复
        clearSelection();
        this.selectAll = selectAll;
        selectionMode = true;
        this.total = 0;
        // The rebind requested by clearSelection runs on a later layout pass, after checkedStates
        // is filled here, so visible checkboxes show the new state.
        if (selectAll) {
            // For example, salaries of 1000 and 2500 give a total of 3500, which the display
            // divides by 100.
            for (int i = 0; i < getData().size(); i++) {
                PayRollBean item = (PayRollBean) getData().get(i);
                selectedItems.add(item);
                checkedStates.put(i, true);
                total += item.getSalary();
            }
        }
        // Also posted when deselecting everything, with a total of 0 and an empty list.
        EventBus.getDefault().post(new SelectionChangeEvent(total, selectedItems));
    }

    /**
     * Rebinds every row so the checkboxes read unchecked, and posts no event. It sets
     * selectionMode and selectAll to false, and selectAll(boolean) then overrides both.
     */
    public void clearSelection() {
        selectedItems.clear();
        checkedStates.clear();
        total = 0;
        notifyDataSetChanged();
        selectionMode = false;
        selectAll = false;
    }

    protected void bindItem(final BaseViewHolder helper, final PayRollBean item) {
        if (mode == 0) {
            helper.getView(R.id.cb_item_pay_roll).setVisibility(View.VISIBLE);
            // Dividing by 100.0 keeps the fraction, so a pay amount of 12345 shows as formatted
            // 123.45.
            helper.setText(R.id.tv_has_pay_item_pay_roll, String.format("已结%s次，共%s元", item.getPayTimes(), NumberUtils.formatDecimal(item.getPayAmount() / 100.0)));
        } else {
            helper.getView(R.id.cb_item_pay_roll).setVisibility(View.GONE);
            helper.getView(R.id.tv_has_pay_item_pay_roll).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_money_item_pay_roll).setVisibility(View.GONE);
            helper.setText(R.id.tv_has_pay_item_pay_roll, String.format("已成功结算%s次，共付工资%s元", item.getPayTimes(), NumberUtils.formatDecimal((item.getPayAmount() / 100.0))));
        }
        // A blank last begin date means no earlier settlement, and the end date is then not read.
        if (StringUtils.isBlank(item.getLastBeginDate())) {
            helper.setText(R.id.tv_cycle_money_item_pay_roll, "暂无结算记录");
        } else {
            helper.setText(R.id.tv_cycle_money_item_pay_roll, String.format("上次结算周期%s-%s", DateUtils.reformatDateOnly(item.getLastBeginDate(), "MM.dd"), DateUtils.reformatDateOnly(item.getLastEndDate(), "MM.dd")));
        }
        ImageView imageView = helper.getView(R.id.iv_header_item_pay_roll);
        ImageHelper.loadImageAt(this.context, item.getPhotoUrl(), R.mipmap.temp_txf100_1, imageView);
        helper.setText(R.id.tv_name_item_pay_roll, item.getUserName());
        helper.setText(R.id.tv_sign_count_pay_roll, String.format("签到%s次", item.getSignTimes() + ""));
        helper.setText(R.id.tv_money_item_pay_roll, String.format("￥%s", NumberUtils.formatDecimal(item.getSalary() / 100.0) + ""));
        ImageView ivSex = helper.getView(R.id.iv_sex_pay_roll);
        // Only sex value 1 gets the male icon. A value of 0, 2 or anything else gets the female
        // one.
        if (item.getUserSex() == 1) {
            ivSex.setImageResource(R.mipmap.man01);
        } else {
            ivSex.setImageResource(R.mipmap.woman01);
        }

        // The checkbox follows checkedStates (select-all fills it), and positions never toggled
        // read as false. The listener of the row this holder showed before is detached first, so
        // restoring the state does not report it for that row.
        helper.setOnCheckedChangeListener(R.id.cb_item_pay_roll, null);
        helper.setChecked(R.id.cb_item_pay_roll, checkedStates.get(helper.getAdapterPosition()));
        // Clicks on rl_cb go to BaseQuickAdapter's item-child click listener set by whoever owns
        // this adapter.
        helper.addOnClickListener(R.id.rl_cb);
        helper.setOnCheckedChangeListener(R.id.cb_item_pay_roll, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The position is read when the box changes, not at bind time, so a recycled
                // holder records under the row it shows now.
                checkedStates.put(helper.getAdapterPosition(), b);
                if (b) {
                    // The contains check keeps a re-check of an already selected row, for example
                    // after selectAll, from adding its salary twice.
                    if (!selectedItems.contains(item)) {
                        selectedItems.add(item);
                        total = total + item.getSalary();
                    }
                } else {
                    // Unchecking any row means not every row is selected any more.
                    selectAll = false;
                    // Subtraction is skipped when total is 0, so unchecking a row while nothing is
                    // counted leaves the total at 0.
                    if (total != 0) {
                        total = total - item.getSalary();
                    }
                    selectedItems.remove(item);
                }
                EventBus.getDefault().post(new SelectionChangeEvent(total, selectedItems));
            }
        });

        AutoLinearLayout allLl = helper.getView(R.id.ll_user_name_pay_roll);
        allLl.refreshLayout();
    }
}
