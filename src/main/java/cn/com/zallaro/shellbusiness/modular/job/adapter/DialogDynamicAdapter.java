/*
 * Renders task operation log entries as a vertical timeline, styling each row by its position and
 * filling in the date, time, operation label and remark. Row 0 gets the highlight colour and the
 * filled-circle marker, and every other row gets grey text and the default marker. The connector
 * view is hidden after the last row. TaskDynamicDialog reverses the logs before building this
 * adapter, so row 0 shows whatever came last in the list it received.
 */
package cn.com.zallaro.shellbusiness.modular.job.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.com.zallaro.shellbusiness.bean.job.OnlineTaskOperLogBean;
import cn.com.zallaro.ytlibrary.util.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.shellbusiness.R;

import java.util.List;

public class DialogDynamicAdapter extends BaseQuickAdapter<OnlineTaskOperLogBean, BaseViewHolder> {

    public DialogDynamicAdapter(@Nullable List<OnlineTaskOperLogBean> data) {
        super(R.layout.item_task_detail_dynamic_recycler, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnlineTaskOperLogBean item) {
        convertOperLog(helper, item);
    }

    protected void convertOperLog(BaseViewHolder holder, OnlineTaskOperLogBean item) {
        // Adapter position drives all the styling below, so the same recycled holder can look
        // different from one bind to the next.
        int adapterPosition = holder.getAdapterPosition();
        TextView tvTime = (TextView) holder.getView(R.id.tv_time_task_detail_dynamic);
        TextView tvHour = (TextView) holder.getView(R.id.tv_hour_task_detail_dynamic);
        View dottedView = (View) holder.getView(R.id.dotted_view);
        TextView tvStateInfo = (TextView) holder.getView(R.id.tv_state_info_task_dynamic);
        TextView tvStateDesc = (TextView) holder.getView(R.id.tv_state_desc_task_dynamic);

        int mainColor = Color.parseColor("#11C185");//颜色：浅绿色
        int grayColor = Color.parseColor("#999999");//颜色：浅灰色
        int textGrayColor = Color.parseColor("#666666");//颜色：深灰色

        // Reset to visible on every bind because a recycled holder may still carry GONE from an
        // earlier last row.
        holder.getView(R.id.step_view).setVisibility(View.VISIBLE);
        if (adapterPosition == 0) {
            tvTime.setTextColor(mainColor);
            tvStateDesc.setTextColor(mainColor);
            tvHour.setTextColor(mainColor);
            tvStateInfo.setTextColor(mainColor);
            dottedView.setBackgroundResource(R.drawable.shape_circle_main_color);
        } else {
            // Only a last row that is not also row 0 drops its step_view; with a single entry the
            // row takes the branch above and keeps it.
            if (adapterPosition == getData().size() - 1) {
                holder.getView(R.id.step_view).setVisibility(View.GONE);
            }
            tvStateDesc.setTextColor(textGrayColor);
            tvHour.setTextColor(grayColor);
            tvStateInfo.setTextColor(textGrayColor);
            tvTime.setTextColor(grayColor);
            dottedView.setBackgroundResource(R.drawable.shape_circle_default_color);
        }

        // The millisecond timestamp is turned into a string and formatted twice, once as the date
        // and once as hours and minutes.
        holder.setText(R.id.tv_time_task_detail_dynamic, DateUtils.formatTimestampString(item.getOperTimeMills() + "", "yyyy-MM-dd"));
        holder.setText(R.id.tv_hour_task_detail_dynamic, DateUtils.formatTimestampString(item.getOperTimeMills() + "", "HH:mm"));
        holder.setText(R.id.tv_state_info_task_dynamic, toOperTypeText(item.getOperType()));
        holder.setText(R.id.tv_state_desc_task_dynamic, item.getRemark());

    }

    /**
     * Maps a numeric operation type to its display label; codes 0, 1 and 3 through 9 have labels,
     * while 2 and any other value return null, which is then handed to setText.
     */
    private String toOperTypeText(int operType) {
        String cn = null;
        switch (operType) {
            case 0:
                cn = "预支付";
                break;
            case 1:
                cn = "审核通过";
                break;
            case 3:
                cn = "审核不通过";
                break;
            case 4:
                cn = "取消发布";
                break;
            case 5:
                cn = "活动结束";
                break;
            case 6:
                cn = "截止报名";
                break;
            case 7:
                cn = "新建任务";
                break;
            case 8:
                cn = "支付超时";
                break;
            case 9:
                cn = "运维强制下架";
                break;
        }
        return cn;
    }
}
