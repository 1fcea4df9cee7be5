/*
 * Hosts a two-page ViewPager, holding an offline job list and an online job list, under a
 * MagicIndicator header whose titles scale as the page changes. initView builds the two child
 * fragments and the pager adapter. initMagicIndicator then attaches a navigator to the header and
 * binds it to the pager, so swipes and title taps stay in step. While the fragment exists it is
 * registered on the default EventBus, and three main-thread subscribers switch tabs: ToggleHolder
 * selects page 1, TitleFlag selects page 0, and CodeFlag selects page 1 or page 0 by its enabled
 * flag.
 */
package cn.com.zallaro.shellbusiness.modular.main.fragment.job;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.com.zallaro.shellbusiness.base.BaseViewFragment;
import cn.com.zallaro.shellbusiness.customview.ScaleTransitionPagerTitleView;
import cn.com.zallaro.shellbusiness.event.TitleFlag;
import cn.com.zallaro.shellbusiness.event.CodeFlag;
import cn.com.zallaro.shellbusiness.event.ToggleHolder;
import cn.com.zallaro.ytlibrary.util.LogUtils;

import com.melvelio.shellbusiness.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.TriangularPagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 兼职tab主页
 * 兼职列表
 */

public class JobFragment extends BaseViewFragment {

    @BindView(R.id.rl_job_header)
    RelativeLayout rlJobHeader;
    @BindView(R.id.job_header_magic_indicator)
    MagicIndicator jobHeaderMagicIndicator;

    @BindView(R.id.fl_job_content)
    ViewPager flJobContent;

    /**
     * Starting page for the pager. It is not assigned in this class, so it stays 0 and the first
     * tab is shown.
     */
    private int currentIndex;

    private OfflineJobFragment offlineJobFragment;
    private OnlineJobFragment onlineJobFragment;

    /**
     * Header titles by page index. The navigator's getCount reads this array's length and the
     * pager reads fragments.size(), so both must keep the same size and order, two entries each
     * here.
     */
    private String[] tabTitles = new String[]{"线下兼职", "线上任务"};
    /**
     * Pages served by the pager adapter: index 0 is the offline list and index 1 the online list.
     * It is filled once in initView.
     */
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so the subscriber methods
        // receive events only between those two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View view) {
        offlineJobFragment = new OfflineJobFragment();
        onlineJobFragment = new OnlineJobFragment();
        fragments.add(offlineJobFragment);
        fragments.add(onlineJobFragment);
        // The adapter returns the held instances instead of building new ones. It uses the child
        // fragment manager, so the pages are nested under this fragment.
        flJobContent.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        flJobContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

        initMagicIndicator();
        flJobContent.setCurrentItem(currentIndex);
    }


    /**
     * 初始化标题过度组件
     */
    private void initMagicIndicator() {
        CommonNavigator indicatorNav = new CommonNavigator(getActivity());
        indicatorNav.setScrollPivotX(0.65f);
        // Adjust mode spreads the titles across the full width. With getTitleWeight returning 1
        // for each, the two tabs share that width equally.
        indicatorNav.setAdjustMode(true); //是否需要填充满标题栏
        indicatorNav.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        indicatorNav.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {

                // Normal and selected colours are both white, so the selected tab shows only
                // through scaling; unselected titles shrink to 0.8 of full size.
                ScaleTransitionPagerTitleView scaleTitleView = new ScaleTransitionPagerTitleView(context);
                scaleTitleView.setText(tabTitles[position]);
                scaleTitleView.setMinScale(0.8f);
                scaleTitleView.setTextSize(18);
                scaleTitleView.setNormalColor(getResources().getColor(R.color.colorWhite));
                scaleTitleView.setSelectedColor(getResources().getColor(R.color.colorWhite));
                scaleTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is captured for each title, so a tap on title i moves the pager
                        // to page i.
                        flJobContent.setCurrentItem(position);
                    }
                });
                return scaleTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                TriangularPagerIndicator indicator = new TriangularPagerIndicator(context);
                indicator.setLineColor(Color.WHITE);
                indicator.setLineHeight(0);
                return indicator;
            }

        });

        // The navigator is set on the header before binding, because ViewPagerHelper.bind forwards
        // the pager's scroll and selection callbacks to this indicator.
        jobHeaderMagicIndicator.setNavigator(indicatorNav);
        ViewPagerHelper.bind(jobHeaderMagicIndicator, flJobContent);
    }


    /**
     * 切换到线上任务
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishOnlineJob(ToggleHolder singleBean){
        LogUtils.errorMessage("切换到线上任务");
        // The header is told directly, as well as the pager, so both move to page 1.
        jobHeaderMagicIndicator.onPageSelected(1);
        flJobContent.setCurrentItem(1);
    }


    /**
     * 根据标志切换到线上任务或线下兼职
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTabPosition(CodeFlag codeFlag){
        // Example: when getEnabled() returns true the online page at index 1 is shown; when it
        // returns false the offline page at index 0 is shown.
        if(codeFlag.getEnabled()){
            jobHeaderMagicIndicator.onPageSelected(1);
            flJobContent.setCurrentItem(1);
        }else{
            jobHeaderMagicIndicator.onPageSelected(0);
            flJobContent.setCurrentItem(0);
        }

    }


    /**
     * 切换到第一个tab，线下兼职
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshWaitingJob(TitleFlag titleFlag){
        jobHeaderMagicIndicator.onPageSelected(0);
        flJobContent.setCurrentItem(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_job;
    }
}
