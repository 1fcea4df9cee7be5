// Stand-in for the calendar widgets (package calendar), not served here: the common part of the month
// and week views: a grid of day cells (seven to a row, weeks starting on Sunday) with the
// selected day in a filled circle and today in colour. A tap selects a day; a sideways fling
// pages to the next or previous month or week.
package calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.List;

public abstract class DayGridView extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    protected final Calendar selected = Calendar.getInstance();
    private OnCalendarClickListener listener;

    protected DayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(15));
        circlePaint.setColor(0xFF2F8FFF);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Calendar day = dayAt(e.getX(), e.getY());
                if (day != null) {
                    select(day, true, false);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                page(velocityX < 0 ? 1 : -1);
                return true;
            }
        });
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** Days shown, a multiple of seven, starting on a Sunday. */
    protected abstract List<Calendar> visibleDays();

    /** Whether the day belongs to the page shown (else it is drawn pale). */
    protected abstract boolean inPage(Calendar day);

    /** The selected day after paging by step pages. */
    protected abstract Calendar paged(int step);

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        this.listener = listener;
    }

    public int getSelectYear() {
        return selected.get(Calendar.YEAR);
    }

    public int getSelectMonth() {
        return selected.get(Calendar.MONTH);
    }

    public int getSelectDay() {
        return selected.get(Calendar.DAY_OF_MONTH);
    }

    /** Selects the day without telling the listener. */
    public void setSelectedDate(int year, int month, int day) {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(year, month, day);
        select(date, false, false);
    }

    public void page(int step) {
        select(paged(step), false, true);
    }

    private void select(Calendar day, boolean clicked, boolean paged) {
        selected.setTimeInMillis(day.getTimeInMillis());
        requestLayout();
        invalidate();
        if (listener != null) {
            if (clicked) {
                listener.onClickDate(getSelectYear(), getSelectMonth(), getSelectDay());
            } else if (paged) {
                listener.onPageChange(getSelectYear(), getSelectMonth(), getSelectDay());
            }
        }
    }

    protected static Calendar startOfWeek(Calendar day) {
        Calendar start = (Calendar) day.clone();
        start.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - start.get(Calendar.DAY_OF_WEEK));
        return start;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    private float rowHeight() {
        return dp(44);
    }

    private Calendar dayAt(float x, float y) {
        List<Calendar> days = visibleDays();
        int column = (int) (x / (getWidth() / 7f));
        int row = (int) (y / rowHeight());
        int index = row * 7 + column;
        if (column < 0 || column > 6 || index < 0 || index >= days.size()) {
            return null;
        }
        return days.get(index);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = visibleDays().size() / 7;
        int height = (int) (rows * rowHeight()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<Calendar> days = visibleDays();
        Calendar today = Calendar.getInstance();
        float cellWidth = getWidth() / 7f;
        float rowHeight = rowHeight();
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        for (int i = 0; i < days.size(); i++) {
            Calendar day = days.get(i);
            float cx = (i % 7 + 0.5f) * cellWidth;
            float cy = (i / 7 + 0.5f) * rowHeight;
            int color = inPage(day) ? 0xFF333333 : 0xFFCCCCCC;
            if (sameDay(day, selected)) {
                canvas.drawCircle(cx, cy, Math.min(cellWidth, rowHeight) * 0.4f, circlePaint);
                color = Color.WHITE;
            } else if (sameDay(day, today)) {
                color = 0xFF2F8FFF;
            }
            textPaint.setColor(color);
            canvas.drawText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), cx, cy - (metrics.ascent + metrics.descent) / 2, textPaint);
        }
    }
}
