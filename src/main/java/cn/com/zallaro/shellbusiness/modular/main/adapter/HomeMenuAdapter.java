/*
 * Renders one home grid cell per HomeTabBean using the item_home_grid layout: convert hands each
 * item to bindTabItem, which picks the title colour and the icon from the item's enable flag and
 * then sets the title text. The constructor is protected, so only subclasses or same-package code
 * can create the adapter.
 */
package cn.com.zallaro.shellbusiness.modular.main.adapter;

import android.graphics.Color;
import android.widget.TextView;

import cn.com.zallaro.shellbusiness.bean.home.HomeTabBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.shellbusiness.R;

public class HomeMenuAdapter extends BaseQuickAdapter<HomeTabBean, BaseViewHolder> {
    protected void bindTabItem(BaseViewHolder holder, HomeTabBean item){
        TextView nameView = holder.getView(R.id.tv_item_hom_grid_name);
        if (item.isEnable()){
            nameView.setTextColor(Color.parseColor("#333333"));
            holder.setImageResource(R.id.iv_item_home_grid_icon,item.getMenuRes());
        }else {
            nameView.setTextColor(Color.parseColor("#999999"));
            // A disabled item shows the icon from getEnableMenuRes with light grey text, and an
            // enabled item uses getMenuRes with dark text.
            holder.setImageResource(R.id.iv_item_home_grid_icon,item.getEnableMenuRes());
        }
        holder.setText(R.id.tv_item_hom_grid_name,item.getMenuTitle());
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeTabBean item) {
        bindTabItem(holder,item);
    }

    protected HomeMenuAdapter() {
        super(R.layout.item_home_grid);
    }
}
