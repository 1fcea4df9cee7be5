/*
 * Binds OnlineJobInfoBean rows into item_online_job_manager for an online task management list.
 * bindOnlineJob fills in the title, the publish time and a summary line, then loads the task icon.
 * It then switches on the parsed task state to choose among a pending-action layout, a state
 * label, a verify button and a finished-task operation row. Finally it registers click listeners
 * for every action view. The task state and price arrive as strings and are parsed through
 * NumberUtils.
 */
package cn.com.zallaro.shellbusiness.modular.main.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.zallaro.shellbusiness.bean.online.OnlineJobInfoBean;
import cn.com.zallaro.shellbusiness.helper.ImageHelper;
import cn.com.zallaro.ytlibrary.util.DateUtils;
import cn.com.zallaro.ytlibrary.util.NumberUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.shellbusiness.R;

import java.util.List;

/**
 * <pre>
 *     desc   : 兼职管理
 * </pre>
 */
public class OnlineJobListAdapter extends BaseQuickAdapter<OnlineJobInfoBean, BaseViewHolder> {
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, OnlineJobInfoBean item) {
        bindOnlineJob(helper, item);
    }

    public OnlineJobListAdapter(Context context, @Nullable List<OnlineJobInfoBean> data) {
        super(R.layout.item_online_job_manager, data);
        this.context = context;
    }

    protected void bindOnlineJob(BaseViewHolder holder, OnlineJobInfoBean item) {
        holder.setText(R.id.tv_item_job_title, item.getTaskName())
                .setText(R.id.tv_item_job_time, DateUtils.formatTimestampString(item.getPublishTimeMills(), "MM-dd HH:mm"))
                .setText(R.id.tv_item_job_info, String.format("截止%s | 数量%s个 | 单价%s元",
                        DateUtils.formatTimestampString(item.getEndTimeMills(), "MM-dd"),
                        item.getTaskNum(),
                        NumberUtils.formatDecimal(NumberUtils.parseDouble(item.getTaskPrice(), 0.0) / 100.0)));

        // These views are looked up once so the state switch below can toggle them.
        TextView stateView = holder.getView(R.id.tv_item_job_state);
        LinearLayout waitLayout = holder.getView(R.id.ll_wait_task);
        TextView cancelToPublish = holder.getView(R.id.tv_item_job_cancel);
        TextView toPay = holder.getView(R.id.tv_item_job_pay);
        TextView taskWaitCheckBtn = holder.getView(R.id.tv_task_wait_check_btn);
        LinearLayout offShellInfoOperationLayout = holder.getView(R.id.ll_finish_task_operation);
        TextView delete = holder.getView(R.id.tv_task_delete);
        TextView offShellInfo = holder.getView(R.id.tv_task_off_shell_info);
        TextView republish = holder.getView(R.id.tv_task_republish);

        ImageView iconView = holder.getView(R.id.iv_item_job_icon);
        ImageHelper.loadUrlImage(context, item.getTaskIcon(), iconView, 15);
        // Each case changes only some views. Anything a case leaves alone keeps what the recycled
        // holder last showed, for example the cancel and pay texts that state 7 sets.
        switch (NumberUtils.parseInt(item.getTaskState())) {
            // State 0 shows the pending layout with only the cancel button visible.
            case 0:
                waitLayout.setVisibility(View.VISIBLE);
                stateView.setVisibility(View.GONE);
                offShellInfoOperationLayout.setVisibility(View.GONE);
                taskWaitCheckBtn.setVisibility(View.GONE);

                cancelToPublish.setVisibility(View.VISIBLE);
                toPay.setVisibility(View.GONE);
                break;
            // The waiting-verification count appears on the check button, so a count of 3 gives
            // 待验证(3).
            case 1:
                //待验证
                waitLayout.setVisibility(View.GONE);
                stateView.setVisibility(View.GONE);
                offShellInfoOperationLayout.setVisibility(View.GONE);

                taskWaitCheckBtn.setVisibility(View.VISIBLE);
                taskWaitCheckBtn.setText(String.format("待验证(%s)", item.getWaitingExamNum()));
                break;
            // States 3 and 9 show the extra info button, labelled as the rejection reason or the
            // takedown note. States 4, 5 and 8 hide it.
            case 3:
                //审核拒绝
                waitLayout.setVisibility(View.GONE);
                taskWaitCheckBtn.setVisibility(View.GONE);

                stateView.setVisibility(View.VISIBLE);
                stateView.setBackgroundResource(R.drawable.bg_label_red);
                stateView.setText("审核拒绝");

                offShellInfoOperationLayout.setVisibility(View.VISIBLE);

                offShellInfo.setText("拒绝原因");
                offShellInfo.setVisibility(View.VISIBLE);
                break;
            case 4:
                //已取消
                waitLayout.setVisibility(View.GONE);
                offShellInfoOperationLayout.setVisibility(View.VISIBLE);

                taskWaitCheckBtn.setVisibility(View.GONE);
                stateView.setVisibility(View.VISIBLE);
                stateView.setBackgroundResource(R.drawable.bg_label_cancel);
                stateView.setText("已取消");

                offShellInfo.setVisibility(View.GONE);
                // The republish button reads 重新发布 for cancelled and payment-timeout tasks and 再次发布
                // for completed and taken-down tasks. State 3 does not set this text.
                republish.setText("重新发布");
                break;
            case 5:
                //任务完成
                waitLayout.setVisibility(View.GONE);
                taskWaitCheckBtn.setVisibility(View.GONE);

                stateView.setVisibility(View.VISIBLE);
                stateView.setBackgroundResource(R.drawable.bg_label_ed);
                stateView.setText("任务完成");

                offShellInfoOperationLayout.setVisibility(View.VISIBLE);
                offShellInfo.setVisibility(View.GONE);

                republish.setText("再次发布");
                break;
            // State 7 reuses the pending layout but sets the cancel and pay texts explicitly and
            // shows both.
            case 7:
                //待支付
                stateView.setVisibility(View.GONE);
                taskWaitCheckBtn.setVisibility(View.GONE);

                cancelToPublish.setVisibility(View.VISIBLE);
                cancelToPublish.setText("取消发布");
                toPay.setText("去支付");
                toPay.setVisibility(View.VISIBLE);
                waitLayout.setVisibility(View.VISIBLE);

                offShellInfoOperationLayout.setVisibility(View.GONE);
                break;
            case 8:
                //支付超时
                waitLayout.setVisibility(View.GONE);
                taskWaitCheckBtn.setVisibility(View.GONE);
                stateView.setVisibility(View.VISIBLE);
                stateView.setBackgroundResource(R.drawable.bg_label_red);
                stateView.setText("支付超时");

                offShellInfoOperationLayout.setVisibility(View.VISIBLE);
                offShellInfo.setVisibility(View.GONE);

                republish.setText("重新发布");
                break;
            case 9:
                //管理员下架
                waitLayout.setVisibility(View.GONE);
                taskWaitCheckBtn.setVisibility(View.GONE);

                stateView.setVisibility(View.VISIBLE);
                stateView.setBackgroundResource(R.drawable.bg_label_red);
                stateView.setText("管理员下架");

                offShellInfoOperationLayout.setVisibility(View.VISIBLE);

                offShellInfo.setText("下架说明");
                offShellInfo.setVisibility(View.VISIBLE);
                republish.setText("再次发布");
                break;
            // Unknown states, including 2 and 6, change no view at all.
            default:
                break;
        }
        // All six action views are registered on every bind, visible or not, so the list's child
        // click listener can act on each one by view id.
        holder.addOnClickListener(R.id.tv_item_job_cancel);
        holder.addOnClickListener(R.id.tv_item_job_pay);
        holder.addOnClickListener(R.id.tv_task_wait_check_btn);
        holder.addOnClickListener(R.id.tv_task_delete);
        holder.addOnClickListener(R.id.tv_task_republish);
        holder.addOnClickListener(R.id.tv_task_off_shell_info);
    }
}
