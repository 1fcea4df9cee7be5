/*
 * Hosts the pay-roll selection screen: reads job identifiers from the launching intent, puts one
 * PayRollFragment into a ViewPager, and configures a tab indicator that stays hidden. The
 * title-bar "record" action passes the job extras on to PayStatsRecordActivity. A main-thread
 * SelectAllEvent subscriber moves both the pager and the indicator back to page 0 when the event
 * is checked. The fragment list, the pager adapter count and the navigator count must agree, and
 * all three are one.
 */
package cn.com.zallaro.shellbusiness.modular.payroll;

import android.content.Context;
import android.content.Intent;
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
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.customview.ColorFlipPagerTitleView;
import cn.com.zallaro.shellbusiness.modular.payroll.event.SelectAllEvent;
import cn.com.zallaro.shellbusiness.modular.payroll.fragment.PayRollFragment;

import com.melvelio.shellbusiness.R;

import java.util.ArrayList;
import java.util.List;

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

public class PayRollActivity extends BaseBusinessActivity {
    @BindView(R.id.pay_roll_view_pager)
    ViewPager payRollViewPager;

    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.pay_tab_magic_indicator)
    net.lucode.hackware.magicindicator.MagicIndicator payRollTabLayout;
    /**
     * Holds exactly one fragment; the pager adapter indexes into it by position.
     */
    private List<PayRollFragment> fragments = new ArrayList<>();

    /**
     * Both come from intent extras in initView and are null if the extra is absent.
     */
    private String parttimeId, payUnitMoney;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(cn.com.zallaro.ytlibrary.R.id.tv_title)
    TextView tvTitle;
    private String jobIconUrl, jobName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentMainView(R.layout.activity_pay_roll);
    }

    /**
     * The three extras are the job values read in initView, so this click only carries data once
     * initView has run.
     */
    @OnClick(R.id.tv_title_right)
    public void onTitleRightClicked() {
        startActivity(new Intent(context, PayStatsRecordActivity.class)
                .putExtra("jobIconUrl", jobIconUrl)
                .putExtra("parttimeId", parttimeId)
                .putExtra("jobName", jobName), false);
    }


    @Override
    protected void initView() {
        tvTitle.setText("选择结算人员");
        tvTitleRight.setText("记录");
        setToolbar(toolbar);
        parttimeId = getIntent().getStringExtra("parttimeId");
        payUnitMoney = getIntent().getStringExtra("payUnitMoney");
        jobIconUrl = getIntent().getStringExtra("jobIconUrl");
        jobName = getIntent().getStringExtra("jobName");
        // The fragment is created with index 0 and the part-time job id. The money remark is set
        // on it right after creation, before the pager attaches it.
        fragments.add(PayRollFragment.newInstance(0, parttimeId));
        fragments.get(0).setMoneyRemark(payUnitMoney);
        // The indicator is hidden because there is only one page, even though initTabIndicator
        // still builds and binds it.
        payRollTabLayout.setVisibility(View.GONE);
        payRollViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                // Fixed at 1 to match the fragments list; adding fragments requires raising this
                // and the navigator's count together, or getItem will not be asked for them.
                return 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "";
            }
        });
        payRollViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tells the fragment at the selected position which page is now showing, so it can
                // adjust its footer.
                fragments.get(position).changeShowFooter(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initTabIndicator();
    }


    /**
     * Builds a one-title navigator, attaches it to the indicator view and links it to the pager.
     * The link keeps the indicator line following page scrolls and selection.
     */
    private void initTabIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the titles across the full width by their weights; with one title of
        // weight 1, that title fills the row.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The text color switches between the normal and selected colors as the title's
                // selection state changes.
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color666));
                simplePagerTitleView.setSelectedColor(getResources().getColor(com.sh.sdk.shareinstall.R.color.colorPrimary));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured per title, so tapping a title moves the pager to that
                        // title's page.
                        payRollViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                // Sizes are given in dp and converted to pixels for the current screen: 4 dp line
                // height, 20 dp line width and 3 dp corner radius.
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // The line's leading edge speeds up and its trailing edge slows down, so the line
                // stretches and then contracts while a page is swiped.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(com.sh.sdk.shareinstall.R.color.colorPrimary));
                return indicator;
            }
        });
        payRollTabLayout.setNavigator(commonNavigator);
        // Without this binding the indicator would not react to pager scrolls at all.
        ViewPagerHelper.bind(payRollTabLayout, payRollViewPager);

    }

    /**
     * Runs on the main thread because it changes views. An unchecked event is ignored, and a
     * checked one resets the indicator and the pager to page 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(SelectAllEvent event) {
        if (event.isChecked()) {
            payRollTabLayout.onPageSelected(0);
            payRollViewPager.setCurrentItem(0);
        }

    }

}
