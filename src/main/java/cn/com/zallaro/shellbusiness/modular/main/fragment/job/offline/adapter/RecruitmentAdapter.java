/*
 * Binds each job entry to a row that adds three counters (advice, enrollment and balance numbers)
 * to the usual picture, title, time, pay and shortened location. The base adapter calls convert
 * for each row, and convert hands it to bindItem, which also uses the job's state to decide
 * whether the stop-sign action is shown. Seven views, including the three counter areas, are
 * registered as child clicks, so what a tap does is decided by whatever sets the adapter's child
 * click listener.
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

public class RecruitmentAdapter extends BaseQuickAdapter<JobBean, BaseViewHolder> {

    /**
     * Used only to load the company picture into the row icon.
     */
    private Context context;

    public RecruitmentAdapter(Context context, @Nullable List<JobBean> data) {
        super(R.layout.item_recruit_ment, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, JobBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, JobBean model) {
        int position = holder.getAdapterPosition();
        ImageView iconView = (ImageView) holder.getView(R.id.iv_item_job_icon);
        ImageHelper.loadUrlImage(context, model.getCompanyPic(), iconView, 15);
        // The state label and the sign view are hidden on every bind. Nothing in this adapter
        // shows the sign view again, so it stays hidden for every state.
        holder.getView(R.id.tv_item_job_state).setVisibility(View.GONE);
        holder.getView(R.id.tv_item_job_sign).setVisibility(View.GONE);
        // The counts are turned into strings first, because BaseViewHolder.setText with an int
        // argument treats it as a string resource id. For example, an advice count of 3 is set as
        // the text "3".
        holder.setText(R.id.tv_item_job_title, model.getName())
                .setText(R.id.tv_item_job_time, DateUtils.formatDateString(model.getCreateTime(),"MM-dd HH:mm"))
                .setText(R.id.tv_item_job_money, model.getMoney())
                .setText(R.id.tv_new_advice_num, model.getAdviceNum()+"")
                .setText(R.id.tv_new_sign_num, model.getEnrollNum()+"")
                .setText(R.id.tv_pay_money_num, model.getBalanceNum()+"");

        // More than two comma-separated areas collapse to the first two plus the count, e.g.
        // "A,B,C,D" → "A,B(共4个)". A null or empty area clears the text.
        if (!TextUtils.isEmpty(model.getArea())) {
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
        TextView tvStop = (TextView) holder.getView(R.id.tv_item_job_stop_sign);
        TextView tvSign = (TextView) holder.getView(R.id.tv_item_job_sign);

        // State 6 hides the stop-sign action, and any other state shows it.
        if (model.getState() == 6) {
            tvStop.setVisibility(View.GONE);
            tvSign.setVisibility(View.GONE);
        }else {
            tvStop.setVisibility(View.VISIBLE);
        }

        // These ids are registered on every bind, including views that are hidden for this row's
        // state.
        holder.addOnClickListener(R.id.tv_item_job_sign);
        holder.addOnClickListener(R.id.tv_item_job_attendance);
        holder.addOnClickListener(R.id.tv_item_job_stop_sign);
        holder.addOnClickListener(R.id.tv_item_job_finish);
        holder.addOnClickListener(R.id.ll_advice);
        holder.addOnClickListener(R.id.ll_sign);
        holder.addOnClickListener(R.id.ll_balance);
    }
}
