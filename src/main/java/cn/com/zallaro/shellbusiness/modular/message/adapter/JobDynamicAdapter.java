/*
 * Supplies the row binding for job-dynamic list items: convert hands each item to bindItem, which
 * only sets a fixed icon on the row's logo image and ignores the item's data.
 */
package cn.com.zallaro.shellbusiness.modular.message.adapter;

import android.widget.ImageView;

import cn.com.zallaro.shellbusiness.bean.message.JobDynamicBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.shellbusiness.R;

public class JobDynamicAdapter extends BaseQuickAdapter<JobDynamicBean, BaseViewHolder> {

    /**
     * Protected, so only subclasses or classes in this package can create it.
     */
    protected JobDynamicAdapter() {
        super(0);
    }


    @Override
    protected void convert(BaseViewHolder helper, JobDynamicBean item) {
        bindItem(helper, item);
    }


    protected void bindItem(BaseViewHolder helper, JobDynamicBean item) {
        ((ImageView) helper.getView(R.id.iv_system_notification_logo)).setImageResource(R.mipmap.icon_jzdt);
    }
}
