/*
 * Shows a two-tab screen of sign-up lists for one part-time job. A ViewPager holds two
 * SignUpListFragment pages, built for statuses 0 and 3, and a MagicIndicator tab strip above it is
 * bound to the pager. initView reads the job id, job name and starting tab from the launching
 * Intent, builds the pages, then the indicator, and only then selects the starting tab. The titles
 * array and the titleViews list are shared by the indicator adapter and the EventBus handlers. The
 * handlers relabel a tab with a count on an ApplyCountEvent and append entries to the second page
 * on an ApplyDataList event.
 */
package cn.com.zallaro.shellbusiness.modular.manager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.customview.ColorFlipPagerTitleView;
import cn.com.zallaro.shellbusiness.event.ApplyCountEvent;
import cn.com.zallaro.shellbusiness.event.ApplyDataList;
import cn.com.zallaro.shellbusiness.modular.manager.fragment.SignUpListFragment;
import cn.com.zallaro.ytlibrary.log.Logger2;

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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyManagerActivity extends BaseBusinessActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(cn.com.zallaro.ytlibrary.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.apply_tab_magic_indicator)
    MagicIndicator applyTabMagicIndicator;

    /**
     * Job id from the Intent extra "parttimeId", null if that extra is absent, handed unchanged to
     * both pages.
     */
    private String partTimeId;
    private String jobName;
    /**
     * Index of the page shown first, 0 unless the Intent carries a tabPosition extra.
     */
    private int tabPosition = 0;
    /**
     * Tab labels, index-aligned with fragments; onUpdateTab overwrites entries with labels that
     * include a count.
     */
    private String[] titles = new String[]{"报名", "录用"};
    private List<SignUpListFragment> fragments = new ArrayList<>();
    /**
     * Filled by the navigator adapter as it creates title views; onUpdateTab reads indexes 0 and
     * 1, so those views must exist before a count event arrives.
     */
    private List<SimplePagerTitleView> titleViews = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentMainView(R.layout.activity_apply_manager);
    }

    @Override
    protected void initView() {
        tvTitle.setText("报名管理");
        setToolbar(toolbar);
        partTimeId = getIntent().getStringExtra("parttimeId");
        jobName = getIntent().getStringExtra("jobName");
        tabPosition = getIntent().getIntExtra("tabPosition", 0);
        // Page 0 lists status 0 and page 1 lists status 3; onPageSelected uses this same
        // position-to-status mapping.
        fragments.add(SignUpListFragment.newInstance(partTimeId, jobName, 0));
        fragments.add(SignUpListFragment.newInstance(partTimeId, jobName, 3));
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public int getCount() {
                // Fixed at two, matching the sizes of fragments and titles.
                return 2;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                SignUpListFragment fragment = fragments.get(position);
                // Refreshes the newly shown page with its status only once that page's view
                // exists; a page whose view is not ready yet is left alone.
                if (fragment.isViewReady())
                    fragment.updateStatus(position == 0 ? 0 : 3);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The indicator is bound before the starting tab is chosen, so the tab strip's pager
        // listener also sees the selection made on the next line.
        initIndicator();
        viewPager.setCurrentItem(tabPosition);
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the titles across the full width, and getTitleWeight gives each tab
        // the same share.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color666));
                simplePagerTitleView.setSelectedColor(getResources().getColor(com.sh.sdk.shareinstall.R.color.colorPrimary));
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                // Stores the view at its tab index so onUpdateTab can relabel it later.
                titleViews.add(index, simplePagerTitleView);
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Draws a fixed 20 dp by 4 dp underline with 3 dp rounded corners; the
                // accelerating start and decelerating end make it stretch and then settle while
                // paging.
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(com.sh.sdk.shareinstall.R.color.colorPrimary));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }
        });
        // Keeps any navigator already set on the indicator, installing the new one only when none
        // is present.
        if (applyTabMagicIndicator.getNavigator() == null)
            applyTabMagicIndicator.setNavigator(commonNavigator);
        // Links page scrolls and selections to the tab strip so the underline and title colors
        // follow the pager.
        ViewPagerHelper.bind(applyTabMagicIndicator, viewPager);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateTab(ApplyCountEvent applyCountEvent) {
        Logger2.logInfo("event refresh state " + applyCountEvent.getStatus());
        // Status 0 relabels the first tab, and any other status, not only 3, relabels the second.
        // For example, status 3 with count 5 makes the second label read 录用(5) both in titles and
        // on screen.
        if (applyCountEvent.getStatus() == 0) {

            titles[0] = String.format("报名(%s)", applyCountEvent.getCount());
            titleViews.get(0).setText(String.format("报名(%s)", applyCountEvent.getCount()));
        } else {
            titles[1] = String.format("录用(%s)", applyCountEvent.getCount());
            titleViews.get(1).setText(String.format("录用(%s)", applyCountEvent.getCount()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(ApplyDataList applyList) {
        // Only a total of exactly 1 is handled, and its applies are appended to the second,
        // status-3 page; events with any other total change nothing.
        if (applyList.getTotal() == 1) {
            fragments.get(1).appendApplies(applyList.getApplies());
        }
    }

}
