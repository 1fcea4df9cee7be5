/*
 * Converts strings to numbers with a fallback and formats doubles to two decimals. Each parse
 * method returns the default when StringUtils.isBlank accepts the input, which includes the text
 * "null". It also returns the default when the parser throws, printing the stack trace in that
 * case. Both format methods share one static DecimalFormat.
 */
package cn.com.zallaro.ytlibrary.util;

import java.text.DecimalFormat;

/**
 * 数字工具类
 *
 */
public class NumberUtils {
    /**
     * The pattern always prints two fraction digits and at least one integer digit, so 0.5 gives
     * "0.50" and 3.14159 gives "3.14".
     */
    static DecimalFormat decimalFormat = new DecimalFormat("######0.00");

    public static int parseInt(String data) {
        return parseInt(data, 0);
    }

    /**
     * <p>
     * 解析int类型的数字
     * </p>
     * 为空或解析失败则返回默认值
     */
    public static int parseInt(String data, int defaultValue) {
        int result = defaultValue;
        if (!StringUtils.isBlank(data)) {
            try {
                // The input is not trimmed, so " 12" passes the blank check but fails parsing and
                // yields the default.
                result = Integer.parseInt(data);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static long parseLong(String data) {
        return parseLong(data, 0);
    }

    public static long parseLong(String data, long defaultValue) {
        long result = defaultValue;
        if (!StringUtils.isBlank(data)) {
            try {
                result = Long.parseLong(data);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * <p>
     * 解析double类型的数字
     * </p>
     * 为空或解析失败则返回默认值
     */
    public static double parseDouble(String data, double defaultValue) {
        double result = defaultValue;
        if (!StringUtils.isBlank(data)) {
            try {
                result = Double.parseDouble(data);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 保留两位小数
     */
    public static String formatDecimal(double price) {
        return decimalFormat.format(price);
    }

    /**
     * 保留两位小数
     */
    public static String formatDecimalString(String price) {
        // Unparseable or blank text becomes 0 and so formats as "0.00".
        double value = parseDouble(price, 0);
        return decimalFormat.format(value);
    }
}
