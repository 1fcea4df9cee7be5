// Stand-in for TinyPinyin (com.github.promeg.pinyinhelper), not served here. Real pinyin needs a
// table of Chinese readings that is not available here, so each character becomes: an ASCII
// letter upper-cased, any other ASCII character itself, and '#' for everything else (Chinese
// included). The pieces are joined with the separator.
package com.github.promeg.pinyinhelper;

public class Pinyin {

    private static String letterOf(char c) {
        if (c < 128) {
            return String.valueOf(Character.toUpperCase(c));
        }
        return "#";
    }

    public static String toPinyin(String str, String separator) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            if (i > 0) {
                result.append(separator);
            }
            result.append(letterOf(str.charAt(i)));
        }
        return result.toString();
    }
}
