// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served here: a tab strip: one title
// per page from the adapter (sharing the width by weight in adjust mode, the mode every caller
// sets, else as wide as its text; the titles do not scroll) with the adapter's indicator drawn
// over them. It is built when shown in a MagicIndicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;

    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private final List<PositionData> positions = new ArrayList<>();
    private int currentIndex;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    /** Where (0..1 of the width) a selected title is scrolled to; the titles here do not scroll. */
    public void setScrollPivotX(float scrollPivotX) {
    }

    /**
     * Unlike CommonNavigator, setting an adapter after the navigator is shown rebuilds nothing
     * here; titles are made only in onAttachToMagicIndicator.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
    }

    private int count() {
        return titleContainer == null ? 0 : titleContainer.getChildCount();
    }

    private void build() {
        removeAllViews();
        positions.clear();
        titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        // With no adapter set this throws, where CommonNavigator builds an empty strip.
        int total = adapter.getCount();
        for (int i = 0; i < total; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            LinearLayout.LayoutParams lp;
            if (adjustMode) {
                lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,
                        adapter.getTitleWeight(getContext(), i));
            } else {
                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            titleContainer.addView((View) title, lp);
        }
        // A null indicator throws here at addView; CommonNavigator adds it only if it is a View,
        // and otherwise draws no mark.
        indicator = adapter.getIndicator(getContext());
        addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        select(currentIndex);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) {
            return;
        }
        positions.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View title = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = title.getLeft();
            data.mRight = title.getRight();
            int textWidth = title.getWidth();
            if (title instanceof TextView) {
                TextView text = (TextView) title;
                textWidth = (int) text.getPaint().measureText(String.valueOf(text.getText()));
            }
            data.mContentLeft = data.mLeft + Math.max(0, (title.getWidth() - textWidth) / 2);
            data.mContentRight = data.mContentLeft + Math.min(textWidth, title.getWidth());
            positions.add(data);
        }
        indicator.onPositionDataProvide(positions);
        indicator.onPageScrolled(currentIndex, 0, 0);
    }

    private void select(int index) {
        int total = count();
        for (int i = 0; i < total; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == index) {
                title.onSelected(i, total);
            } else {
                title.onDeselected(i, total);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int total = count();
        if (position < 0 || position >= total) {
            return;
        }
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // leftToRight is always true here, whatever the swipe's direction; CommonNavigator works
        // it out from the change in offset.
        if (positionOffset > 0 && position + 1 < total) {
            ((IPagerTitleView) titleContainer.getChildAt(position)).onLeave(position, total, positionOffset, true);
            ((IPagerTitleView) titleContainer.getChildAt(position + 1)).onEnter(position + 1, total, positionOffset, true);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (position < 0 || position >= count()) {
            return;
        }
        currentIndex = position;
        select(position);
        indicator.onPageScrolled(position, 0, 0);
    }

    @Override
    public void onAttachToMagicIndicator() {
        build();
    }
}
