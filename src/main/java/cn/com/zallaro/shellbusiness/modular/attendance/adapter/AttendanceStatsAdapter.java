/*
 * Binds attendance statistics rows with the user's photo, name, normal count and missing count.
 * The photo is loaded through ImageHelper using the context passed to the constructor. The counts
 * are formatted as "正常%s次" and "缺卡%s次", so a normal count of 3 reads "正常3次".
 */
package cn.com.zallaro.shellbusiness.modular.attendance.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.com.zallaro.shellbusiness.bean.attendance.AttendanceStatsBean;
import cn.com.zallaro.shellbusiness.helper.ImageHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.shellbusiness.R;

import java.util.List;

/**
 * 考勤统计适配器
 */
public class AttendanceStatsAdapter extends BaseQuickAdapter<AttendanceStatsBean, BaseViewHolder> {

    /**
     * Kept only so convert can hand it to ImageHelper for photo loading.
     */
    private Context context;

    public AttendanceStatsAdapter(Context context, @Nullable List<AttendanceStatsBean> data) {
        super(R.layout.attendance_stats_recycler_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, AttendanceStatsBean bean) {
        // Position 0 hides the divider so the list does not open with a line. The else branch
        // restores the divider on recycled views.
        if (holder.getAdapterPosition() == 0) {
            holder.getView(R.id.view_divider_line).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.view_divider_line).setVisibility(View.VISIBLE);
        }
        ImageHelper.loadDefaultImage(context, (ImageView) holder.getView(R.id.iv_icon_attendance_stats_item), bean.getPhotoUrl());
        holder.setText(R.id.tv_name_attendance_stats_item, bean.getUserName())
                .setText(R.id.tv_normal_attendance_stats_item, String.format("正常%s次", bean.getNormal()))
                .setText(R.id.tv_missing_attendance_stats_item, String.format("缺卡%s次", bean.getMissing()));
    }
}
