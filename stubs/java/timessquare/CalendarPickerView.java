// Stand-in for the timessquare calendar picker (package timessquare), not served here: a
// scrolling list of months between two dates where days are tapped to select them. Callers set
// it up with short names: a(min, max) gives the months shown (max excluded) and returns the
// initializer, whose a(j mode) sets the selection mode (RANGE, the only one the callers use) and
// a(dates) the days selected at the start. The first tap starts a range and a later day ends it;
// the selected dates are then every day of the range. a(dates) on the view itself marks days
// apart from the selection.
package timessquare;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CalendarPickerView extends ListView {

    /** Selection modes. */
    public enum j {
        RANGE
    }

    /** Set-up returned by a(min, max). */
    public class FluentInitializer {

        /**
         * The mode argument is ignored and any selection is cleared here, while the library's
         * inMode only records the mode and keeps dates already selected.
         */
        public FluentInitializer a(j mode) {
            selected.clear();
            refresh();
            return this;
        }

        public FluentInitializer a(Collection<Date> dates) {
            selected.clear();
            if (dates != null) {
                List<Date> sorted = new ArrayList<>();
                for (Date date : dates) {
                    // Dates outside the shown months are dropped without a word here, while the
                    // library throws IllegalArgumentException for a selected date outside minDate
                    // and maxDate.
                    if (date != null && selectable(dayStart(date))) {
                        sorted.add(dayStart(date));
                    }
                }
                Collections.sort(sorted);
                // More than two dates are cut down to the earliest and the latest, while the
                // library in RANGE mode throws IllegalArgumentException when given more than two.
                if (sorted.size() > 1) {
                    selected.add(sorted.get(0));
                    selected.add(sorted.get(sorted.size() - 1));
                } else if (!sorted.isEmpty()) {
                    selected.add(sorted.get(0));
                }
            }
            refresh();
            if (!selected.isEmpty()) {
                scrollToDate(selected.get(0));
            }
            return this;
        }
    }

    private Date minDate;
    private Date maxDate;
    /** Selected days (start of day): the range's first day, or its first and last day. */
    private final List<Date> selected = new ArrayList<>();
    private final List<Date> highlighted = new ArrayList<>();
    private final List<Calendar> months = new ArrayList<>();
    private final MonthAdapter adapter = new MonthAdapter();

    public CalendarPickerView(Context context) {
        this(context, null);
    }

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setAdapter(adapter);
    }

    /** Shows the months from minDate up to (not including) maxDate. */
    public FluentInitializer a(Date minDate, Date maxDate) {
        // A null date fails here with a NullPointerException from Calendar, and a minDate after
        // maxDate just gives no months, while the library throws IllegalArgumentException for
        // both.
        this.minDate = dayStart(minDate);
        this.maxDate = dayStart(maxDate);
        selected.clear();
        months.clear();
        Calendar month = Calendar.getInstance();
        month.setTime(this.minDate);
        month.set(Calendar.DAY_OF_MONTH, 1);
        while (month.getTime().before(this.maxDate)) {
            months.add((Calendar) month.clone());
            month.add(Calendar.MONTH, 1);
        }
        refresh();
        return new FluentInitializer();
    }

    /** Marks these days (drawn with a pale circle), apart from the selection. */
    public void a(Collection<Date> dates) {
        if (dates != null) {
            for (Date date : dates) {
                if (date != null) {
                    highlighted.add(dayStart(date));
                }
            }
        }
        refresh();
    }

    public List<Date> getSelectedDates() {
        ArrayList<Date> dates = new ArrayList<>();
        if (selected.size() == 2) {
            Calendar day = Calendar.getInstance();
            day.setTime(selected.get(0));
            while (!day.getTime().after(selected.get(1))) {
                dates.add(day.getTime());
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        } else {
            dates.addAll(selected);
        }
        return dates;
    }

    /**
     * Each cell is an empty placeholder f, one per selected day, carrying no date or state, unlike
     * the library's cell descriptors.
     */
    public List<f> getSelectedCells() {
        List<f> cells = new ArrayList<>();
        int count = getSelectedDates().size();
        for (int i = 0; i < count; i++) {
            cells.add(new f());
        }
        return cells;
    }

    private static Date dayStart(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTime();
    }

    private boolean selectable(Date day) {
        return minDate != null && !day.before(minDate) && day.before(maxDate);
    }

    private boolean isPicked(Date day) {
        if (selected.size() == 2) {
            return !day.before(selected.get(0)) && !day.after(selected.get(1));
        }
        return selected.contains(day);
    }

    private void onDayTapped(Date day) {
        if (!selectable(day)) {
            return;
        }
        if (selected.size() != 1 || !day.after(selected.get(0))) {
            selected.clear();
        }
        selected.add(day);
        refresh();
    }

    private void scrollToDate(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        for (int i = 0; i < months.size(); i++) {
            Calendar month = months.get(i);
            if (month.get(Calendar.YEAR) == day.get(Calendar.YEAR) && month.get(Calendar.MONTH) == day.get(Calendar.MONTH)) {
                setSelection(i);
                return;
            }
        }
    }

    private void refresh() {
        adapter.notifyDataSetChanged();
    }

    private class MonthAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return months.size();
        }

        @Override
        public Object getItem(int position) {
            return months.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MonthView view = convertView instanceof MonthView ? (MonthView) convertView : new MonthView(getContext());
            view.setMonth(months.get(position));
            return view;
        }
    }

    /** One month: its title, then its days in rows of a week starting on Sunday. */
    private class MonthView extends View {
        private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final GestureDetector gestures;
        private Calendar month;

        MonthView(Context context) {
            super(context);
            titlePaint.setTextAlign(Paint.Align.CENTER);
            titlePaint.setTextSize(dp(16));
            titlePaint.setColor(0xFF333333);
            dayPaint.setTextAlign(Paint.Align.CENTER);
            dayPaint.setTextSize(dp(14));
            markPaint.setColor(0xFF2F8FFF);
            highlightPaint.setColor(0xFFCFE3FF);
            gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    Date day = dayAt(e.getX(), e.getY());
                    if (day != null) {
                        onDayTapped(day);
                    }
                    return true;
                }
            });
        }

        private float dp(float value) {
            return value * getResources().getDisplayMetrics().density;
        }

        void setMonth(Calendar month) {
            this.month = month;
            requestLayout();
            invalidate();
        }

        private int leadingBlanks() {
            // Weeks always start on Sunday here, while the library starts them on the first day of
            // the week of the default locale.
            return month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        }

        private int rows() {
            int cells = leadingBlanks() + month.getActualMaximum(Calendar.DAY_OF_MONTH);
            return (cells + 6) / 7;
        }

        private float titleHeight() {
            return dp(40);
        }

        private float rowHeight() {
            return dp(44);
        }

        private Date dayAt(float x, float y) {
            if (y < titleHeight()) {
                return null;
            }
            int column = (int) (x / (getWidth() / 7f));
            int row = (int) ((y - titleHeight()) / rowHeight());
            int dayOfMonth = row * 7 + column - leadingBlanks() + 1;
            if (column < 0 || column > 6 || dayOfMonth < 1 || dayOfMonth > month.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                return null;
            }
            Calendar day = (Calendar) month.clone();
            day.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            return dayStart(day.getTime());
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = (int) (titleHeight() + rows() * rowHeight());
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return gestures.onTouchEvent(event) || super.onTouchEvent(event);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cellWidth = getWidth() / 7f;
            Paint.FontMetrics titleMetrics = titlePaint.getFontMetrics();
            String title = month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月";
            canvas.drawText(title, getWidth() / 2f, titleHeight() / 2 - (titleMetrics.ascent + titleMetrics.descent) / 2, titlePaint);
            Paint.FontMetrics metrics = dayPaint.getFontMetrics();
            int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            Calendar day = (Calendar) month.clone();
            for (int d = 1; d <= days; d++) {
                day.set(Calendar.DAY_OF_MONTH, d);
                Date date = dayStart(day.getTime());
                int cell = leadingBlanks() + d - 1;
                float cx = (cell % 7 + 0.5f) * cellWidth;
                float cy = titleHeight() + (cell / 7 + 0.5f) * rowHeight();
                int color = selectable(date) ? 0xFF333333 : 0xFFCCCCCC;
                if (isPicked(date)) {
                    canvas.drawCircle(cx, cy, Math.min(cellWidth, rowHeight()) * 0.4f, markPaint);
                    color = Color.WHITE;
                } else if (highlighted.contains(date)) {
                    canvas.drawCircle(cx, cy, Math.min(cellWidth, rowHeight()) * 0.4f, highlightPaint);
                }
                dayPaint.setColor(color);
                canvas.drawText(String.valueOf(d), cx, cy - (metrics.ascent + metrics.descent) / 2, dayPaint);
            }
        }
    }
}
