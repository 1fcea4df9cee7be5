package com.melvelio.shellbusiness.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvelio.shellbusiness.yuntongxun.im.Refreshable;
import com.melvelio.shellbusiness.yuntongxun.im.Validatable;
import com.melvelio.shellbusiness.yuntongxun.im.Verifiable;

/**
 * Holder of a message list (chat, notices) that loads older messages at the top: when the list
 * reaches its top, or the user pulls it further down there, a "loading" line shows above the list
 * and the refresh listener is run. Once the caller says there is nothing older
 * (setIsCloseTopAllowRefersh(true)) no more loads are started.
 */
public class ECPullDownView extends LinearLayout {

    /** Pull distance in px past which letting go starts a load. */
    private final int pullThreshold;
    private final int touchSlop;
    private final TextView topView;

    private boolean topViewInitialize;
    /** Set from any thread: true once there is nothing more to load at the top. */
    private volatile boolean closeTopAllowRefresh;
    private Refreshable refreshListener;
    private Validatable topListener;

    private float downX;
    private float downY;
    private boolean pulling;

    private final Runnable hideTopView = new Runnable() {
        @Override
        public void run() {
            topView.setVisibility(GONE);
        }
    };

    public ECPullDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullThreshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                context.getResources().getDisplayMetrics());
        topView = new TextView(context);
        topView.setGravity(Gravity.CENTER);
        topView.setTextColor(Color.parseColor("#999999"));
        topView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int pad = pullThreshold / 4;
        topView.setPadding(0, pad, 0, pad);
        topView.setText("正在加载…");
        topView.setVisibility(GONE);
        addView(topView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children from the layout were added after the loading line; keep the line on top.
        if (indexOfChild(topView) != 0) {
            removeView(topView);
            addView(topView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Whether loading at the top is on from the start.
     */
    public void setTopViewInitialize(boolean topViewInitialize) {
        this.topViewInitialize = topViewInitialize;
    }

    /**
     * true: nothing more to load at the top, the loading line goes away. May be called off the UI
     * thread.
     */
    public void setIsCloseTopAllowRefersh(boolean close) {
        this.closeTopAllowRefresh = close;
        if (close) {
            post(hideTopView);
        }
    }

    /**
     * This view loads at the top only; what the callers say about the bottom is not used.
     */
    public void setHasbottomViewWithoutscroll(boolean hasBottomViewWithoutScroll) {
    }

    public void setOnRefreshAdapterDataListener(Refreshable listener) {
        this.refreshListener = listener;
    }

    /**
     * Tells whether the list shows its first item in full, i.e. can be pulled further down.
     */
    public void setOnListViewTopListener(Validatable listener) {
        this.topListener = listener;
    }

    /**
     * Tells whether the list shows its last item in full; not used, as this view loads at the top
     * only.
     */
    public void setOnListViewBottomListener(Verifiable listener) {
    }

    private boolean canLoadTop() {
        return topViewInitialize && !closeTopAllowRefresh && refreshListener != null;
    }

    /**
     * The list has been scrolled to its top: load the older page if there is one.
     */
    public void onListScrolledToTop() {
        if (!canLoadTop()) {
            return;
        }
        startTopLoad();
    }

    private void startTopLoad() {
        removeCallbacks(hideTopView);
        topView.setVisibility(VISIBLE);
        refreshListener.run();
        postDelayed(hideTopView, 500);
    }

    /**
     * Takes the loading line away (the list has settled after a load).
     */
    public void resetTopState() {
        removeCallbacks(hideTopView);
        topView.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                float dx = ev.getX() - downX;
                if (dy > touchSlop && dy > Math.abs(dx) && canLoadTop()
                        && topListener != null && topListener.isReady()) {
                    pulling = true;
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
        if (!pulling) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                topView.setVisibility(ev.getY() - downY > touchSlop ? VISIBLE : GONE);
                return true;
            case MotionEvent.ACTION_UP:
                pulling = false;
                if (ev.getY() - downY >= pullThreshold && canLoadTop()) {
                    startTopLoad();
                } else {
                    topView.setVisibility(GONE);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                topView.setVisibility(GONE);
                return true;
            default:
                return true;
        }
    }
}
