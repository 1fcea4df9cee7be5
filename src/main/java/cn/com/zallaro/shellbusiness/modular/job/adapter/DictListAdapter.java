/*
 * Shows each DictBean as one line of text in the item_only_text layout, writing its label into
 * text_view on every bind; ChooseDictDialog uses it for its tappable list.
 */
package cn.com.zallaro.shellbusiness.modular.job.adapter;

import android.support.annotation.Nullable;

import cn.com.zallaro.shellbusiness.bean.dict.DictBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.shellbusiness.R;

import java.util.List;

public class DictListAdapter extends BaseQuickAdapter<DictBean, BaseViewHolder> {

    public DictListAdapter(@Nullable List<DictBean> data) {
        super(R.layout.item_only_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DictBean item) {
        convertDict(helper, item);
    }

    protected void convertDict(BaseViewHolder holder, DictBean dictBean) {
        holder.setText(R.id.text_view, dictBean.getLabel());
    }
}
