/*
 * Shows a list of task type strings as single-choice chips in item_online_sort, highlighting the
 * row whose adapter position equals selectedPosition. setSelectedPosition stores a new index and
 * redraws every row, so at most one chip looks checked at a time.
 */
package cn.com.zallaro.shellbusiness.modular.main.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.shellbusiness.R;

import java.util.List;

/**
 * <pre>
 *     desc   : 发布线上兼职 -任务类型
 * </pre>
 */
public class OnlineSortAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindSort(helper, item);
    }

    public OnlineSortAdapter(@Nullable List<String> data) {
        super(R.layout.item_online_sort, data);
    }

    protected void bindSort(BaseViewHolder holder, String item) {
        int pos = holder.getAdapterPosition();
        // The item layout's root view is cast to TextView, so item_online_sort must have a
        // TextView at its root.
        TextView textView = (TextView)holder.itemView;
        if (pos == selectedPosition) {
            textView.setBackgroundResource(R.drawable.bg_online_sort_checked);
            textView.setTextColor(Color.parseColor("#11C185"));
        } else {
            textView.setBackgroundResource(R.drawable.bg_online_sort_unchecked);
            textView.setTextColor(Color.parseColor("#666666"));
        }
        textView.setText(item);
    }

    /**
     * Defaults to 0, so the first type is highlighted before any selection. An index outside the
     * list highlights nothing.
     */
    private int selectedPosition = 0;

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh rebinds both the old and the new selected rows.
        notifyDataSetChanged();
    }
}
