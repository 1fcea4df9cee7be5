/*
 * Sizes the group from the content child alone and lays the menu just past the content's right
 * edge, so the menu lies outside the bounds until the group scrolls. Opening is a horizontal
 * scroll of the whole group between 0 and the menu width, animated by the Scroller through
 * computeScroll. Touch handling tells a sideways drag from the list's vertical scroll. The static
 * viewCache and stateCache link all rows, so any open, close or reset also settles the row that
 * was open before.
 */
package com.melvelio.shellbusiness.widget.swipemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * List row with a menu hidden on its right: the first child is the row's content, the second the
 * menu (e.g. a delete button). Dragging the row to the left uncovers the menu; letting go past half
 * the menu's width leaves it open, otherwise it closes again. Only one row is open at a time: the
 * open row and its state are kept in static fields (see getStateCache), and touching another row
 * closes it.
 */
public class EasySwipeMenuLayout extends ViewGroup {

    /**
     * The row whose menu is open or opening, or null when none is; one value shared by every
     * instance.
     */
    private static EasySwipeMenuLayout viewCache;
    private static SwipeState stateCache = SwipeState.CLOSE;

    private final int touchSlop;
    private final Scroller scroller;
    private float downX;
    private float downY;
    private float lastX;
    /**
     * True once a sideways move passed the slop; from then on, moves scroll the row and the parent
     * may not intercept.
     */
    private boolean dragging;

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    /**
     * State of the row touched last: RIGHTOPEN while its menu is open.
     */
    public static SwipeState getStateCache() {
        return stateCache;
    }

    private View getContentView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private View getRightMenuView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int getMenuWidth() {
        View menu = getRightMenuView();
        // A gone or missing menu counts as width 0, which blocks the drag in intercept and clamps
        // any scroll to 0.
        return menu == null || menu.getVisibility() == GONE ? 0 : menu.getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContentView();
        int width = 0;
        int height = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        View menu = getRightMenuView();
        if (menu != null && menu.getVisibility() != GONE) {
            LayoutParams lp = menu.getLayoutParams();
            // A fixed layout_width is used as given; match_parent or wrap_content (negative
            // values) measure the menu at its natural width.
            int menuWidthSpec = lp.width >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            menu.measure(menuWidthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        // Only the content's size is reported, so the menu sits past the right edge and shows only
        // when scrolled in.
        width = resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        height = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int contentRight = left;
        View content = getContentView();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
            contentRight = left + content.getMeasuredWidth();
        }
        View menu = getRightMenuView();
        if (menu != null && menu.getVisibility() != GONE) {
            menu.layout(contentRight, top, contentRight + menu.getMeasuredWidth(), top + menu.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getRawX();
                downY = ev.getRawY();
                dragging = false;
                // Touching another row closes the one that is open.
                if (viewCache != null && viewCache != this) {
                    viewCache.closeMenu();
                }
                // A new touch stops a running open or close animation where it is, so a drag goes
                // on from the current offset.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                // Only a mostly sideways move beyond the slop, on a row that has a menu, is taken;
                // vertical moves stay with the list.
                if (getMenuWidth() > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    lastX = ev.getRawX();
                    if (getParent() != null) {
                        // Keeps the list from taking the rest of the gesture as a vertical scroll.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down is what makes the following moves and the up arrive here when
                // no child took the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                // When no child handled the down, later moves come straight here and skip
                // onInterceptTouchEvent, so the drag is detected here too.
                if (!dragging && Math.abs(ev.getRawX() - downX) > touchSlop) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    // Moving left raises the scroll: scrollX 40, lastX 300 and the finger now at
                    // 290 give 50, then clamped to 0..menu width.
                    int target = (int) (getScrollX() + (lastX - ev.getRawX()));
                    scrollTo(Math.max(0, Math.min(getMenuWidth(), target)), 0);
                    lastX = ev.getRawX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // With a 160 px menu, letting go at 81 px opens it and at 80 closes it.
                    if (getScrollX() > getMenuWidth() / 2) {
                        openMenu();
                    } else {
                        closeMenu();
                    }
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * Slides the menu fully open and makes this the open row.
     */
    public void openMenu() {
        // The previously open row snaps shut at once, while this one animates open.
        if (viewCache != null && viewCache != this) {
            viewCache.resetView();
        }
        smoothScrollTo(getMenuWidth());
        viewCache = this;
        stateCache = SwipeState.RIGHTOPEN;
    }

    /**
     * Slides this row and the open row (if another one) closed.
     */
    public void closeMenu() {
        if (viewCache != null && viewCache != this) {
            // The other row's own check then finds viewCache is itself, so the call goes no
            // further.
            viewCache.closeMenu();
        }
        smoothScrollTo(0);
        markClosed();
    }

    /**
     * Closes this row and the open row at once, without animation.
     */
    public void resetView() {
        if (viewCache != null && viewCache != this) {
            viewCache.resetView();
        }
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        scrollTo(0, 0);
        markClosed();
    }

    private void markClosed() {
        // A row that is not the open one leaves the shared state alone, so resetting a stale row
        // doesn't mark another open row as closed.
        if (viewCache == this || viewCache == null) {
            viewCache = null;
            stateCache = SwipeState.CLOSE;
        }
    }

    private void smoothScrollTo(int x) {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        // Animates from the current offset over 250 ms; computeScroll applies each step and asks
        // for the next frame until the Scroller is done.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A recycled row must not come back open for another item.
        if (viewCache == this) {
            // resetView also clears the shared cache, so no row counts as open afterwards.
            resetView();
        }
        super.onDetachedFromWindow();
    }
}
