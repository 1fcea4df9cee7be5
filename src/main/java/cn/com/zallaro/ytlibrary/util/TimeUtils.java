/*
 * Provides day-boundary checks and formatting helpers. isToday, isYesterday and isThisYear build
 * their bounds from Calendar objects moved to the start or end of a day. formatSmart uses those
 * checks to choose a shorter pattern for recent times. The shared formatter constants use the US
 * locale.
 */
package cn.com.zallaro.ytlibrary.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private static long lastFormattedTime;

    /**
     * SimpleDateFormat is not synchronized, so using these shared instances from several threads
     * at once needs outside locking.
     */
    public final static SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
            Locale.US);
    public final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public final static SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss", Locale.US);
    public static String DEFAULT_DATE = "2000-1-1";

    public static boolean isWithinFiveMinutes(long time1, long time2) {
        // Five minutes is 300,000 ms. The comparison is strict and ignores argument order, so
        // times exactly five minutes apart return false.
        long m2 = 1000 * 60 * 5;
        return Math.abs(time1 - time2) < m2;
    }

    public static boolean isToday(long when) {
        long startOfToday = startOfDay(Calendar.getInstance()).getTimeInMillis();
        long startOfTom = endOfDay(Calendar.getInstance()).getTimeInMillis();
        // Both bounds are inclusive, so exactly midnight and 23:59:59.999 are counted as
        // today.
        return when >= startOfToday && when <= startOfTom;
    }

    private static boolean isYesterday(long when) {
        Calendar calY = startOfDay(Calendar.getInstance());
        calY.add(Calendar.DATE, -1);
        long startOfYester = calY.getTimeInMillis();
        Calendar calTo = endOfDay(Calendar.getInstance());
        calTo.add(Calendar.DATE, -1);
        long startOfTo = calTo.getTimeInMillis();
        // Uses the same inclusive bounds as isToday, shifted back one day.
        return when >= startOfYester && when <= startOfTo;
    }

    /**
     * Counts from January 1 at 00:00 of the current year, so any later time, including a future
     * one, returns true.
     */
    private static boolean isThisYear(long when) {
        Calendar cal = startOfDay(Calendar.getInstance());
        cal.set(Calendar.MONTH, Calendar.JANUARY);
        cal.set(Calendar.DATE, 1);
        return when >= cal.getTimeInMillis();
    }

    // 将时间置为当天零点
    private static Calendar startOfDay(Calendar cal) {
        // Changes the passed Calendar in place and returns that same object.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        // 将分钟置零
        cal.set(Calendar.MINUTE, 0);
        // 秒置零
        cal.set(Calendar.SECOND, 0);
        // 将毫秒置零
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    private static Calendar endOfDay(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        return cal;
    }

    public static String formatTime(long when, SimpleDateFormat dateFormat) {
        return dateFormat.format(new Date(when));
    }

    public static String formatDateTime(long when) {
        return formatTime(when, DATE_TIME_FORMAT);
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static String formatNow() {
        return formatDateTime(currentTimeMillis());
    }

    public static String formatNowWith(SimpleDateFormat smpdf) {
        return formatTime(currentTimeMillis(), smpdf);
    }

    public static String formatSmart(Date when) {
        long time = when.getTime();
        long now = new Date().getTime();
        String pattern = "yyyy-M-d HH:mm:ss";

        // The checks run from narrowest to widest. Yesterday at 08:05:00 gives "昨天 08:05:00", and
        // a time in an earlier year keeps the full "yyyy-M-d HH:mm:ss".
        if (isToday(time)) {
            pattern = "HH:mm:ss";
        } else if (isYesterday(time)) {
            pattern = "昨天 HH:mm:ss";
        } else if (isThisYear(time)) {
            pattern = "M月d日 HH:mm:ss";
        }

        lastFormattedTime = time;
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINESE);
        return sdf.format(when);
    }

    public static String todayDate() {
        Date date = Calendar.getInstance().getTime();
        // DateUtils parses this zero-padded date back with "yyyy-MM-dd" for its day comparisons.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        return sdf.format(date);
    }

}
