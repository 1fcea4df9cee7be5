/*
 * Binds JobBean rows into the item_job_manager layout for a part-time job management list (兼职管理).
 * convert forwards each item to bindJob, which loads the company picture and maps the numeric
 * state to a label, a background and one set of visible action buttons. bindJob then builds the
 * pay text from the amount and pay unit, fills in the title, time and area, and registers child
 * click listeners for the six action buttons. The Context given to the constructor is used only
 * for image loading.
 */
package cn.com.zallaro.shellbusiness.modular.main.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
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

/**
 * <pre>
 *     desc   : 兼职管理
 * </pre>
 */
public class JobAdapter extends BaseQuickAdapter<JobBean, BaseViewHolder> {
    /**
     * Used by ImageHelper.loadUrlImage in bindJob and set once by the constructor.
     */
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, JobBean item) {
        bindJob(helper, item);
    }

    public JobAdapter(Context context, @Nullable List<JobBean> data) {
        super(R.layout.item_job_manager, data);
        this.context = context;
    }

    /**
     * Each known state case sets all six action buttons explicitly, because a recycled holder
     * still has the visibility left by the row it showed before.
     */
    protected void bindJob(BaseViewHolder holder, JobBean item) {
        ImageView iconView = holder.getView(R.id.iv_item_job_icon);
        ImageHelper.loadUrlImage(context, item.getCompanyPic(), iconView, 15);
        TextView stateView = holder.getView(R.id.tv_item_job_state);
        // State 0 (awaiting review) shows cancel; 1 (sign-up open) shows the sign-up button; 2
        // (awaiting payment) shows pay and cancel; 3 (rejected), 4 (cancelled) and 5 (ended) show
        // publish and delete; 6 (sign-up closed) shows stop.
        switch (item.getState()) {
            case 0:
                //待审核
                stateView.setBackgroundResource(R.drawable.bg_wait_shenhe);
                stateView.setText("待审核");
                holder.getView(R.id.tv_item_job_pay).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_job_cancel).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_item_job_stop).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_job_publish).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_job_sign_up).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_job_delete).setVisibility(View.GONE);
                break;
            case 1:
                //报名中
                stateView.setBackgroundResource(R.drawable.bg_wait_shenhe);
                stateView.setText("报名中");
                holder.getView(R.id.tv_item_job_pay).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_job_cancel).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_job_stop).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_job_publish).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_job_sign_up).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_item_job_delete).setVisibility(View.GONE);
                break;
            case 2:
                //待支付
                stateView.setBackgroundResource(R.drawable.bg_wait_pay);
                stateView.setText("待支付");
                holder.getView(R.id.tv_item_job_pay).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_item_job_cancel).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_item_job_stop).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_job_publish).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_job_sign_up).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_job_delete).setVisibility(View.GONE);
                break;
            case 3:
                //审核拒绝
                stateView.setBackgroundResource(R.drawable.bg_label_red);
                stateView.setText("审核拒绝");
                holder.getView(R.id.tv_item_job_pay).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_job_cancel).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_job_stop).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_job_publish).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_item_job_sign_up).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_job_delete).setVisibility(View.VISIBLE);
                break;
            case 4:
                //取消发布
                stateView.setBackgroundResource(R.drawable.bg_label_cancel);
                stateView.setText("取消发布");
                holder.getView(R.id.tv_item_job_pay).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_job_cancel).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_job_stop).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_job_publish).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_item_job_sign_up).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_job_delete).setVisibility(View.VISIBLE);
                break;
            case 5:
                //活动结束
                stateView.setBackgroundResource(R.drawable.bg_label_ed);
                stateView.setText("活动结束");
                holder.getView(R.id.tv_item_job_pay).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_job_cancel).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_job_stop).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_job_publish).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_item_job_sign_up).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_job_delete).setVisibility(View.VISIBLE);
                break;
            case 6:
                //截止报名
                stateView.setBackgroundResource(R.drawable.bg_label_ed);
                stateView.setText("截止报名");
                holder.getView(R.id.tv_item_job_pay).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_job_cancel).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_job_stop).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_item_job_publish).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_job_sign_up).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_job_delete).setVisibility(View.GONE);
                break;
            // An unknown state changes neither the label, the background nor the buttons, so the
            // row keeps whatever the recycled holder last showed.
            default:
                break;
        }
        // Pay units 1 to 4 append per hour, day, month or time to the amount, so money 20 with
        // unit 2 gives 20元/天. Any other unit leaves moneyStr null, and that null is what goes to
        // setText.
        String moneyStr = null;
        switch (item.getPayUnit()) {
            case 1:
                moneyStr = item.getMoney() + "元/小时";
                break;
            case 2:
                moneyStr = item.getMoney() + "元/天";
                break;
            case 3:
                moneyStr = item.getMoney() + "元/月";
                break;
            case 4:
                moneyStr = item.getMoney() + "元/次";
                break;
        }
        // DateUtils.formatDateString reformats the creation time as month-day hour:minute.
        holder.setText(R.id.tv_item_job_title, item.getName())
                .setText(R.id.tv_item_job_time, DateUtils.formatDateString(item.getCreateTime(), "MM-dd HH:mm"))
                .setText(R.id.tv_item_job_location, item.getArea())
                .setText(R.id.tv_item_job_money, moneyStr);
        // Each button is registered, including hidden ones, so the list's child click listener can
        // tell by view id which action was tapped.
        holder.addOnClickListener(R.id.tv_item_job_pay);
        holder.addOnClickListener(R.id.tv_item_job_cancel);
        holder.addOnClickListener(R.id.tv_item_job_stop);
        holder.addOnClickListener(R.id.tv_item_job_publish);
        holder.addOnClickListener(R.id.tv_item_job_sign_up);
        holder.addOnClickListener(R.id.tv_item_job_delete);
    }
}
