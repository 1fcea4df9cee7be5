// Stand-in for the calendar widgets (package calendar), not served here: told when a day is tapped
// or the calendar pages to another month or week. Months count from 0, as in java.util.Calendar.
package calendar;

public interface OnCalendarClickListener {

    void onClickDate(int year, int month, int day);

    void onPageChange(int year, int month, int day);
}
