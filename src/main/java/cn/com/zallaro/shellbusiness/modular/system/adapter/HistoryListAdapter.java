/*
 * Fills one feedback history row per FeedBackBean from a single layout: decoded content, creation
 * time, a reply-state label and a kind label. Each label has two looks, and one field of the bean
 * picks between them through a plain equality test.
 */
package cn.com.zallaro.shellbusiness.modular.system.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.com.zallaro.shellbusiness.bean.help.FeedBackBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.shellbusiness.R;

import java.net.URLDecoder;
import java.util.List;

public class HistoryListAdapter extends BaseQuickAdapter<FeedBackBean, BaseViewHolder> {
    private Context context;

    public HistoryListAdapter(Context context, @Nullable List<FeedBackBean> list) {
        super(R.layout.item_history_feed_back, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedBackBean item) {
        bindItem(helper, item);
    }


    protected void bindItem(BaseViewHolder helper, FeedBackBean item) {
        // Content is URL-decoded before display, so a stored "a+b%21" shows as "a b!". The
        // creation time is shown as stored, without formatting.
        helper.setText(R.id.tv_title_history_feed_back, URLDecoder.decode(item.getContent()))
                .setText(R.id.tv_history_reply_time, item.getCreateTime());
        TextView reply_state = helper.getView(R.id.tv_history_reply_state);
        TextView reply_type = helper.getView(R.id.tv_history_reply_type);
        // Only status 1 counts as replied and shows "已回复"; any other value, including 0, shows
        // "未回复" with the no-reply background.
        if (item.getStatus() == 1) {
            reply_state.setText("已回复");
            reply_state.setBackgroundResource(R.drawable.bg_shape_label_reply);
        } else {
            reply_state.setText("未回复");
            reply_state.setBackgroundResource(R.drawable.bg_shape_label_noreply);
        }
        // Mold 0 is labelled as a problem, with the red-border background and colorFF6947 text.
        // Every other mold, for example 1, is labelled as a suggestion in the primary colour.
        if (item.getMold() == 0) {
            reply_type.setText("问题");
            reply_type.setBackgroundResource(R.drawable.bg_shape_corner_red_border_white_content);
            reply_type.setTextColor(context.getResources().getColor(R.color.colorFF6947));
        } else {
            reply_type.setText("建议");
            reply_type.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            reply_type.setBackgroundResource(R.drawable.bg_shape_corner_border_white_content);
        }
    }


}
