// Stand-in for the calendar widgets (package calendar), not served here: the days of the selected
// day's month, six weeks from the Sunday before the first.
package calendar.month;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import calendar.DayGridView;

public class MonthCalendarView extends DayGridView {

    public MonthCalendarView(Context context) {
        this(context, null);
    }

    public MonthCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected List<Calendar> visibleDays() {
        Calendar first = (Calendar) selected.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        Calendar day = startOfWeek(first);
        List<Calendar> days = new ArrayList<>();
        for (int i = 0; i < 42; i++) {
            days.add((Calendar) day.clone());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    @Override
    protected boolean inPage(Calendar day) {
        return day.get(Calendar.YEAR) == selected.get(Calendar.YEAR) && day.get(Calendar.MONTH) == selected.get(Calendar.MONTH);
    }

    @Override
    protected Calendar paged(int step) {
        Calendar day = (Calendar) selected.clone();
        day.add(Calendar.MONTH, step);
        return day;
    }
}
