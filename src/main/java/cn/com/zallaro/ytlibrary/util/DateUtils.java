/*
 * Provides date and time helpers built on SimpleDateFormat, with "yyyy-MM-dd HH:mm:ss" as the
 * usual input format. Each method creates its own formatter. Parse failures are printed and then
 * replaced by a fallback that differs by method: null, 0 or the current date. The relative-label
 * methods (formatRelativeDateTime, formatTimeAgo, getLastVisitRange, getOnlineStatus) compare
 * against the device clock, and the day checks take today's date from TimeUtils.todayDate.
 */
package cn.com.zallaro.ytlibrary.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, so SUNDAY (1) maps to index 0 and WEDNESDAY (4)
     * maps to index 3.
     */
    static String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 根据日期格式获得格式化后的日期字符串<br>
     * 如 原日期字符串：2017-10-20 11:50:20，指定格式pattern："yyyy/MM-dd HH:mm"
     * 获得的结果 = 2017/10-20 11:50
     * pattern的构成规则见{@link java.text.SimpleDateFormat}
     *
     * @param source  日期字符串
     * @param pattern 格式字符串
     * @return 格式化后的日期字符串
     */
    public static String formatDateString(String source, String pattern) {
        SimpleDateFormat originFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINESE);
        // A blank source yields the current time in the target pattern; an unparseable source
        // yields null.
        if (StringUtils.isBlank(source)) {
            return sdf.format(new Date());
        }
        try {
            Date date = originFormat.parse(source);
            return sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String formatDate(Date date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINESE);
        return sdf.format(date);
    }

    /**
     * Formats a "yyyy-MM-dd HH:mm:ss" date-time string with the given pattern.
     */
    public static String formatDate(String dateTime, String pattern) {
        // A blank or unparseable dateTime becomes the current date by way of parseDateTime.
        return formatDate(parseDateTime(dateTime), pattern);
    }

    /**
     * 获得当前日期的时间戳(毫秒)
     *
     * @return
     */
    public static long currentTimestamp() {
        SimpleDateFormat adf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            // Formatting and re-parsing at second precision drops the milliseconds, so
            // 12:00:00.789 comes back as 12:00:00.000. The 0 fallback is reached only on a parse
            // error.
            Date d = adf.parse(adf.format(new Date()));
            return d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static long parseDateTimeToMillis(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        // Blank and unparseable input both return 0.
        if (StringUtils.isBlank(date)) {
            return 0;
        }
        try {
            Date d = dateFormat.parse(date);
            return d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 将一个时间戳转换成指定的日期时间格式<br>
     * 日期时间的格式请参照{@link java.text.SimpleDateFormat}
     *
     * @param timestampStr 时间戳，以毫秒为单位
     * @param dateFormat   日期时间的格式
     * @return 日期时间字符串
     */
    public static String formatTimestampString(String timestampStr, String dateFormat) {
        if (StringUtils.isBlank(timestampStr)) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.CHINESE);
        // A non-numeric string throws NumberFormatException here; only blank input is caught
        // earlier.
        Long timestamp = Long.valueOf(timestampStr);
        return sdf.format(new Date(timestamp));
    }


    public static Date parseDateTime(String dateTime) {
        return parseDate(dateTime, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 将一个日期时间字符串按照指定的pattern解析成Date类型的日期数据。
     *
     * @param dateTime      日期时间字符串
     * @param pattern       日期时间的格式
     * @return 日期数据
     */
    public static Date parseDate(String dateTime, String pattern) {
        // A blank string and an unparseable string both return the current date and time, so
        // callers cannot tell either apart from a real "now".
        if (StringUtils.isBlank(dateTime)) {
            return new Date();
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINESE);
        try {
            return sdf.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new Date();
    }

    public static String reformatDateOnly(String date, String format) {
        // DateFormat.parse ignores trailing text, so a full "yyyy-MM-dd HH:mm:ss" string also
        // parses, as that day's midnight.
        Date dateTime = parseDate(date, "yyyy-MM-dd");
        return formatDate(dateTime, format);
    }

    /**
     * 将一个时间戳格式的日期字符串转换成Date格式的日期数据。
     *
     * @param timeStamp 时间戳字符串
     * @return 日期
     */
    public static Date timestampStringToDate(String timeStamp) {
        if (StringUtils.isBlank(timeStamp)) {
            return new Date();
        }
        // Non-numeric input throws NumberFormatException.
        Long ts = Long.valueOf(timeStamp);
        return new Date(ts);
    }

    /**
     * 获得相对时间<br>
     * 今天：HH:mm；昨天：昨天 HH:mm；
     * 同月同周内2~6天前（周日除外）：周X HH:mm；
     * 今年的其他日期：MM月dd日 HH:mm；往年：yyyy年MM月dd日 HH:mm
     *
     * @param milliSecond 毫秒数
     * @return 相对时间字符串
     */
    public static String formatRelativeDateTime(long milliSecond) {
        // Picks a label by comparing year, then month, then the day-of-month difference. For
        // example, with today on the 20th and the target on the 17th of the same month, the
        // difference is 3 and the weekday branch is used.
        Calendar today = Calendar.getInstance();
        Calendar someDay = Calendar.getInstance();
        someDay.setTimeInMillis(milliSecond);

        String formatMonthDayTime = "MM月dd日 ";
        String formatHourMin = "HH:mm";
        String formatLongTime = "yyyy年MM月dd日 ";

        // 今天之前的精确日期时间格式，包含时分
        final String patternDateTime = formatMonthDayTime + "" + formatHourMin;

        // 今年之前的精确日期时间格式，包含时分
        final String patternLongDateTime = formatLongTime + "" + formatHourMin;

        String datetime = null;

        if (today.get(Calendar.YEAR) == someDay.get(Calendar.YEAR)) {
            if (today.get(Calendar.MONTH) == someDay.get(Calendar.MONTH)) {
                // 今天与此天相差的天数
                int dayOfMonth = today.get(Calendar.DAY_OF_MONTH) - someDay.get(Calendar.DAY_OF_MONTH);
                // Future days in the same month give a negative difference and fall through to the
                // default month-day pattern.
                switch (dayOfMonth) {
                    case 0:
                        // 今天
                        datetime = formatHourMinute(milliSecond);
                        break;
                    case 1:
                        // 昨天
                        datetime = "昨天" + " " + formatHourMinute(milliSecond);
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        // 一周内
                        if (today.get(Calendar.WEEK_OF_MONTH) == someDay.get(Calendar.WEEK_OF_MONTH)) {
                            // A Sunday target shows "MM月dd日 HH:mm". Any other day shows the week
                            // name joined to the time with no space, so Wednesday 09:05 gives
                            // "周三09:05".
                            datetime = someDay.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? formatMillis(
                                    milliSecond, patternDateTime)
                                    : // 周日要特别处理
                                    WEEK_NAMES[someDay.get(Calendar.DAY_OF_WEEK) - 1]
                                            + formatHourMinute(milliSecond);
                        } else {
                            datetime = formatMillis(milliSecond, patternDateTime);
                        }
                        break;
                    default:
                        datetime = formatMillis(milliSecond, patternDateTime);
                        break;
                }
            } else {
                datetime = formatMillis(milliSecond, patternDateTime);
            }
        } else {
            // Earlier or later years add the year to the month-day pattern.
            datetime = formatMillisWithPattern(milliSecond, patternLongDateTime);
        }
        return datetime;
    }

    /**
     * 解析指定时间的小时和分钟（不显示秒）
     *
     * @param milliSecond
     * @return 日期时间字符串，时间近似到分钟，不显示秒
     */
    public static String formatHourMinute(long milliSecond) {
        // HH is the 24-hour clock, so 3:07 pm formats as "15:07".
        SimpleDateFormat adf = new SimpleDateFormat("HH:mm", Locale.CHINESE);
        return adf.format(new Date(milliSecond));
    }

    /**
     * formatMillis and formatMillisWithPattern both format with the default locale.
     */
    public static String formatMillis(long when, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(when));
    }

    public static String formatMillisWithPattern(long milliSecond, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(milliSecond));
    }

    /**
     * 是否超过了一天
     *
     * @param targetDate
     * @return
     */
    public static boolean isMoreThanOneDayAgo(Date targetDate) {
        // Both dates are cut to midnight, so the result is true only for a gap of two or more
        // calendar days. With today on the 20th, the 18th gives 48 h and true, while the 19th
        // gives exactly 24 h and false.
        Date today = parseDate(TimeUtils.todayDate(), "yyyy-MM-dd");
        Date target = parseDate(formatDate(targetDate, "yyyy-MM-dd"), "yyyy-MM-dd");
        return today.getTime() - target.getTime() > 24 * 60 * 60 * 1000;
    }

    /**
     * 是否超过了一天
     *
     * @param targetDate
     * @return
     */
    public static boolean isMoreThanOneDayAhead(Date targetDate) {
        Date today = parseDate(TimeUtils.todayDate(), "yyyy-MM-dd");
        Date target = parseDate(formatDate(targetDate, "yyyy-MM-dd"), "yyyy-MM-dd");
        // Mirrors isMoreThanOneDayAgo for future dates: the target must be at least two calendar
        // days ahead.
        return target.getTime() - today.getTime() > 24 * 60 * 60 * 1000;
    }


    public static boolean isAtLeastOneDayAgo(String dateString) {
        Date today = parseDate(TimeUtils.todayDate(), "yyyy-MM-dd");
        Date d = parseDate(dateString, "yyyy-MM-dd");
        // Uses >= so a target exactly one calendar day earlier already counts. A blank or
        // unparseable string parses to the current time, which is later than today's midnight, so
        // it returns false.
        return today.getTime() - d.getTime() >= 24 * 60 * 60 * 1000;
    }

    public static String formatTimeAgo(long milliSecond) {
        SimpleDateFormat adf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        long system = new Date().getTime();
        long delta = system - milliSecond;

        // Past 24 hours the full date-time is shown. Past one hour the hours are truncated, so 1.5
        // h gives "1小时前". Otherwise the minutes have a floor of 1, so 30 s, and any future time,
        // give "1分钟前".
        if (delta > 24 * 60 * 60 * 1000) {
            return adf.format(new Date(milliSecond));
        }
        if (delta > 60 * 60 * 1000) {
            int hourAgo = (int) (delta / (60 * 60 * 1000));
            return String.format("%s小时前", hourAgo);
        }
        int minAgo = (int) (delta / (60 * 1000));
        minAgo = minAgo > 0 ? minAgo : 1;
        return String.format("%s分钟前", minAgo);
    }

    public static String getLastVisitRange(String date) {
        if (StringUtils.isBlank(date)) {
            return null;
        }
        // An unparseable date becomes now, which gives 0 days and "1天内". Days are truncated, so
        // 2.5 days gives 2 and "3天内".
        int diffDay = daysSince(parseDateTime(date));
        if (diffDay <= 0) {
            return "1天内";
        } else if (diffDay < 3) {
            return "3天内";
        } else if (diffDay < 7) {
            return "1周内";
        } else if (diffDay < 30) {
            return "1个月内";
        } else {
            return "1个月前";
        }
    }


    private static int daysSince(Date date) {
        long now = new Date().getTime();
        long diff = now - date.getTime();
        // Integer division truncates toward zero, so 23 hours gives 0, and a date less than a day
        // in the future also gives 0.
        return (int) (diff / (24 * 60 * 60 * 1000));
    }

    public static String getOnlineStatus(Date lastLoginTime) {
        int diffDay = daysSince(lastLoginTime);
        // Any difference under one day counts as just online, and that includes negative values
        // for future times.
        if (diffDay < 1) {
            return "刚刚在线";
        } else if (diffDay < 3) {
            return "3天内在线";
        } else if (diffDay < 7) {
            return "7天内在线";
        } else if (diffDay < 30) {
            return "1个月内在线";
        } else {
            return "超过1个月未上线";
        }
    }

}
