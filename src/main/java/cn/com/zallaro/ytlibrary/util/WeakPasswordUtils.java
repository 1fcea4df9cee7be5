/*
 * Rejects easily guessed passwords with three checks run in order: all characters the same, digits
 * rising by one, or digits falling by one. isStrongPassword returns false as soon as one check
 * matches and true only if none does. A null password throws NullPointerException in the first
 * check.
 */
package cn.com.zallaro.ytlibrary.util;

/**
 * 弱密码
 *
 */

public class WeakPasswordUtils {

    /**
     * 符合全部返回true 不符合任意返回false
     */
    public static boolean isStrongPassword(String password) {
        if (isRepeatedChars(password)) {
            return false;
        }
        if (isAscendingDigits(password)) {
            return false;
        }
        return !isDescendingDigits(password);
    }

    /**
     * 重复返回true 不重复返回false
     */
    private static boolean isRepeatedChars(String str) {
        // An empty string has no first character, so it is not treated as repeated.
        if (str.length() == 0) {
            return false;
        }
        // Every character, including this first one, is compared with it, so "aaaa" and a single
        // "a" count as repeated while "aaab" does not.
        char temp = str.charAt(0); // 取出第一个字符
        boolean isRepeated = false;
        // 遍历其他的字符
        for (int i = 0; i < str.length(); i++) {
            if (temp != str.charAt(i)) {
                isRepeated = false;
                break;
            }
            if (temp == str.charAt(i)) {
                isRepeated = true;
            }
        }
        return isRepeated;
    }

    // 正序流水
    private static boolean isAscendingDigits(String mobileNumber) {
        boolean isAscending = false;
        boolean isDigits = true;
        String s0, s1;
        // 遍历所有的字符
        for (int i = 0; i < mobileNumber.length(); i++) {
            // Any non-digit makes this check fail at once, so mixed passwords such as "abc123" are
            // never treated as sequential here.
            if (!Character.isDigit(mobileNumber.charAt(i))) {
                isDigits = false;
                break;
            }
        }
        // A digits-only string starts as ascending, and each neighbor pair must step up by exactly
        // one, so "1234" matches, "1245" does not, and "890" fails because 0 is not 9 plus 1. An
        // empty string or a single digit also matches, so isStrongPassword rejects both.
        if (isDigits) {
            isAscending = true;
            for (int i = 0; i < mobileNumber.length(); i++) {
                if (i > 0) {
                    s0 = mobileNumber.charAt(i) + "";
                    s1 = mobileNumber.charAt(i - 1) + "";
                    if (Integer.parseInt(s0) == Integer.parseInt(s1) + 1) {
                        isAscending = true;
                    } else {
                        isAscending = false;
                        break;
                    }
                }
            }
        }
        return isAscending;
    }

    // 倒序流水
    private static boolean isDescendingDigits(String mobileNumber) {
        boolean isDescending = false;
        boolean isDigits = true;
        String s0, s1;
        // 遍历所有的字符
        for (int i = 0; i < mobileNumber.length(); i++) {
            if (!Character.isDigit(mobileNumber.charAt(i))) {
                isDigits = false;
                break;
            }
        }
        // Mirrors the ascending check with a step of minus one, so "4321" and "210" match while
        // "109" does not.
        if (isDigits) {
            isDescending = true;
            for (int i = 0; i < mobileNumber.length(); i++) {
                if (i > 0) {
                    s0 = mobileNumber.charAt(i) + "";
                    s1 = mobileNumber.charAt(i - 1) + "";
                    if (Integer.parseInt(s0) == Integer.parseInt(s1) - 1) {
                        isDescending = true;
                    } else {
                        isDescending = false;
                        break;
                    }
                }
            }
        }
        return isDescending;
    }
}
