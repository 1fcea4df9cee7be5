package cn.com.zallaro.shellbusiness.modular.job.adapter;

import android.support.annotation.Nullable;
import android.widget.CompoundButton;

import cn.com.zallaro.shellbusiness.bean.dict.WelfareDictBean;
import cn.com.zallaro.shellbusiness.modular.job.dialog.DictSelectListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.shellbusiness.R;

import java.util.List;

public class WelfareAdapter extends BaseQuickAdapter<WelfareDictBean, BaseViewHolder> {

    private DictSelectListener listener;

    public WelfareAdapter(@Nullable List<WelfareDictBean> data, DictSelectListener listener) {
        super(R.layout.item_welfare, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, WelfareDictBean item) {
        convertWelfare(helper, item);
    }

    /**
     * The check state is taken from the bean on every bind, since check boxes are recycled; the
     * listener of the box's earlier bind is dropped first, so that setting the state reports nothing.
     */
    protected void convertWelfare(BaseViewHolder holder, final WelfareDictBean welfareDictBean) {
        holder.setText(R.id.cb_item_welfare, welfareDictBean.getLabel());
        holder.setOnCheckedChangeListener(R.id.cb_item_welfare, null);
        holder.setChecked(R.id.cb_item_welfare, welfareDictBean.isCheck());
        holder.setOnCheckedChangeListener(R.id.cb_item_welfare, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This reports 2 when checked and 3 when unchecked, in the same argument where
                // ChooseDictDialog passes its request type.
                listener.onDictSelected(welfareDictBean, isChecked ? 2 : 3);
            }
        });
    }

}
