/*
 * Validates user-entered strings with regular expressions, masks phone numbers and builds
 * timestamped image file names. Blank input is screened through isBlank, which other utilities
 * here also rely on for their empty checks.
 */
package cn.com.zallaro.ytlibrary.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串帮助类
 *
 */
@SuppressWarnings("ALL")
public class StringUtils {

    /**
     * 验证手机号是否填写正确
     */
    public static boolean isMobileNumber(String mobileNumber) {
        if (mobileNumber == null || mobileNumber.equals("")) {
            return false;
        }
        // Accepts exactly 11 digits starting with 1 whose second digit is 2-9, e.g. "13812345678".
        Pattern pattern = Pattern.compile("^[1][2-9][0-9]{9}$");
        Matcher matcher = pattern.matcher(mobileNumber);
        return matcher.matches();
    }

    public static boolean isPasswordValid(String passwordNumber) {
            if (passwordNumber == null || passwordNumber.equals("")) {
                return false;
            }
            // The lookaheads require at least one lowercase letter and one digit among 6-12
            // letters or digits, so "abc123" passes and "ABC123" fails.
            Pattern pattern = Pattern.compile("^(?=.*[a-z])(?=.*[0-9])[a-zA-Z0-9]{6,12}$");
            Matcher matcher = pattern.matcher(passwordNumber);
            return matcher.matches();
        }

    /**
     * 屏蔽手机号中间四位数字
     * @param phoneNumber 手机号,需要先验证是否合格的手机号
     * @return 已屏蔽中间四位数字的手机号,手机号为空或者null时返回空字符串
     */

    public static String maskPhoneNumber(String phoneNumber) {
        if (isBlank(phoneNumber)) {
            return "";
        }
        // Keeps the first three and last four characters, so "13812345678" becomes "138****5678";
        // non-blank input shorter than four characters makes substring throw.
        return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(phoneNumber.length() - 4, phoneNumber.length());
    }


    public static boolean isAlphanumeric(String str) {
        if (isBlank(str)) {
            return false;
        }
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9]{6,12}$");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * <p>
     * 判断String是否为空
     * </p>
     */
    public static boolean isBlank(String data) {
        // The literal text "null" in any letter case also counts as blank.
        return data == null || data.equals("") || data.equalsIgnoreCase("null") || data.trim().length() == 0;
    }

    /**
     * 是否邮箱
     */
    public static boolean isEmail(String email) {
        if (isBlank(email)) {
            return false;
        }
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$");
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    public static boolean isEqual(String s1, String s2) {
        // A blank s1 returns false even when s2 holds the same blank value.
        if (isBlank(s1)) {
            return false;
        } else {
            return s1.equals(s2);
        }
    }

    /**
     * 生成图像名称
     */
    public static String generateImageFileName() {
        Date date = new Date(System.currentTimeMillis());   // 获取当前时间
        // The quoted IMG is literal text. The name contains a space and colons and has only second
        // precision, so two calls within the same second return the same name.
        SimpleDateFormat format = new SimpleDateFormat("'IMG'_yyyy-MM-dd HH:mm:ss");  // 格式化时间
        return format.format(date) + ".jpg";
    }
}
