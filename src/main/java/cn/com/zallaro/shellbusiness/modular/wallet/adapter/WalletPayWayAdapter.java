/*
 * Lists recharge payment ways, each with a name, an info line, a platform logo and a checkbox.
 * bindItem ties each row's checkbox to its WalletRechargeWayBean. A user check or uncheck writes
 * hasCheck back into that bean, records the row's adapter position and calls notifyDataSetChanged,
 * so rows are rebound from the beans' stored state.
 */
package cn.com.zallaro.shellbusiness.modular.wallet.adapter;

import android.support.annotation.Nullable;
import android.widget.CompoundButton;
import android.widget.ImageView;

import cn.com.zallaro.shellbusiness.bean.wallet.WalletRechargeWayBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.shellbusiness.R;

import java.util.List;

/**
 * <p>
 * 钱包支付方式适配器。
 */

public class WalletPayWayAdapter extends BaseQuickAdapter<WalletRechargeWayBean, BaseViewHolder> {

    private int selectedPosition = -1;

    private boolean anyChecked = false;

    @Override
    protected void convert(BaseViewHolder helper, WalletRechargeWayBean item) {
        bindItem(helper, item);
    }

    public WalletPayWayAdapter(@Nullable List data) {
        super(R.layout.item_choose_recharge_way, data);
    }

    /**
     * 绑定子类的内容和数据 。
     */
    protected void bindItem(BaseViewHolder holder, WalletRechargeWayBean item) {
        holder.setText(R.id.tv_recharge_plat_name, item.getName())
                .setText(R.id.tv_recharge_plat_info, item.getInfo());
        ImageView platLogo = holder.getView(R.id.iv_recharge_plat_logo);
        // platType 1 gets the zffs_wxzf logo; every other value, including 0, gets zffs_zfbzf.
        if (item.getPlatType() == 1) {
            platLogo.setImageResource(R.mipmap.zffs_wxzf);
        } else {
            platLogo.setImageResource(R.mipmap.zffs_zfbzf);
        }
        // The holder may be recycled from another row, so its old listener is removed first.
        // Without this, setChecked would fire that listener and change the previous row's bean.
        holder.setOnCheckedChangeListener(R.id.cb_item_choose_pay, null);
        holder.setChecked(R.id.cb_item_choose_pay, item.isHasCheck());
        holder.setOnCheckedChangeListener(R.id.cb_item_choose_pay, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A check event on a bean that is already checked returns early, so no position is
                // recorded and no refresh is made.
                if (isChecked) {
                    anyChecked = true;
                    if (item.isHasCheck()) {
                        return;
                    }
                } else {
                    anyChecked = false;
                }
                setSelectedPosition(holder.getAdapterPosition());
                item.setHasCheck(isChecked);
            }
        });
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
