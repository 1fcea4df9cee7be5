// Stand-in for the calendar widgets (package calendar), not served here: a vertical layout holding a
// MonthCalendarView and a WeekCalendarView (anywhere among its children) above the day's list.
// It shows the month or the week (month first), keeps both on the same selected day, and tells
// its listener of taps and page changes. A fling up over the calendar switches to the week, a
// fling down back to the month.
package calendar.schedule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import calendar.DayGridView;
import calendar.OnCalendarClickListener;
import calendar.month.MonthCalendarView;
import calendar.week.WeekCalendarView;

public class ScheduleLayout extends LinearLayout {

    private MonthCalendarView monthView;
    private WeekCalendarView weekView;
    private OnCalendarClickListener listener;
    private boolean weekMode;
    private final GestureDetector gestures;

    public ScheduleLayout(Context context) {
        this(context, null);
    }

    public ScheduleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(velocityY) < Math.abs(velocityX) || !overCalendar(e1)) {
                    return false;
                }
                setWeekMode(velocityY < 0);
                return true;
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        monthView = find(this, MonthCalendarView.class);
        weekView = find(this, WeekCalendarView.class);
        OnCalendarClickListener relay = new OnCalendarClickListener() {
            @Override
            public void onClickDate(int year, int month, int day) {
                sync(year, month, day);
                if (listener != null) {
                    listener.onClickDate(year, month, day);
                }
            }

            @Override
            public void onPageChange(int year, int month, int day) {
                sync(year, month, day);
                if (listener != null) {
                    listener.onPageChange(year, month, day);
                }
            }
        };
        monthView.setOnCalendarClickListener(relay);
        weekView.setOnCalendarClickListener(relay);
        setWeekMode(false);
    }

    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void sync(int year, int month, int day) {
        monthView.setSelectedDate(year, month, day);
        weekView.setSelectedDate(year, month, day);
    }

    private boolean overCalendar(MotionEvent e) {
        DayGridView shown = weekMode ? weekView : monthView;
        int[] here = new int[2];
        int[] there = new int[2];
        getLocationOnScreen(here);
        shown.getLocationOnScreen(there);
        float y = e.getY() + here[1] - there[1];
        return y >= 0 && y <= shown.getHeight();
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        this.listener = listener;
    }

    private void setWeekMode(boolean weekMode) {
        this.weekMode = weekMode;
        monthView.setVisibility(weekMode ? GONE : VISIBLE);
        weekView.setVisibility(weekMode ? VISIBLE : GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return gestures.onTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }
}
