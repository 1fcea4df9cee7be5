/*
 * Builds at most one label from a date list: the first and last dates in yyyy.MM.dd joined by 至,
 * or an empty list when no dates are given.
 */
package cn.com.zallaro.shellbusiness.helper;

import cn.com.zallaro.ytlibrary.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DateRangeFormatter {

    public static List<String> formatDateRange (List<Date> selectedDates){
        List<String> dateRange = new ArrayList<>();
        if(selectedDates.size() > 0) {
            // Takes the list's ends as given without sorting, so callers must pass dates in order;
            // a single date appears on both sides.
            dateRange.add(DateUtils.formatDate(selectedDates.get(0), "yyyy.MM.dd") + "至" + DateUtils.formatDate(selectedDates.get(selectedDates.size()-1), "yyyy.MM.dd"));
        }
        return dateRange;
    }
}
