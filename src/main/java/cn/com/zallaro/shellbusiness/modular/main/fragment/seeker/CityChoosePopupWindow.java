/*
 * Shows a two-pane area picker: the left list holds provinces headed by an added 全国 entry, and the
 * right list holds the cities of the province tapped on the left. The device's last known location
 * is read first, so both adapters can move the located province to the second row and the located
 * city to the top. Tapping the 全国 row or a city reports that bean to the listener and dismisses;
 * tapping the bottom area dismisses and reports null. The selected province and city indexes and
 * cityCheckedPositions are shared between the click handlers and the bind code, which redraws rows
 * from them.
 */
package cn.com.zallaro.shellbusiness.modular.main.fragment.seeker;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.zallaro.shellbusiness.bean.dict.AreaDictBean;
import cn.com.zallaro.shellbusiness.helper.AreaDictManager;
import cn.com.zallaro.shellbusiness.util.LocationHelper;
import cn.com.zallaro.ytlibrary.util.StringUtils;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.shellbusiness.R;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

class CityChoosePopupWindow extends PopupWindow {
    private Context context;
    private ProvinceAdapter provinceAdapter;
    CityAdapter cityAdapter;
    private OnCitySelectedListener listener;
    /**
     * All three start at -1, which matches no adapter position, so no province or city row is
     * drawn as selected until the user taps one.
     */
    private int selectedProvince = -1, previousProvince = -1, selectedCity = -1;
    private String currentProvince, currentCity;
    /**
     * A missing key reads as 0 from SparseIntArray.get, and -1 marks a province whose choice was
     * cleared; neither equals a real position plus one.
     */
    private SparseIntArray cityCheckedPositions = new SparseIntArray();//key是省的position，值是城市的position+1

