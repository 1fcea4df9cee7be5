// Stand-in for the calendar widgets (package calendar), not served here: the seven days of the
// selected day's week.
package calendar.week;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import calendar.DayGridView;

public class WeekCalendarView extends DayGridView {

    public WeekCalendarView(Context context) {
        this(context, null);
    }

    public WeekCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected List<Calendar> visibleDays() {
        Calendar day = startOfWeek(selected);
        List<Calendar> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            days.add((Calendar) day.clone());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    @Override
    protected boolean inPage(Calendar day) {
        return true;
    }

    @Override
    protected Calendar paged(int step) {
        Calendar day = (Calendar) selected.clone();
        day.add(Calendar.WEEK_OF_YEAR, step);
        return day;
    }
}
