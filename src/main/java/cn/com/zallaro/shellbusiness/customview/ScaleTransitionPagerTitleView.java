/*
 * Each selection and swipe callback first lets the base title do its own handling, then sets equal
 * X and Y scale. Selecting or deselecting snaps to 1.0 or minScale, while onEnter and onLeave
 * interpolate linearly between the two by the swipe percent.
 */
package cn.com.zallaro.shellbusiness.customview;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Tab title that is drawn at full size while its page is selected and shrinks to minScale while
 * another page is, scaling smoothly during a swipe.
 */
public class ScaleTransitionPagerTitleView extends SimplePagerTitleView {

    private float minScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
        applyScale(minScale);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        applyScale(1.0f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        applyScale(minScale);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // The scale runs from minScale at 0 to 1.0 at 1, so with 0.75 and enterPercent 0.4 it is
        // 0.75 + 0.25*0.4 = 0.85.
        applyScale(minScale + (1.0f - minScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // This mirrors onEnter, running from 1.0 at 0 down to minScale at 1, so 0.4 gives 1 -
        // 0.25*0.4 = 0.9.
        applyScale(1.0f + (minScale - 1.0f) * leavePercent);
    }

    private void applyScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }

    /**
     * The new minimum is applied at once as if deselected, so calling this on the selected title
     * shrinks it until the next callback.
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
        applyScale(minScale);
    }
}
