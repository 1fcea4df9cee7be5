/*
 * Pages through a fixed list of ready-made Views, adding the view at a position to the ViewPager
 * when the pager asks for it and removing it when that page is destroyed.
 */
package com.melvelio.shellbusiness.yuntongxun.chat;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * 显示一组View的ViewPager适配器
 *
 */
public class ViewListPagerAdapter extends PagerAdapter {
    private List<View> views;

    public ViewListPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Delegating keeps the default POSITION_UNCHANGED, so replacing views in the list does not
        // refresh pages already built.
        return super.getItemPosition(object);

    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ViewPager pViewPager = ((ViewPager) container);
        pViewPager.removeView(views.get(position));
    }

    /**
     * Create the page for the given position.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ViewPager pViewPager = ((ViewPager) container);
        pViewPager.addView(views.get(position));
        // The View itself serves as the page key, which is why isViewFromObject can compare by
        // identity.
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
