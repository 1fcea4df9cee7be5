/*
 * Renders each DictBean as one item_company_trade row showing its label; convert delegates to
 * convertTrade, so a subclass can override that method to change how a row is filled.
 */
package cn.com.zallaro.shellbusiness.modular.company.adapter;

import android.support.annotation.Nullable;

import cn.com.zallaro.shellbusiness.bean.dict.DictBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.shellbusiness.R;

import java.util.List;

public class CompanyTradeAdapter extends BaseQuickAdapter<DictBean,BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, DictBean item) {
       convertTrade(helper, item);
    }

    public CompanyTradeAdapter(@Nullable List<DictBean> data) {
        super(R.layout.item_company_trade, data);
    }

    protected void convertTrade(BaseViewHolder helper, DictBean bean) {
        helper.setText(R.id.tv_item_trade_label, bean.getLabel());
    }
}
