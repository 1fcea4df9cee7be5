/*
 * Renders feedback chat entries in a list, where each item's type picks one of four row layouts.
 * Every row gets its creation time and a click listener on picIv. Types 1 and 3 put the content
 * text in contentTv, while types 2 and 4 treat the content as an image source for ImageHelper.
 */
package cn.com.zallaro.shellbusiness.modular.system.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.com.zallaro.shellbusiness.helper.ImageHelper;
import cn.com.zallaro.shellbusiness.modular.system.model.FBChatItemBean;
import cn.com.zallaro.ytlibrary.util.DateUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.shellbusiness.R;

import java.util.List;

public class FBChatAdapter extends BaseMultiItemQuickAdapter<FBChatItemBean, BaseViewHolder> {

    private Context context;

    public FBChatAdapter(Context context, List<FBChatItemBean> data) {
        super(data);
        this.context = context;
        // Only types 1 to 4 are registered here, matching the four cases in bindItem.
        addItemType(1, R.layout.adapter_fbchat1);
        addItemType(2, R.layout.adapter_fbchat2);
        addItemType(3, R.layout.adapter_fbchat3);
        addItemType(4, R.layout.adapter_fbchat4);
    }

    @Override
    protected void convert(BaseViewHolder holder, FBChatItemBean item) {
        bindItem(holder, item);
    }

    @SuppressWarnings("ResourceType")
    protected void bindItem(BaseViewHolder holder, FBChatItemBean item) {
        holder.getAdapterPosition();

        // createTime goes through DateUtils with this pattern, so a time shows as year, month and
        // day, followed by hours and minutes.
        holder.setText(R.id.timeTv, DateUtils.formatDateString(item.getCreateTime(), "yyyy年MM月dd日 HH:mm"));
        holder.addOnClickListener(R.id.picIv);
        switch (holder.getItemViewType()) {
            case 1:
                holder.setText(R.id.contentTv, item.getContent());
                break;
            case 2:
                ImageHelper.loadDefaultImage(context, (ImageView)holder.getView(R.id.picIv),item.getContent());
                break;
            case 3:
                holder.setText(R.id.contentTv, item.getContent());
                break;
            case 4:
                ImageHelper.loadDefaultImage(context, (ImageView)holder.getView(R.id.picIv),item.getContent());
                break;
        }
    }


}
