/*
 * Binds one user's attendance detail rows: the sign date, an optional "备注：" remark line, and the
 * sign-in and sign-out cells. bindSignText turns a state code and a time into one styled string in
 * a single TextView, where the schedule adapter spreads the same codes over two views.
 */
package cn.com.zallaro.shellbusiness.modular.attendance.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.com.zallaro.shellbusiness.bean.attendance.AttendanceDataBean;
import cn.com.zallaro.ytlibrary.util.SpanUtils;
import cn.com.zallaro.ytlibrary.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.shellbusiness.R;

import java.util.List;

/**
 * 考勤统计明细适配器
 */

public class AttendanceStatsDetailAdapter extends BaseQuickAdapter<AttendanceDataBean, BaseViewHolder> {

    public AttendanceStatsDetailAdapter(@Nullable List<AttendanceDataBean> data) {
        super(R.layout.attendance_detail_recycler_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AttendanceDataBean bean) {
        //签到/签退日期
        holder.setText(R.id.tv_date_attendance_detail, bean.getSignDate());
        //备注
        if (StringUtils.isBlank(bean.getRemarkConfirm())) {
            // A blank remark hides the line entirely. The visible branch restores visibility on
            // recycled rows before setting the prefixed text.
            holder.getView(R.id.tv_remark_attendance_detail).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_remark_attendance_detail).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_remark_attendance_detail, String.format("备注：%s", bean.getRemarkConfirm()));
        }
        //签到/签退时间及状态
        bindSignText(bean.getSignInTime(), bean.getSignInState(), (TextView) holder.getView(R.id.tv_sign_in_attendance_detail));
        bindSignText(bean.getSignOutTime(), bean.getSignOutState(), (TextView) holder.getView(R.id.tv_sign_out_attendance_detail));
    }

    /**
     * 根据签到签退时间和签到签退状态进行数据绑定
     *
     * @param signTime 打卡时间
     * @param state    打卡状态
     * @param view     显示结果的TextView
     */
    private void bindSignText(String signTime, int state, TextView view) {
        // A new builder is made for each call, so no span from a recycled row carries over, and
        // setText at the end replaces whatever the view showed. A state outside 0–5 leaves the
        // builder empty, which blanks the view.
        SpannableStringBuilder ssb = new SpannableStringBuilder("");
        switch (state) {
            case 0:
                ssb.append("--");
                break;
            case 1:
                ssb.append(signTime);
                break;
            case 2:
                ssb.append("驳回");
                break;
            case 3:
                ssb.append(signTime);
                // The label is coloured by highlightText over the range 0 to 2, which covers both
                // of its characters. It is appended after the time, so "09:00" becomes "09:00补卡".
                ssb.append(SpanUtils.highlightText("补卡", Color.parseColor("#11C185"), 0, 2));
                break;
            case 4:
                ssb.append(signTime);
                ssb.append(SpanUtils.highlightText("修正", Color.parseColor("#FEA802"), 0, 2));
                break;
            case 5:
                ssb.append(signTime).append("离线");
                // The span runs from 0 to ssb.length(), so both the time and the label turn red.
                // For example, "09:00离线" is 7 characters and the span covers 0 to 7.
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6947")), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
        }
        view.setText(ssb);
    }

}
