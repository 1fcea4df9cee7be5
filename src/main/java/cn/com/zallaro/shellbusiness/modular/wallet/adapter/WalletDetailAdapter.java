/*
 * Binds wallet transaction rows in a list. convert passes each PayListBean to bindItem, which
 * fills the logo, title, time and signed amount of the item_wallet_detail layout. The mode fixed
 * at construction is the only shared state. It picks the logo for channel 3 and for unlisted
 * channels, and it sets the sign and color of every amount, so one adapter shows one direction of
 * money flow for all its rows.
 */
package cn.com.zallaro.shellbusiness.modular.wallet.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zallaro.shellbusiness.bean.wallet.PayListBean;
import cn.com.zallaro.ytlibrary.util.DateUtils;
import cn.com.zallaro.ytlibrary.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.shellbusiness.R;

import java.util.List;

/**
 * <p>
 * 钱包流水明细适配器。
 */

public class WalletDetailAdapter extends BaseQuickAdapter<PayListBean, BaseViewHolder> {

    /**
     * 显示模式，0-收入，其他-支出
     */
    private int mode;

    @Override
    protected void convert(BaseViewHolder helper, PayListBean item) {
        // All binding is in bindItem, which is protected, so a subclass can override it without
        // touching convert.
        bindItem(helper, item);
    }

    public WalletDetailAdapter(@Nullable List<PayListBean> data, int mode) {
        super(R.layout.item_wallet_detail, data);
        this.mode = mode;
    }

    /**
     * 绑定子类的内容和数据 。
     */
    protected void bindItem(BaseViewHolder holder, PayListBean item) {

        //设置logo
        ImageView logo = holder.getView(R.id.iv_logo_wallet_detail);
        // Channels 0 and 1 get fixed logos. Channel 2 clears the image, so the view shows no
        // logo.
        switch (item.getTradeChannel()) {
            case 0:
                logo.setImageResource(R.mipmap.icon_qb_zfb);
                break;
            case 1:
                logo.setImageResource(R.mipmap.icon_qb_wx);
                break;
            case 2:
                logo.setImageDrawable(null);
                break;
            // Channel 3 and every channel outside 0 to 3 follow the same mode rule: mode 0 shows
            // icon_qb_tk and any other mode shows icon_qb_yf. For example, channel 7 in mode 1
            // gets icon_qb_yf.
            case 3:
                if (mode == 0) {
                    logo.setImageResource(R.mipmap.icon_qb_tk);
                } else {
                    logo.setImageResource(R.mipmap.icon_qb_yf);
                }
                break;
            default:
                if (mode == 0) {
                    logo.setImageResource(R.mipmap.icon_qb_tk);
                } else {
                    logo.setImageResource(R.mipmap.icon_qb_yf);
                }
                break;
        }

        //设置名称
        if (StringUtils.isBlank(item.getTypeDesc())) {
            // The type code is used only when typeDesc is blank; otherwise the server's
            // description is shown as is. Type 2 and any type outside 0 to 4 both end on the
            // salary-payout label, so type 9 reads the same as type 2.
            switch (item.getType()) {
                case 0:
                    holder.setText(R.id.tv_name_wallet_detail, "充值");
                    break;
                case 1:
                    holder.setText(R.id.tv_name_wallet_detail, "提现");
                    break;
                case 2:
                    holder.setText(R.id.tv_name_wallet_detail, "工资发放");
                    break;
                case 3:
                    holder.setText(R.id.tv_name_wallet_detail, "薪资预付");
                    break;
                case 4:
                    holder.setText(R.id.tv_name_wallet_detail, "平台退款");
                    break;
                default:
                    holder.setText(R.id.tv_name_wallet_detail, "工资发放");
                    break;
            }
        } else {
            holder.setText(R.id.tv_name_wallet_detail, item.getTypeDesc());
        }


        //设置时间
        holder.setText(R.id.tv_time_wallet_detail, DateUtils.formatDateString(item.getCreateTime(), "yyyy-MM-dd HH:mm"));

        //设置金额
        TextView tvMoney = holder.getView(R.id.tv_money_wallet_detail);
        // The sign comes from mode, not from the amount's value. In mode 0 an amount of 12.50
        // shows as "+ 12.50" in #00CC88, and in any other mode as "- 12.50" in #333333. getAmount
        // is inserted unchanged through %s.
        if (mode == 0) {
            tvMoney.setText(String.format("+ %s", item.getAmount()));
            tvMoney.setTextColor(Color.parseColor("#00CC88"));
        } else {
            tvMoney.setText(String.format("- %s", item.getAmount()));
            tvMoney.setTextColor(Color.parseColor("#333333"));
        }
    }
}
