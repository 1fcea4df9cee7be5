/*
 * Lets the user search for a place within a city, starting from a single device location fix, and
 * returns either a chosen place or a typed address. Once location permission is granted, it
 * creates a POI search and a location client. The first fix fills the city label and the
 * highlighted address header, runs a POI search on the street, and looks up the matching area
 * record on a worker thread. Every text edit runs a city-scoped POI search whose results replace
 * poiResults, the list the adapter shows. Tapping a result posts a PoiAreaPair on EventBus.
 * Tapping the header returns a result with code 10011. The city label opens ChooseCityActivity,
 * and its 10021 result switches the city and clears the results.
 */
package cn.com.zallaro.shellbusiness.modular.location;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.bean.dict.AreaDictBean;
import cn.com.zallaro.shellbusiness.event.PoiAreaPair;
import cn.com.zallaro.shellbusiness.helper.AreaDictManager;
import cn.com.zallaro.ytlibrary.util.LogUtils;
import cn.com.zallaro.ytlibrary.util.SpanUtils;
import cn.com.zallaro.ytlibrary.util.StringUtils;
import cn.com.zallaro.ytlibrary.util.ThreadPoolUtils;
import cn.com.zallaro.ytlibrary.util.ViewUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.melvelio.shellbusiness.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class LocationSearchActivity extends BaseBusinessActivity {
    @BindView(R.id.et_search_add_location)
    AppCompatEditText etSearchAddLocation;
    @BindView(R.id.tv_title_cancel)
    TextView tvTitleCancel;
    @BindView(R.id.iv_search_add)
    ImageView ivSearchAdd;
    @BindView(R.id.tv_city_location)
    TextView tvCityLocation;
    @BindView(R.id.iv_clear_add)
    ImageView ivClearAdd;
    @BindView(R.id.suggestion_recycler_view)
    RecyclerView suggestionRecyclerView;

    private View headerView;//头部view
    private TextView headerAddressView;//头部view中的title

    /**
     * Set either by the name lookup on a worker thread after a fix or by the city picker's result.
     * It is still null before either has run.
     */
    private AreaDictBean selectedCity;//选中的城市
    public LocationClient mLocationClient = null;
    /**
     * Coordinates of the last fix. They are returned only together with the located header
     * address.
     */
    private double latitude;
    private double longitude;
    private SuggestionAdapter suggestionAdapter;

    private BaiduLocationListener myListener = new BaiduLocationListener();
    private PoiSearch poiSearch;
    /**
     * The last keyword sent to the search. The adapter highlights it inside result names, so it is
     * set before any results for it arrive.
     */
    private String searchKeyword;
    /**
     * One list instance shared with SuggestionAdapter. The result callback and the picker result
     * change it in place and then notify the adapter.
     */
    private List<PoiInfo> poiResults = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentMainView(R.layout.activity_location_search);
    }

    @Override
    protected void initView() {
        super.initView();
        etSearchAddLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the located address, and the header row stays. A header tap then
                // returns the typed text instead of the located address.
                headerAddressView.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // Searches on every edit, including when the box is cleared programmatically.
                searchPoi(keyword);
            }
        });
        suggestionRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initData() {
        super.initData();
        // Nothing location-related starts until the location permissions are granted. If they are
        // refused, poiSearch stays null and searchPoi returns early.
        RxPermissions.getInstance(context)
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // RxPermissions emits true only when every requested permission was
                        // granted.
                        Boolean isReady = (Boolean) o;
                        if (isReady) {
                            //初始化poi检索
                            poiSearch = PoiSearch.newInstance();
                            poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);
                            //定位客户端
                            mLocationClient = new LocationClient(getApplicationContext());
                            mLocationClient.registerLocationListener(myListener);
                            LocationClientOption option = new LocationClientOption();
                            option.setIsNeedAddress(true);
                            option.setIsNeedLocationPoiList(true);
                            option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
                            mLocationClient.setLocOption(option);
                            mLocationClient.start();
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        Throwable e = (Throwable) o;
                    }
                });
        // The adapter is built on poiResults, so later in-place changes show after a notify.
        suggestionAdapter = new SuggestionAdapter(poiResults);
        headerView = LayoutInflater.from(this).inflate(R.layout.header_location_search, null);
        // The header row is full width and fixed at 50 dp tall.
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(this, 50.0F)));
        headerAddressView = (TextView) headerView.findViewById(R.id.tv_header_current_address);
        suggestionAdapter.addHeaderView(headerView);
        suggestionRecyclerView.setAdapter(suggestionAdapter);
        suggestionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PoiInfo poiInfo = poiResults.get(position);
                if (poiInfo == null) {
                    LogUtils.debugMessage("poiInfo is null");
                    return;
                }
                // The event pairs the tapped place with the area known at tap time, which may be
                // null.
                EventBus.getDefault().post(new PoiAreaPair(poiInfo, selectedCity));
                finishAnim();
            }
        });
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("city", tvCityLocation.getText().toString().trim());
                data.putExtra("dictBean", selectedCity);
                // A visible header means no edit since the fix, so the located address and its
                // coordinates are returned. Otherwise the typed text is returned without
                // coordinates and must not be blank.
                if (headerAddressView.getVisibility() == View.VISIBLE) {
                    data.putExtra("address", headerAddressView.getText().toString().trim());
                    data.putExtra("lat", latitude);
                    data.putExtra("lng", longitude);
                    setResult(10011, data);
                    finishAnim();
                } else {
                    String detailAddress = etSearchAddLocation.getText().toString().trim();
                    if (StringUtils.isBlank(detailAddress)) {
                        toast("请输入详细地址");
                        return;
                    }
                    data.putExtra("address", detailAddress);
                    setResult(10011, data);
                    finishAnim();
                }
            }
        });
    }

    /**
     * Replaces poiResults with the new page. A result with no POI list leaves the list empty. The
     * empty view is installed once, after the first result that has POIs.
     */
    OnGetPoiSearchResultListener poiSearchListener = new OnGetPoiSearchResultListener() {
        public void onGetPoiResult(PoiResult result) {
            poiResults.clear();
            if (result.getAllPoi() != null) {
                poiResults.addAll(result.getAllPoi());
                if (suggestionAdapter.getEmptyView() == null)
                    suggestionAdapter.setEmptyView(R.layout.empty_base_layout, suggestionRecyclerView);
            }
            suggestionAdapter.notifyDataSetChanged();
        }

        public void onGetPoiDetailResult(PoiDetailResult result) {
        }

        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
        }
    };

    /**
     * Cancel closes the screen, the search icon reruns the search on the current text, and the
     * city label opens the picker with the current city. The clear icon empties the box, which in
     * turn triggers a search.
     */
    @OnClick({R.id.tv_title_cancel, R.id.iv_search_add, R.id.tv_city_location, R.id.iv_clear_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_cancel:
                finishAnim();
                break;
            case R.id.iv_search_add:
                searchPoi(etSearchAddLocation.getText().toString());
                break;
            case R.id.tv_city_location:
                Intent intent = new Intent(context, ChooseCityActivity.class);
                intent.putExtra("CURRENT_CITY", tvCityLocation.getText().toString().trim());
                // Uses request 10020. The picker's answer is recognised by its result code 10021
                // in onActivityResult.
                startActivityForResult(intent, 10020, false);
                break;
            case R.id.iv_clear_add:
                etSearchAddLocation.setText("");
                break;
        }
    }

    /**
     * 检索
     *
     * @param keyword 搜索关键字
     */
    private void searchPoi(String keyword) {
        // Stored before the null check, so highlighting follows the latest text even when no
        // search can run.
        this.searchKeyword = keyword;
        if (poiSearch == null) {
            return;
        }
        // Scoped to the city shown in the label. It requests page number 1 with up to 60 results.
        PoiCitySearchOption option = new PoiCitySearchOption()
                .city(tvCityLocation.getText().toString())
                .keyword(keyword)
                .pageCapacity(60)
                .pageNum(1);
        poiSearch.searchInCity(option);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // poiSearch exists only if permission was granted.
        if (poiSearch != null) {
            poiSearch.destroy();
        }
    }

    /**
     * Handles the first fix and then stops the client, so it fills the screen only once per start.
     */
    private class BaiduLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            mLocationClient.stop();//只定位一次
            LogUtils.errorMessage(location.getAdCode() + " ; cityCode = " + location.getCityCode());
            String address = location.getAddrStr();
            String city = location.getCity();
            String district = location.getDistrict();
            String street = location.getStreet();
            // Kept for the header tap, which returns them with the located address.
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            tvCityLocation.setText(city);
            // The street part of the full address is shown in green. A fix without an address or
            // street in it (e.g. a failed one) leaves the header as it is.
            if (address != null && street != null && address.contains(street)) {
                SpannableString spannableString = SpanUtils.highlightText(address,
                        Color.parseColor("#11C185"),
                        address.indexOf(street),
                        address.indexOf(street) + street.length());
                headerAddressView.setText(spannableString);
                headerAddressView.setVisibility(View.VISIBLE);
            }
            // Seeds the suggestion list with places on the located street.
            searchPoi(street);
            findCityByName(city);
        }
    }

    /**
     * Looks up the area record on the thread pool and stores it in selectedCity instead of
     * returning it, so readers see it only after the lookup finishes.
     */
    private void findCityByName(final String cityName) {
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                selectedCity = AreaDictManager.getInstance().findArea(cityName);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's 10021 code is handled, so backing out of the picker leaves the city
        // unchanged.
        if (resultCode == 10021) {
            selectedCity = (AreaDictBean) data.getSerializableExtra("areaDictBean");
            tvCityLocation.setText(selectedCity.getZoneName());
            // Clearing the box triggers a search in the new city, and the results are then emptied
            // so the old city's places no longer show.
            etSearchAddLocation.setText("");
            poiResults.clear();
            suggestionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows each POI's name and address, with the searched keyword coloured in the name.
     */
    private class SuggestionAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {

        SuggestionAdapter(@Nullable List<PoiInfo> data) {
            super(R.layout.item_suggestion_info_location, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PoiInfo item) {
            bindSuggestion(helper, item);
        }

        protected void bindSuggestion(BaseViewHolder helper, PoiInfo item) {
            // Highlights the first occurrence of the keyword. For example, keyword "park" in "City
            // park" starts at 5, so characters 5 to 9 are coloured.
            int startIndex = item.name.contains(searchKeyword) ?
                    item.name.indexOf(searchKeyword) : -1;
            if (startIndex == -1) {
                helper.setText(R.id.tv_suggestion_info, item.name);
            } else {
                helper.setText(R.id.tv_suggestion_info,
                        SpanUtils.highlightText(item.name, Color.parseColor("#11C185"), startIndex, startIndex + searchKeyword.length()));
            }
            helper.setText(R.id.tv_suggestion_address, item.address);
        }
    }
}
