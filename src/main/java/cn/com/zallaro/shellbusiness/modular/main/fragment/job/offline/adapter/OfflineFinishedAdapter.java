/*
 * Binds each job entry to a row of the finished-jobs layout: company picture, title, creation time
 * as "MM-dd HH:mm", pay, a shortened location, a coloured state label and up to four action
 * buttons. The base adapter calls convert once for each bound row, and convert hands the work to
 * bindItem. The buttons are only labelled, shown or hidden here. Taps on them are registered as
 * child clicks and handled by whatever sets the adapter's child click listener.
 */
package cn.com.zallaro.shellbusiness.modular.main.fragment.job.offline.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zallaro.shellbusiness.bean.job.JobBean;
import cn.com.zallaro.shellbusiness.helper.ImageHelper;
import cn.com.zallaro.ytlibrary.util.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.shellbusiness.R;

import java.util.List;

public class OfflineFinishedAdapter extends BaseQuickAdapter<JobBean, BaseViewHolder> {

    /**
     * Used only to load the company picture into the row icon.
     */
    private Context context;

    public OfflineFinishedAdapter(Context context, @Nullable List<JobBean> data) {
        super(R.layout.item_offline_finished, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, JobBean item) {
        bindItem(helper, item);
    }

    /**
     * Rows are recycled and keep whatever the last bound job set, so every view written here must
     * be written again on each call.
     */
    protected void bindItem(BaseViewHolder holder, JobBean model) {
        int position = holder.getAdapterPosition();
        ImageView iconView = (ImageView) holder.getView(R.id.iv_item_job_icon);
        ImageHelper.loadUrlImage(context, model.getCompanyPic(), iconView, 15);
        holder.setText(R.id.tv_item_job_title, model.getName())
                .setText(R.id.tv_item_job_time, DateUtils.formatDateString(model.getCreateTime(),"MM-dd HH:mm"))
                .setText(R.id.tv_item_job_money, model.getMoney());
        // A null or empty area clears the location text, so a recycled row keeps no other job's place.
        if (!TextUtils.isEmpty(model.getArea())) {
            // For example, "A,B" is shown as is, while "A,B,C" becomes "A,B(共3个)".
            if (model.getArea().contains(",")) {
                String[] area = model.getArea().split(",");
                if (area.length > 2)
                    holder.setText(R.id.tv_item_job_location, String.format("%s(共%s个)", area[0] + "," + area[1], area.length));
                else holder.setText(R.id.tv_item_job_location, model.getArea());
            } else {
                holder.setText(R.id.tv_item_job_location, model.getArea());
            }

        } else {
            holder.setText(R.id.tv_item_job_location, "");
        }
        TextView tvState = (TextView) holder.getView(R.id.tv_item_job_state);
        TextView tvBtn1 = (TextView) holder.getView(R.id.tv_item_finish_btn1);
        TextView tvBtn2 = (TextView) holder.getView(R.id.tv_item_finish_btn2);
        TextView tvBtn3 = (TextView) holder.getView(R.id.tv_item_finish_btn3);
        TextView tvBtn4 = (TextView) holder.getView(R.id.tv_item_finish_btn4);
        // Only states 3, 4, 5 and 9 are handled. Any other value leaves the label, its background
        // and the buttons as they were.
        switch (model.getState()) {
            // Rejected: button 2 is labelled for the rejection reason and button 3 for
            // republishing, and button 4 is hidden.
            case 3: //审核拒绝
                tvState.setBackgroundResource(R.drawable.bg_label_red);
                tvState.setText("审核拒绝");
                tvBtn2.setText("拒绝原因");
                tvBtn3.setText("重新发布");
                tvBtn3.setVisibility(View.VISIBLE);
                tvBtn4.setVisibility(View.GONE);
                break;
            // Cancelled: button 2 offers republishing. Buttons 3 and 4 are hidden, so their old
            // text is left unchanged.
            case 4: //取消
                tvState.setBackgroundResource(R.drawable.bg_label_cancel);
                tvState.setText("已取消");
                tvBtn2.setText("重新发布");
                tvBtn3.setVisibility(View.GONE);
                tvBtn4.setVisibility(View.GONE);
                break;
            // Finished and taken-down rows both show all four buttons, with buttons 3 and 4 for
            // attendance records and pay settlement. Only the label, its background and button 2
            // differ.
            case 5: //已完成
                tvState.setBackgroundResource(R.drawable.bg_label_ed);
                tvState.setText("兼职结束");
                tvBtn2.setText("再次发布");
                tvBtn3.setText("考勤记录");
                tvBtn4.setText("薪资结算");
                tvBtn3.setVisibility(View.VISIBLE);
                tvBtn4.setVisibility(View.VISIBLE);
                break;
            case 9://下架
                tvState.setBackgroundResource(R.drawable.bg_label_red);
                tvState.setText("管理员下架");
                tvBtn2.setText("下架原因");
                tvBtn3.setText("考勤记录");
                tvBtn4.setText("薪资结算");
                tvBtn3.setVisibility(View.VISIBLE);
                tvBtn4.setVisibility(View.VISIBLE);
                break;

        }

        // Button 1 is never relabelled or hidden here. All four ids are registered on every bind,
        // hidden ones included, so the click handler must tell them apart by view id and by the
        // row's state.
        holder.addOnClickListener(R.id.tv_item_finish_btn1);
        holder.addOnClickListener(R.id.tv_item_finish_btn2);
        holder.addOnClickListener(R.id.tv_item_finish_btn3);
        holder.addOnClickListener(R.id.tv_item_finish_btn4);
    }
}
