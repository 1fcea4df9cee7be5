/*
 * Shows one row per PayRollDetailBean in the same layout PayInfoAdapter uses: the sign date, the
 * salary divided by 100 and a sign state label, on alternating row backgrounds.
 */
package cn.com.zallaro.shellbusiness.modular.payroll.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.zallaro.shellbusiness.bean.payroll.PayRollDetailBean;
import cn.com.zallaro.ytlibrary.util.DateUtils;
import cn.com.zallaro.ytlibrary.util.NumberUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.shellbusiness.R;

import java.util.List;

public class PayRollDetailAdapter extends BaseQuickAdapter {

    public PayRollDetailAdapter(@Nullable List data) {
        super(R.layout.item_detail_pay_roll, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindRollDetail(helper, (PayRollDetailBean) item);
    }

    protected void bindRollDetail(BaseViewHolder helper, PayRollDetailBean item) {
        LinearLayout parent = helper.getView(R.id.ll_item_detail_pay_roll);
        // Position 0 gives 1, which is odd, so the row is grey #F9F9F9. Position 1 gives 2, which
        // is even, so the row is white. Rows alternate starting with grey.
        if ((helper.getAdapterPosition() + 1) % 2 == 0) {
            parent.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            parent.setBackgroundColor(Color.parseColor("#F9F9F9"));
        }
        // The sign time is concatenated into a string before DateUtils formats it as a
        // year-month-day date.
        helper.setText(R.id.tv_item_detail_sign_time, DateUtils.formatTimestampString(item.getSignTime() + "", "yyyy-MM-dd"));
        // The cast to double before dividing keeps the fraction, so 1250 shows as formatted 12.5.
        helper.setText(R.id.tv_item_detail_pay_money, String.format("￥%s", NumberUtils.formatDecimal((double) item.getSalary() / 100)));
        TextView tv = helper.getView(R.id.tv_item_detail_sign_state);
        switch (item.getSignState()) {
            case 0:
                tv.setText("未签到");
                break;
            case 1:
                tv.setText("正常签到");
                break;
            case 2:
                //商家驳回
                tv.setText("商家驳回");
                break;
            // Any state other than 0, 1 or 2, including negative values, falls through to this
            // label.
            default:
                //补签
                tv.setText("补签");
                break;
        }
    }
}
