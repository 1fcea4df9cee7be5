/*
 * Shows one row per PayInfoDetailBean in the item_detail_pay_roll layout: the user name, the
 * attendance count and a money amount divided by 100.
 */
package cn.com.zallaro.shellbusiness.modular.payroll.adapter;

import android.support.annotation.Nullable;

import cn.com.zallaro.shellbusiness.bean.payroll.PayInfoDetailBean;
import cn.com.zallaro.ytlibrary.util.NumberUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.shellbusiness.R;

import java.util.List;

public class PayInfoAdapter extends BaseQuickAdapter {

    public PayInfoAdapter(@Nullable List data) {
        super(R.layout.item_detail_pay_roll, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindDetail(helper, (PayInfoDetailBean) item);
    }

    protected void bindDetail(BaseViewHolder helper, PayInfoDetailBean item) {
        // This adapter reuses the detail layout, so the user name goes into the view whose id
        // names a sign time.
        helper.setText(R.id.tv_item_detail_sign_time, item.getUserName());
        helper.setText(R.id.tv_item_detail_sign_state, String.format("%s次出勤", item.getSignTimes()));
        // getMoney is text, and unparseable text counts as 0 through the fallback. For example,
        // "2550" becomes 25.5, which is formatted after ￥.
        helper.setText(R.id.tv_item_detail_pay_money, String.format("￥%s", NumberUtils.formatDecimal(NumberUtils.parseDouble(item.getMoney(), 0) / 100)));
    }
}
