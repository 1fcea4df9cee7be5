package cn.com.zallaro.shellbusiness.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Horizontal row whose first child (a name) gives up width when the row is too narrow, so the
 * children after it (tags, icons) stay visible. refreshLayout() re-fits the row after its texts
 * change.
 */
public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refreshLayout() {
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getOrientation() != HORIZONTAL || getChildCount() < 2
                || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            return;
        }
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int othersWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            othersWidth += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
        View first = getChildAt(0);
        LayoutParams firstLp = (LayoutParams) first.getLayoutParams();
        int firstMax = Math.max(0, available - othersWidth - firstLp.leftMargin - firstLp.rightMargin);
        if (first.getVisibility() != GONE && first.getMeasuredWidth() > firstMax) {
            // The horizontal layout pass places children by their measured widths.
            first.measure(MeasureSpec.makeMeasureSpec(firstMax, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(first.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }
}
