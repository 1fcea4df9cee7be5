/*
 * Shows a swipeable three-page guide of images, with a button that appears only on the last page.
 * onCreate sets the layout and records version info. initView builds one ImageView per image
 * resource into pageViews and attaches GuidePagerAdapter, which hands those prebuilt views to the
 * ViewPager by index. The "guider" intent extra, read in initView, decides in onViewClicked
 * whether the button closes the guide or opens the login screen.
 */
package cn.com.zallaro.shellbusiness.modular;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.helper.AppSettings;
import cn.com.zallaro.shellbusiness.modular.login.LoginActivity;
import cn.com.zallaro.ytlibrary.util.ActivityHelper;

import com.melvelio.shellbusiness.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseBusinessActivity {

    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    @BindView(R.id.btn_go)
    AppCompatButton btnGo;

    /**
     * The array order is the page order, and its length is both the adapter's page count and the
     * basis of the last-page check.
     */
    private int[] guideImages = {R.mipmap.ic_guide_one, R.mipmap.ic_guide_two, R.mipmap.ic_guide_three};
    private List<ImageView> pageViews = new ArrayList<>();

    /**
     * 1, 直接finishAnim
     * 其他, 跳转到登录页面
     */
    private int guideMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentMainView(R.layout.activity_guide);
        ActivityHelper.setStatusBarColor(GuideActivity.this, Color.TRANSPARENT, null);

        AppSettings.saveVersionInfo(context, true, getResources().getString(R.string.version_code));
    }

    @Override
    protected void initView() {

        // A missing extra gives 0, which takes the login branch in onViewClicked.
        guideMode = getIntent().getIntExtra("guider", 0);

        // The views are built once here, so pageViews.get(position) in the adapter lines up with
        // guideImages index for index.
        for (int imageRes : this.guideImages) {
            ImageView imageView = new ImageView(getApplicationContext());
            imageView.setImageResource(imageRes);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            pageViews.add(imageView);
        }

        vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled reports the leftmost visible page, so with three images the
                // button shows only while position is 2. As soon as the user drags back toward the
                // second page, position drops to 1 and the button hides.
                if (position == guideImages.length - 1) {
                    btnGo.setVisibility(View.VISIBLE);
                } else {
                    btnGo.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        vpGuide.setAdapter(new GuidePagerAdapter());
        vpGuide.setCurrentItem(0);
    }

    @OnClick(R.id.btn_go)
    public void onViewClicked() {
        if (guideMode == 1) {
            finishAnim();
        } else {
            startActivity(new Intent(context, LoginActivity.class), true);
        }
    }

    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return guideImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // This identity test works because instantiateItem returns the page view itself as the
            // key object.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same prebuilt view is reused each time its page is instantiated. It can be added
            // again only because destroyItem removed it from the container first, since a view
            // that already has a parent cannot be added twice.
            View imageView = pageViews.get(position);
            container.addView(imageView);
            return imageView;
        }
    }
}
