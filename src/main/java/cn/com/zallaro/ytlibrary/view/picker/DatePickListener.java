package cn.com.zallaro.ytlibrary.view.picker;

import java.util.Date;

/**
 * Gets the date picked in a {@link DatePickerDialog}, at 00:00 of that day.
 */
public interface DatePickListener {
    void onDatePicked(Date date);
}
