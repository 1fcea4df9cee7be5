/*
 * Binds each job entry to a row of a second job layout: company picture, title, creation time as
 * "MM-dd HH:mm", pay and a shortened location, with the state label always hidden. The base
 * adapter calls convert for each row, and convert hands it to bindItem. The cancel and edit views
 * are registered as child clicks, so their actions belong to whatever sets the adapter's child
 * click listener.
 */
package cn.com.zallaro.shellbusiness.modular.main.fragment.job.offline.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.com.zallaro.shellbusiness.bean.job.JobBean;
import cn.com.zallaro.shellbusiness.helper.ImageHelper;
import cn.com.zallaro.ytlibrary.util.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.shellbusiness.R;

import java.util.List;

public class OfflineWaitAdapter extends BaseQuickAdapter<JobBean, BaseViewHolder> {

    /**
     * Used only to load the company picture into the row icon.
     */
    private Context context;

    public OfflineWaitAdapter(Context context, @Nullable List<JobBean> data) {
        super(R.layout.item_offline_wait, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, JobBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, JobBean model) {

        ImageView iconView = (ImageView) holder.getView(R.id.iv_item_job_icon);
        ImageHelper.loadUrlImage(context, model.getCompanyPic(), iconView, 15);
        // Hidden on every bind, so the job's state value is never shown in these rows.
        holder.getView(R.id.tv_item_job_state).setVisibility(View.GONE);
        // The location rule is the same as in the other job lists: more than two comma-separated
        // areas show the first two plus the count. A null or empty area clears the text.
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
        holder.setText(R.id.tv_item_job_title, model.getName())
                .setText(R.id.tv_item_job_time, DateUtils.formatDateString(model.getCreateTime(),"MM-dd HH:mm"))
                .setText(R.id.tv_item_job_money, model.getMoney());
        // Both ids are registered on every bind. The listener receives only the row position and
        // must look up the job itself.
        holder.addOnClickListener(R.id.tv_item_job_cancel);
        holder.addOnClickListener(R.id.tv_item_job_edit);
    }
}
