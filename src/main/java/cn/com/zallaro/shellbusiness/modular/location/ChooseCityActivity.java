/*
 * Lets the user pick a city from the full area list kept by AreaDictManager and sends it back to
 * the caller. The list is shown in a RecyclerView. A row shows a letter heading whenever the first
 * pinyin letter changes from the row above. The side letter index and single-letter searches jump
 * to a letter's first row through cityIndexMap, which is loaded on a worker thread. Longer
 * searches narrow the adapter to names that contain the text, and clearing the search box restores
 * the full list. Tapping a row returns that city with result code 10021 and closes the screen.
 */
package cn.com.zallaro.shellbusiness.modular.location;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.bean.dict.AreaDictBean;
import cn.com.zallaro.shellbusiness.customview.QuickIndexView;
import cn.com.zallaro.shellbusiness.helper.AreaDictManager;
import cn.com.zallaro.shellbusiness.util.LocationHelper;
import cn.com.zallaro.ytlibrary.util.LogUtils;
import cn.com.zallaro.ytlibrary.util.StringUtils;
import cn.com.zallaro.ytlibrary.util.ThreadPoolUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.promeg.pinyinhelper.Pinyin;
import com.melvelio.shellbusiness.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChooseCityActivity extends BaseBusinessActivity {
    @BindView(cn.com.zallaro.ytlibrary.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.city_recycler_view)
    RecyclerView cityRecyclerView;
    @BindView(R.id.tv_current_city_header)
    TextView tvCurrentCityHeader;
    @BindView(R.id.et_search_city_header)
    AppCompatEditText etSearchCityHeader;
    @BindView(R.id.quick_index_view)
    QuickIndexView quickIndexView;

    private String currentCityName;//当前城市

    private CityAdapter cityAdapter;
    /**
     * Written once from the thread pool in initView and read on the UI thread, so volatile lets
     * the UI thread see that write. It stays null until the load finishes, and letter jumps are
     * ignored until then.
     */
    private volatile Map<String, Integer> cityIndexMap;//Key--A、B...  Value--RecyclerView的索引值
    /**
     * Lets filterCities skip a repeat search for the same text. It is reset to empty when the box
     * is cleared, so the same text can be filtered again afterwards.
     */
    private String lastFilterKey;//上次的过滤key

    private LinearLayoutManager layoutManager;

    /**
     * Fetched once when the activity is created. scrollToLetter compares the adapter's data
     * against this exact instance to tell whether a filter is active, so the full list must be
     * passed to the adapter as this same object.
     */
    List<AreaDictBean> allCities = AreaDictManager.getInstance().getAreaList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode moves the window to keep the focused field visible instead of resizing the
        // layout when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentMainView(R.layout.activity_choose_city);
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("选择城市");
        setToolbar(toolbar);
        // Kept in a field because scrollToLetter reads its first and last visible positions.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        cityRecyclerView.setLayoutManager(layoutManager);
        cityRecyclerView.setHasFixedSize(true);
        // With no item animator, swapping data through setNewData redraws rows without change
        // animations.
        cityRecyclerView.setItemAnimator(null);

        // Dragging or tapping the side index jumps to the chosen letter's first city.
        quickIndexView.setOnLetterUpdateListener(new QuickIndexView.OnLetterUpdateListener() {
            @Override
            public void onLetterUpdate(String key) {
                LogUtils.errorMessage("当前索引：" + key);
                scrollToLetter(key);
            }
        });

        cityRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        // Builds the letter-to-position map off the UI thread. The map indexes allCities, not
        // whatever the adapter currently shows.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                cityIndexMap = AreaDictManager.getInstance().getInitialIndex();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        currentCityName = getIntent().getStringExtra("CURRENT_CITY");
        // Prefers the city from the live location fix and falls back to the name passed in the
        // CURRENT_CITY extra when there is no fix.
        tvCurrentCityHeader.setText(String.format("当前城市：%s", LocationHelper.getInstance().getLocation() == null
                ? currentCityName : LocationHelper.getInstance().getLocation().getCity()));
        cityAdapter = new CityAdapter(allCities);
        cityRecyclerView.setAdapter(cityAdapter);
        cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent data = new Intent();
                // Reads from the adapter's current data rather than allCities, so the position
                // matches the row tapped while a filter is active.
                data.putExtra("areaDictBean", (Serializable) cityAdapter.getData().get(position));
                // LocationSearchActivity.onActivityResult matches on this 10021 code and reads the
                // areaDictBean extra.
                setResult(10021, data);
                finishAnim();
            }
        });
        etSearchCityHeader.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an emptied box resets the list. Typing alone does not filter, because
                // searching waits for the search button or icon.
                if (s.length() == 0) {
                    LogUtils.errorMessage("0000000000");
                    lastFilterKey = "";
                    cityAdapter.setNewData(allCities);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The search button and the search icon run the same search.
     */
    @OnClick({R.id.btn_search_header, R.id.iv_search_city_header})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search_header:
            case R.id.iv_search_city_header:
                String searchText = etSearchCityHeader.getText().toString().trim();
                if (StringUtils.isBlank(searchText)) {
                    toast("请输入城市名称或首字母");
                    // A blank search after a filter that matched nothing refills the list so it is
                    // not left empty.
                    if (cityAdapter.getData().size() == 0) {
                        cityAdapter.setNewData(allCities);
                    }
                    return;
                }
                // A single ASCII letter is treated as an index jump, and any other text, including
                // several letters, filters by substring. For example, "b" passes through pinyin
                // unchanged, is uppercased to "B", and jumps to the first B city.
                if (isLetter(searchText)) {
                    String key = Pinyin.toPinyin(searchText, ",").substring(0, 1).toUpperCase(Locale.ROOT);
                    scrollToLetter(key);
                } else {
                    filterCities(searchText);
                }
                break;
        }
    }

    /**
     * Brings the first city under the given letter into view. Blank keys, letters with no entry,
     * or a map that has not finished loading are ignored.
     */
    private void scrollToLetter(String key) {
        Map<String, Integer> indexMap = cityIndexMap;
        if (StringUtils.isBlank(key) || indexMap == null || !indexMap.containsKey(key)) return;
        // The map holds full-list positions, so an active filter is cleared first.
        if (cityAdapter.getData() != allCities) etSearchCityHeader.setText("");
        int index = indexMap.get(key);
        cityRecyclerView.getLayoutManager().scrollToPosition(index);
        // scrollToPosition only brings a row into view, so a target below the screen would land at
        // the bottom. Adding one screen of rows minus one pushes it near the top. For example,
        // with rows 0 to 9 visible and index 40, it scrolls to 40 + 9 - 1 = 48.
        int lastItem = layoutManager.findLastVisibleItemPosition();
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        if (index > lastItem) {//如果跳转到更远处
            layoutManager.scrollToPosition(index + (lastItem - firstItem) - 1);
        } else
            layoutManager.scrollToPosition(index);
    }

    /**
     * Does a linear substring scan over allCities. The same key twice in a row returns early. An
     * empty match leaves an empty list, which a later blank search refills.
     */
    private void filterCities(String key) {
        if (StringUtils.isEqual(key, lastFilterKey)) return;
        lastFilterKey = key;
        List<AreaDictBean> filterCities = new ArrayList<>();
        for (AreaDictBean cityInfo : allCities) {
            // The contains check on the result keeps the same AreaDictBean from being added twice,
            // using its equals.
            if (cityInfo.getZoneName().contains(key) && !filterCities.contains(cityInfo)) {
                filterCities.add(cityInfo);
            }
        }
        cityAdapter.setNewData(filterCities);
    }

    /**
     * True only for exactly one ASCII letter. Inputs such as "ab", "1" or a Chinese character give
     * false.
     */
    private boolean isLetter(String letter) {
        Pattern pattern = Pattern.compile("^[a-zA-Z]$");//正则
        Matcher matcher = pattern.matcher(letter);
        return matcher.matches();
    }

    /**
     * Renders each city row. It picks the row's heading and dividers by comparing its first pinyin
     * letter with the row above it in the adapter's current data.
     */
    private class CityAdapter extends BaseQuickAdapter<AreaDictBean, BaseViewHolder> {

        CityAdapter(@Nullable List<AreaDictBean> data) {
            super(R.layout.item_choose_city, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AreaDictBean item) {
            bindCity(helper, item);
        }

        protected void bindCity(BaseViewHolder helper, AreaDictBean city) {
            int position = helper.getAdapterPosition();
            String cityName = city.getZoneName();
            // Takes the first character of the name's pinyin, so a city whose pinyin starts with
            // "B" gets heading "B". Non-Chinese characters pass through as they are.
            String firstLetter = Pinyin.toPinyin(cityName, ",").substring(0, 1);
            helper.setText(R.id.tv_city_name, cityName);
            // The top row always shows its letter and hides both divider lines.
            if (position == 0) {
                helper.getView(R.id.cut_off_line).setVisibility(View.GONE);
                helper.getView(R.id.item_bottom_line).setVisibility(View.GONE);
                helper.setText(R.id.tv_first_letter, firstLetter);
            } else {
                AreaDictBean preCity = getData().get(position - 1);
                // This call uses an empty separator instead of a comma, which does not change the
                // first character taken.
                String preFirstLetter = Pinyin.toPinyin(preCity.getZoneName(), "").substring(0, 1);
                // A matching letter means the row continues the previous group, so the heading is
                // blanked and only the bottom line shows. A new letter shows the heading and the
                // cut-off line.
                if (preFirstLetter.equalsIgnoreCase(firstLetter)) {//同一个首字母
                    helper.setText(R.id.tv_first_letter, "");
                    helper.getView(R.id.cut_off_line).setVisibility(View.GONE);
                    helper.getView(R.id.item_bottom_line).setVisibility(View.VISIBLE);
                } else {
                    helper.setText(R.id.tv_first_letter, firstLetter);
                    helper.getView(R.id.cut_off_line).setVisibility(View.VISIBLE);
                    helper.getView(R.id.item_bottom_line).setVisibility(View.GONE);
                }
            }
        }
    }
}
