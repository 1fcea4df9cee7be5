/*
 * Hosts three offline job-list pages in a ViewPager with a tab strip on top, and reloads or
 * switches those pages when events arrive on the app-wide EventBus. initView builds the three
 * child fragments once, in a fixed order, and then wires the tab strip and the pager together. The
 * handlers and refreshEmptyViews reach pages by that position. The fragment receives events from
 * onCreate until onDestroy, a span in which the bound views can be null, so the handlers that
 * touch the pager check it first. onResume reloads the cached company info that two handlers
 * update before asking each page to redraw its empty view.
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

import cn.com.zallaro.shellbusiness.base.BaseRefreshFragment;
import cn.com.zallaro.shellbusiness.base.BaseViewFragment;
import cn.com.zallaro.shellbusiness.bean.company.CompanyInfoBean;
import cn.com.zallaro.shellbusiness.customview.ColorFlipPagerTitleView;
import cn.com.zallaro.shellbusiness.event.Blank;
import cn.com.zallaro.shellbusiness.event.LabelFlag;
import cn.com.zallaro.shellbusiness.event.TitleFlag;
import cn.com.zallaro.shellbusiness.modular.main.fragment.job.offline.FinishedFragment;
import cn.com.zallaro.shellbusiness.modular.main.fragment.job.offline.OfflineWaitFragment;
import cn.com.zallaro.shellbusiness.modular.main.fragment.job.offline.RecruitmentFragment;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;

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

public class OfflineJobFragment extends BaseViewFragment {
    @BindView(R.id.tab_magic_indicator)
    MagicIndicator tabMagicIndicator;
    @BindView(R.id.job_view_pager)
    ViewPager jobViewPager;

    /**
     * Titles for the three tabs, in the same order as fragments; the navigator takes its tab count
     * from this array's length.
     */
    private String[] tabTitles = new String[]{"待审核","招聘中","已结束"};
    private String[] tabStatusCodes = new String[]{"0|2","1|6","3|4|5"};
    /**
     * Pages in tab order: OfflineWaitFragment at 0, RecruitmentFragment at 1, FinishedFragment at
     * 2. The handlers refer to tabs by these positions, and refreshEmptyViews casts each slot to
     * its concrete type, so this order must match initView.
     */
    private List<BaseRefreshFragment> fragments = new ArrayList<>();
    /**
     * Company info read from the database; it stays null until the first onResume runs.
     */
    private CompanyInfoBean companyInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here, before the view exists, means events can be delivered while the bound
        // views are still null.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no handler runs after the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so the handlers below work on the latest stored copy rather
        // than one read at creation.
        companyInfo = DatabaseManager.getInstance().loadCompanyInfo(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_offline_job;
    }

    @Override
    protected void initView(View view) {
        // Created only here, in the order the handlers and refreshEmptyViews depend on.
        fragments.add(new OfflineWaitFragment());
        fragments.add(new RecruitmentFragment());
        fragments.add(new FinishedFragment());
        initTabIndicator();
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
                // Returns the prebuilt instance rather than a new one, so the pager shows the same
                // objects the event handlers call.
                return fragments.get(position);
            }
            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
            @Override
            public int getCount() {
                // Fixed at three, matching the size of fragments and tabTitles.
                return 3;
            }
        });
        // With three pages, a limit of 3 keeps every page within range of the current one, so none
        // of them is torn down when the user moves to the other end.
        jobViewPager.setOffscreenPageLimit(3);
    }

    /**
     * Builds the tab strip: one coloured title per entry in tabTitles, a click that moves the
     * pager, and a short rounded line under the selected title. The bind at the end makes pager
     * swipes drive the strip, so both directions stay in step.
     */
    private void initTabIndicator() {
        CommonNavigator navigator = new CommonNavigator(getActivity());
        navigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the titles across the full width. Because getTitleWeight returns 1.0
        // for each, the three tabs get equal thirds.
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
                        // index is final, so each listener keeps the tab it was built for; tapping
                        // title 2 selects page 2.
                        jobViewPager.setCurrentItem(index);
                    }
                });
                return navigatorTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20dp width below instead of the title's
                // width. dip2px converts each dp size to pixels for the current screen.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // Separate interpolators for the line's start and end make its two edges move at
                // different speeds during a swipe, so the line stretches and then shrinks.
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
        // Forwards the pager's scroll and selection callbacks to the indicator, so swipes move the
        // line and recolour the titles.
        ViewPagerHelper.bind(tabMagicIndicator, jobViewPager);
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Example: a TitleFlag with enabled true and title "refreshJobFragment" reloads page 2, then
     * page 0, and selects page 0. Enabled false with any other title does nothing. An exception
     * from a page's reload is printed rather than thrown out of the handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshWaitingJob(TitleFlag flag) {
        // jobViewPager is null before binding and after unbind clears it; the event is then
        // dropped.
        if (jobViewPager == null) { return; }
        try {
            if (flag.getEnabled()) fragments.get(2).firstRequestData();
            if (flag.getTitle().equals("refreshJobFragment")) {
                fragments.get(0).firstRequestData();
                jobViewPager.setCurrentItem(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the cached company's identity status to 1 and lets every page update its empty view.
     * This depends on onResume having loaded companyInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCompanyInfo(Blank blank) {
        companyInfo.setIdentityStatus(1);
        refreshEmptyViews();
    }

    /**
     * Maps notice labels to page actions. Example: "push_005" with enabled true reloads pages 0
     * and 1 and then selects page 1; with enabled false it only selects page 1. "push_006" does
     * the same reloads but selects page 2. Labels not listed fall to default and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticePushEvent(LabelFlag flag) {
        if (jobViewPager == null) { return; }
        switch (flag.getLabel()) {
            case "push_005":
                if (flag.getEnabled()) {
                    fragments.get(0).firstRequestData();
                    fragments.get(1).firstRequestData();
                }
                jobViewPager.setCurrentItem(1);
                break;
            case "push_006":
                if (flag.getEnabled()) {
                    fragments.get(0).firstRequestData();
                    fragments.get(1).firstRequestData();
                }
                jobViewPager.setCurrentItem(2);
                break;
            case "push_011":
                fragments.get(1).firstRequestData();
                break;
            // This label and the next one only change the cached identity status, to 3 here and to
            // 2 below, and then redraw the empty views; the pager stays on its current page.
            case "push_008":
                companyInfo.setIdentityStatus(3);
                refreshEmptyViews();
                break;
            case "push_007":
                companyInfo.setIdentityStatus(2);
                refreshEmptyViews();
                break;
            case "push_018":
                jobViewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    /**
     * Asks each page to redraw its empty view after the company status changes. The casts rely on
     * the order set up in initView; any other order throws ClassCastException.
     */
    private void refreshEmptyViews() {
        ((OfflineWaitFragment)fragments.get(0)).onChangeEmptyView();
        ((RecruitmentFragment)fragments.get(1)).onChangeEmptyView();
        ((FinishedFragment)fragments.get(2)).onChangeEmptyView();
    }
}
