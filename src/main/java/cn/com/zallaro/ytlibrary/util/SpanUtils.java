/*
 * Wraps text in a SpannableString with one foreground color over a character range.
 */
package cn.com.zallaro.ytlibrary.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 文本部分高亮之类的工具类
 * 
 *
 */
public class SpanUtils {
	public static SpannableString highlightText(String text, int color, int start, int end) {
        SpannableString ss = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        // start is inclusive and end exclusive, so ("abcdef", color, 1, 3) colors "bc";
        // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge uncolored.
        ss.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
