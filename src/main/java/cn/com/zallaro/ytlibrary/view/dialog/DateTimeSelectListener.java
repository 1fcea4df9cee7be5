package cn.com.zallaro.ytlibrary.view.dialog;

/**
 * Gets the times picked in a {@link DateTimePickerDialog}: start hour and minute, end hour and
 * minute.
 */
public interface DateTimeSelectListener {
    void onDateTimeSelected(int startHour, int startMinute, int endHour, int endMinute);
}