    CityChoosePopupWindow(Context context, OnCitySelectedListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        // Seeds the table with key -1, the "no province" index, mapped to -1.
        cityCheckedPositions.put(selectedProvince, selectedCity);

        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_popup_city_choose, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        setBackgroundDrawable(null);

        // The bottom area acts as a cancel: it closes the popup and passes null instead of a bean.
        contentView.findViewById(R.id.bottom_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                CityChoosePopupWindow.this.listener.onCitySelected(null);
            }
        });

        // Must run before the ProvinceAdapter is built, because its constructor reads
        // currentProvince; with no location both fields stay null.
        BDLocation bdLocation = LocationHelper.getInstance().getLocation();
        if (bdLocation != null) {
            currentProvince = bdLocation.getProvince();
            currentCity = bdLocation.getCity();
        }

        LinearLayoutManager provinceLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager cityLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        RecyclerView provinceRecyclerView = contentView.findViewById(R.id.left_province_recycler_view);
        provinceRecyclerView.setLayoutManager(provinceLayoutManager);
        // A fresh list is built so the added 全国 entry and the reordering in ProvinceAdapter change
        // only this list, not the one the manager returned.
        LinkedList<AreaDictBean> dictBeans = new LinkedList<>();
        dictBeans.addAll(AreaDictManager.getInstance().getAllAreas());
        // Entry that stays at index 0; the province click handler treats position 0 specially and
        // reports this bean directly instead of loading cities.
        AreaDictBean all = new AreaDictBean();
        all.setZoneName("全国");
        all.setZoneCode("");
        all.setNextArray(new LinkedList<>());
        dictBeans.addFirst(all);
        provinceAdapter = new ProvinceAdapter(dictBeans);
        provinceRecyclerView.setAdapter(provinceAdapter);

        RecyclerView cityRecyclerView = contentView.findViewById(R.id.right_city_recycler_view);
        cityRecyclerView.setLayoutManager(cityLayoutManager);
        // The city pane starts empty and is filled only by updateCities once a province is tapped.
        cityAdapter = new CityAdapter(new LinkedList<>());
        cityRecyclerView.setAdapter(cityAdapter);
        if (cityRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                || !cityRecyclerView.isComputingLayout()) {
            cityAdapter.notifyDataSetChanged();
        }

        //左侧点击
        provinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both the old and the new row are notified so bindProvinceItem can move the
                // checked state and indicator line; previousProvince keeps the old index for the
                // 全国 case below.
                previousProvince = selectedProvince;
                provinceAdapter.notifyItemChanged(selectedProvince);
                selectedProvince = position;
                provinceAdapter.notifyItemChanged(position);
                // A new province starts with no city picked, so the old city index cannot match a
                // row in the new list.
                selectedCity = -1;
                // Row 0 is 全国: the popup closes, the previous province's stored city is set to -1
                // so it no longer shows checked, and the 全国 bean itself is reported.
                if (position == 0) {
                    dismiss();
                    cityCheckedPositions.put(previousProvince, -1);
                    listener.onCitySelected(provinceAdapter.getData().get(0));
                    cityAdapter.getData().clear();
                } else {
                    // A get of 0 means this province has no entry yet, so it is stored as -1
                    // (selectedCity was just reset); an existing entry, such as a city picked
                    // earlier, is kept.
                    if (cityCheckedPositions.get(selectedProvince) == 0) {
                        cityCheckedPositions.put(selectedProvince, selectedCity);
                    }

                    // The province's own city list is passed, so updateCities reorders that list
                    // in place.
                    cityAdapter.updateCities(provinceAdapter.getData().get(selectedProvince).getNextArray());
                }
            }
        });
    }

    //刷新旧城市item
    private void refreshCityItem(final int position) {
        // new Handler() binds to the calling thread's Looper, here the UI thread; posting defers
        // the notify until the current check-change callback and bind pass have finished, since
        // RecyclerView throws if notified while computing a layout.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                cityAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Receives the picked city, the 全国 entry, or null when the bottom area is tapped.
     */
    interface OnCitySelectedListener {
        void onCitySelected(AreaDictBean areaDictBean);
    }

    /**
     * Left-pane adapter; its constructor reorders the list before any row is bound.
     */
    private class ProvinceAdapter extends BaseQuickAdapter<AreaDictBean, BaseViewHolder> {

        ProvinceAdapter(@Nullable LinkedList<AreaDictBean> data) {
            super(R.layout.item_popup_left_province, data);
            if (data != null) {
                // With no located province the list keeps its dictionary order.
                if(StringUtils.isBlank(currentProvince)) {
                    return;
                }
                // move the located province right after the "whole country" entry
                for (AreaDictBean areaDictBean : data) {
                    // Matches on the first two characters only, case-sensitively, and fails if
                    // either name is shorter than two. Returning right after the remove and add
                    // leaves the for-each before its iterator runs again; continuing would throw
                    // ConcurrentModificationException.
                    if (areaDictBean.getZoneName().regionMatches(false, 0, currentProvince, 0, 2)) {
                        data.remove(areaDictBean);
                        data.add(1, areaDictBean);
                        return;
                    }
                }
            }
        }

        @Override
        protected void convert(BaseViewHolder holder, AreaDictBean areaDictBean) {
            bindProvinceItem(holder, areaDictBean);
        }

        protected void bindProvinceItem(BaseViewHolder holder, AreaDictBean areaDictBean) {
            RadioButton radioButton = ((RadioButton) holder.getView(R.id.rbtn_province_item));
            View lineView = holder.getView(R.id.province_choose_left_view);
            // Row 0 is never drawn checked and is always gray with no indicator line; other rows
            // are checked, with the line shown, only when their position equals selectedProvince.
            if (holder.getAdapterPosition() == 0) {
                radioButton.setChecked(false);
                lineView.setVisibility(View.GONE);
                radioButton.setTextColor(Color.parseColor("#999999"));
            } else {
                radioButton.setTextColor(context.getResources().getColor(R.color.color_left_province_text));
                if (selectedProvince == holder.getAdapterPosition()) {
                    radioButton.setChecked(true);
                    lineView.setVisibility(View.VISIBLE);
                } else {
                    radioButton.setChecked(false);
                    lineView.setVisibility(View.GONE);
                }
            }
            radioButton.setText(areaDictBean.getZoneName());
        }
    }

    /**
     * Right-pane adapter; its rows read selectedProvince, selectedCity and cityCheckedPositions
     * from the popup.
     */
    private class CityAdapter extends BaseQuickAdapter<AreaDictBean, BaseViewHolder> {

        CityAdapter(@Nullable LinkedList<AreaDictBean> data) {
            super(R.layout.item_city_choose_popup, data);
        }

        public void updateCities(@Nullable List<AreaDictBean> list) {
            // getData() is the adapter's backing list, so clearing it first makes this a replace
            // rather than an append; a null list leaves the pane empty.
            getData().clear();
            // move the located city to the top
            if (!StringUtils.isBlank(currentCity) && list != null && list.size() > 0) {
                for (AreaDictBean bean : list) {
                    // Case-insensitive match on the first three characters; names shorter than
                    // three never match. The break right after the remove and add stops the
                    // for-each before it moves on over a changed list, which would throw
                    // ConcurrentModificationException.
                    if (bean.getZoneName().regionMatches(true, 0, currentCity, 0, 3)) {
                        list.remove(bean);
                        list.add(0, bean);
                        break;
                    }
                }
            }
            if (list != null) {
                getData().addAll(list);
            }

            notifyDataSetChanged();
        }

        protected void bindCityItem(final BaseViewHolder holder, final AreaDictBean areaDictBean) {
            // Captured at bind time for the row click below; the check-change handler rereads the
            // position when it fires.
            final int position = holder.getAdapterPosition();

            // Unlike the prefix match in updateCities, the location icon needs an exact name
            // match; INVISIBLE keeps its space so names stay aligned.
            if (areaDictBean.getZoneName().equals(currentCity)) {
                holder.getView(R.id.iv_current_location).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.iv_current_location).setVisibility(View.INVISIBLE);
            }
            final TextView cityNameTv = ((TextView) holder.getView(R.id.tv_city_name_choose_popup));
            holder.setText(R.id.tv_city_name_choose_popup, areaDictBean.getZoneName());
            // Tapping anywhere on the row checks the box when this row is not the current city,
            // which runs the check-change handler below.
            holder.getView(R.id.ll_parent_city_choose_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (CityChoosePopupWindow.this.selectedCity != position) {
                        holder.setChecked(R.id.cb_city_choose_popup, true);
                    }
                }
            });
            // Stored values are position plus one: the city at position 0 is stored as 1, so a
            // missing entry (0) or a cleared one (-1) never marks a row checked.
            if (cityCheckedPositions.get(selectedProvince) == holder.getAdapterPosition() + 1) {
                holder.setChecked(R.id.cb_city_choose_popup, true);
            } else {
                holder.setChecked(R.id.cb_city_choose_popup, false);
            }
            holder.setOnCheckedChangeListener(R.id.cb_city_choose_popup, new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        cityNameTv.setTextColor(CityChoosePopupWindow.this.getContentView().getResources().getColor(R.color.color333333));
                        int oldCheck = selectedCity;
                        // The previously chosen row is redrawn later through refreshCityItem so it
                        // can lose its check.
                        if (oldCheck != -1) {
                            refreshCityItem(oldCheck);
                        }
                        selectedCity = holder.getAdapterPosition();
                        // Checking the city already stored for this province, for example the row
                        // at position 2 while the entry holds 3, returns here without reporting
                        // again or closing.
                        if (cityCheckedPositions.get(selectedProvince) == selectedCity + 1) {
                            return;
                        }
                        // Clears every province's entry so that only the current province
                        // keeps a checked city.
                        for (int i = 0; i < cityCheckedPositions.size(); i++) {
                            cityCheckedPositions.put(cityCheckedPositions.keyAt(i), -1);
                        }
                        // Example: picking the city at position 2 stores 3 under the current
                        // province index, then the bean is reported and the popup closes.
                        cityCheckedPositions.put(selectedProvince, selectedCity + 1);
                        CityChoosePopupWindow.this.listener.onCitySelected(areaDictBean);
                        dismiss();
                    } else {
                        // An unchecked row goes back to the lighter text color.
                        cityNameTv.setTextColor(CityChoosePopupWindow.this.getContentView().getResources().getColor(R.color.color666));
                    }
                }
            });
        }

        @Override
        protected void convert(BaseViewHolder holder, AreaDictBean areaDictBean) {
            bindCityItem(holder, areaDictBean);
        }
    }


}
