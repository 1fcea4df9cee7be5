/*
 * Renders each payroll payment record as one RecyclerView row. The constructor supplies the row
 * layout, and for every item `convert` casts it to `PayRollRecordBean` and fills the pay-time and
 * summary text views.
 */
package cn.com.zallaro.shellbusiness.modular.payroll.adapter;

import android.support.annotation.Nullable;

import cn.com.zallaro.shellbusiness.bean.payroll.PayRollRecordBean;
import cn.com.zallaro.ytlibrary.util.DateUtils;
import cn.com.zallaro.ytlibrary.util.NumberUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.shellbusiness.R;

import java.util.List;

public class PayRollRecordAdapter extends BaseQuickAdapter {

    /**
     * Both the begin and end dates in the summary use this month-day pattern, so the year is not
     * shown there.
     */
    private String dateFormat = "MM月dd日";

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item in the data list must be a `PayRollRecordBean`; any other type fails this
        // cast with a `ClassCastException`.
        bindRecord(helper, (PayRollRecordBean) item);
    }

    public PayRollRecordAdapter(@Nullable List data) {
        super(R.layout.pay_roll_record_recycler_item, data);
    }

    protected void bindRecord(BaseViewHolder helper, final PayRollRecordBean bean) {
        helper.setText(R.id.tv_pay_time_record,  DateUtils.formatDate(bean.getPayTime(),"yyyy-MM-dd HH:mm"));
        // The summary reads "begin-end | N人 | amount元". The amount string is divided by 100 before
        // formatting, so "12345" becomes 123.45. The second argument 0.0 is handed to
        // `parseDouble` as its fallback value.
        helper.setText(R.id.tv_record_info,
                String.format("%s-%s | %s人 | %s元", DateUtils.reformatDateOnly(bean.getBeginDate(), dateFormat), DateUtils.reformatDateOnly(bean.getEndDate(), dateFormat), bean.getUserNum(), NumberUtils.formatDecimal(NumberUtils.parseDouble(bean.getAmount(), 0.0) / 100.0)));
    }
}
