/*
 * Binds MessageBean rows into item_message for the message list: time, rich content built by
 * ChatInitializer, title, unread badge, divider lines and an icon chosen by type. Divider
 * visibility reads the previous item through getItem(pos - 1), so it depends on list order.
 * convert forwards to bindMessage. The constructor's Context is used for logo loading, while the
 * content spans use the base adapter's mContext.
 */
package cn.com.zallaro.shellbusiness.modular.main.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.view.View;

import cn.com.zallaro.shellbusiness.bean.message.MessageBean;
import cn.com.zallaro.shellbusiness.helper.ImageHelper;
import cn.com.zallaro.ytlibrary.util.DateUtils;
import cn.com.zallaro.ytlibrary.util.NumberUtils;
import cn.com.zallaro.ytlibrary.util.StringUtils;
import cn.com.zallaro.ytlibrary.view.imageview.CircleImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.yuntongxun.chat.ChatInitializer;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    private Context context;

    /**
     * Starts at -1 and becomes a running count once a type 0 or type 1 row is bound. It goes up on
     * every bind, so a rebound recycled row counts again.
     */
    private int messageCount = -1;

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        bindMessage(helper, item);
    }

    protected void bindMessage(BaseViewHolder holder, MessageBean item) {
        // The content goes through ChatInitializer, so the text view gets a spannable instead of
        // the raw string.
        SpannableStringBuilder builder = ChatInitializer.getInstance().buildSpannable(mContext, item.getContent(), true);
        // The time arrives as a string, and NumberUtils.parseLong turns it into a long before
        // relative formatting.
        holder.setText(R.id.tv_time_item_message, DateUtils.formatRelativeDateTime(NumberUtils.parseLong(item.getTime())))
                .setText(R.id.tv_content_item_message, builder)
                .setText(R.id.tv_title_item_message, item.getTitle());
        CircleImageView headIv = holder.getView(R.id.iv_item_message);

        // A nonzero parsed unread count shows the badge with the original string. Zero hides the
        // badge.
        if (NumberUtils.parseInt(item.getUnReadMsgCount()) != 0) {
            holder.getView(R.id.tv_message_unread_count).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_message_unread_count, item.getUnReadMsgCount());
        } else {
            holder.getView(R.id.tv_message_unread_count).setVisibility(View.GONE);
        }

        // divider lines depend on whether the previous item is of type 4
        int pos = holder.getAdapterPosition();
        // At position 0, only a type 4 item changes the lines, hiding both. Any other first item
        // keeps the visibility the holder already had.
        if (pos == 0) {
            if (item.getType() == 4) {
                holder.getView(R.id.space_line_view).setVisibility(View.GONE);
                holder.getView(R.id.item_h_line_view).setVisibility(View.GONE);
            }
        } else {
            // A row after a type 4 row hides the spacer and leaves the thin line unchanged. A type
            // 4 row after a row of another type shows the spacer and hides the thin line. Every
            // other row shows only the thin line.
            MessageBean preBean = getItem(pos - 1);
            if (preBean != null && preBean.getType() == 4) {
                holder.getView(R.id.space_line_view).setVisibility(View.GONE);
            } else if (item.getType() == 4
                    && (preBean != null && preBean.getType() != 4)) {
                holder.getView(R.id.space_line_view).setVisibility(View.VISIBLE);
                holder.getView(R.id.item_h_line_view).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.space_line_view).setVisibility(View.GONE);
                holder.getView(R.id.item_h_line_view).setVisibility(View.VISIBLE);
            }
        }
        // Types 0 and 1 use fixed icons and overwrite the title set above. Type 3 gets a fixed
        // icon but keeps its own title. Any other type loads its logo URL or falls back to a
        // default avatar.
        if (item.getType() == 0) {
            holder.setImageResource(R.id.iv_item_message, R.mipmap.icon_xttz);
            holder.setText(R.id.tv_title_item_message, "系统通知");
            if (messageCount == -1) {
                messageCount = 0;
            }
            messageCount++;
        } else if (item.getType() == 1) {
            holder.setImageResource(R.id.iv_item_message, R.mipmap.icon_jzdt);
            holder.setText(R.id.tv_title_item_message, "兼职动态");
            if (messageCount == -1) {
                messageCount = 0;
            }
            messageCount++;
        } else if (item.getType() == 3) {
            holder.setImageResource(R.id.iv_item_message, R.mipmap.icon_jzql);
        } else {
            if (!StringUtils.isBlank(item.getLogoUrl())) {
                ImageHelper.loadImage(context, R.mipmap.temp_txf100_1, item.getLogoUrl(), headIv);
            } else {
                headIv.setImageResource(R.mipmap.temp_txf100_1);
            }
        }
        // Taps on the content area and the delete view go to the adapter's child click listener.
        holder.addOnClickListener(R.id.content_view);
        holder.addOnClickListener(R.id.tv_delete);
    }

    public MessageAdapter(Context context, @Nullable List<MessageBean> data) {
        super(R.layout.item_message, data);
        this.context = context;
    }
}
