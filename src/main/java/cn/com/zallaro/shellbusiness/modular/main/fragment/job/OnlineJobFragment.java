/*
 * Shows three tabs of online job lists in a ViewPager with a tab strip, and refreshes or switches
 * those lists in response to EventBus events. initView creates the three OnlineJobListFragment
 * pages once, and the adapter hands back those same instances, so the handlers can reach pages by
 * positions 0 to 2. Events are received from onCreate until onDestroy, a span that includes times
 * when the bound views are null; onNoticePushEvent checks for this before touching the pager.
 */
package cn.com.zallaro.shellbusiness.modular.main.fragment.job;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;

import cn.com.zallaro.shellbusiness.base.BaseViewFragment;
import cn.com.zallaro.shellbusiness.customview.ColorFlipPagerTitleView;
import cn.com.zallaro.shellbusiness.event.IndexHolder;
import cn.com.zallaro.shellbusiness.event.LabelFlag;
import cn.com.zallaro.shellbusiness.event.OptionalFlag;
import cn.com.zallaro.shellbusiness.event.ToggleHolder;

import com.melvelio.shellbusiness.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnlineJobFragment extends BaseViewFragment {
    @BindView(R.id.tab_magic_indicator) MagicIndicator tabMagicIndicator;
    @BindView(R.id.job_view_pager) ViewPager jobViewPager;

    /**
     * Tab titles, in the same order as fragments.
     */
    private String[] tabTitles = new String[]{"待审核","招聘中","已结束"};
    /**
     * One list page per tab, created with the arguments 1, 2 and 3 in tab order. The event
     * handlers index into this list by tab position.
     */
    private List<OnlineJobListFragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        // Uses the same layout as OfflineJobFragment, so the tab_magic_indicator and
        // job_view_pager ids bound by the view binding come from it.
        return R.layout.fragment_offline_job;
    }

    @Override
    protected void initView(View view) {
        // Each page is a separate instance of the same list fragment, told apart only by the
        // number passed in.
        fragments.add(OnlineJobListFragment.getInstance(1));
        fragments.add(OnlineJobListFragment.getInstance(2));
        fragments.add(OnlineJobListFragment.getInstance(3));
        jobViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        jobViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instance, so the pager shows the same objects the handlers
                // refresh.
                return fragments.get(position);
            }
            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
            @Override
            public int getCount() {
                return 3;
            }
        });
        // With three pages, a limit of 3 keeps all of them alive whichever tab is selected. The
        // indicator is set up after the adapter here, but it takes its tab count from tabTitles,
        // not from the adapter.
        jobViewPager.setOffscreenPageLimit(3);
        initTabIndicator();
    }

    /**
     * Sets up the same tab strip as OfflineJobFragment: equal-width titles that select their page
     * on click, and a fixed-width rounded line that follows the pager.
     */
    private void initTabIndicator() {
        CommonNavigator navigator = new CommonNavigator(getActivity());
        navigator.setScrollPivotX(0.65f);
        navigator.setAdjustMode(true);
        navigator.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView navigatorTitleView = new ColorFlipPagerTitleView(context);
                navigatorTitleView.setText(tabTitles[index]);
                navigatorTitleView.setTextSize(16);
                navigatorTitleView.setNormalColor(getResources().getColor(R.color.color666));
                navigatorTitleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
                navigatorTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jobViewPager.setCurrentItem(index);
                    }
                });
                return navigatorTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        tabMagicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(tabMagicIndicator, jobViewPager);
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Selects page 0 and refreshes pages 0 and 2; page 1 is left as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishOnlineJob(ToggleHolder holder) {
        jobViewPager.setCurrentItem(0);
        fragments.get(0).onRefresh();
        fragments.get(2).onRefresh();
    }

    /**
     * Refreshes the page at the index carried by the event. The index is used directly, so it must
     * be 0, 1 or 2, or get throws IndexOutOfBoundsException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTargetPage(IndexHolder holder) {
        fragments.get(holder.getIndex()).onRefresh();
    }

    /**
     * Calls fetchData, not onRefresh, on all three pages in tab order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCompanyInfo(OptionalFlag flag) {
        fragments.get(0).fetchData();
        fragments.get(1).fetchData();
        fragments.get(2).fetchData();
    }

    /**
     * Maps notice labels to page actions. Example: "push_012" selects page 1 and then refreshes
     * page 1 and page 0. "push_013" and "push_019" share a case and only select page 2. "push_007"
     * and "push_008" fetch data for all three pages without moving the pager. Other labels are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticePushEvent(LabelFlag flag) {
        if (jobViewPager == null) { return; }
        switch (flag.getLabel()) {
            case "push_012":
                jobViewPager.setCurrentItem(1);
                fragments.get(1).onRefresh();
                fragments.get(0).onRefresh();
                break;
            case "push_013":
            case "push_019":
                jobViewPager.setCurrentItem(2);
                break;
            case "push_007":
            case "push_008":
                fragments.get(0).fetchData();
                fragments.get(1).fetchData();
                fragments.get(2).fetchData();
                break;
            default:
                break;
        }
    }
}
