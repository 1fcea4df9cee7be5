/*
 * Sets text on TextView and EditText while handling null or blank values through
 * StringUtils.isBlank. It also checks whether an EditText's content is taller than its visible
 * area.
 */
package cn.com.zallaro.ytlibrary.util;

import android.widget.EditText;
import android.widget.TextView;

public class TextViewUtils {

    /**
     * 若编辑框的值为空，则使用空字符串。
     *
     * @param editText
     * @param value
     */
    public static void setEditTextValue(EditText editText, String value) {
        setEditTextValueOrDefault(editText, value, "");
    }

    /**
     * 若编辑框的值为空，则使用指定的默认值。
     *
     * @param editText
     * @param value
     * @param defaultValue
     */
    public static void setEditTextValueOrDefault(EditText editText, String value, String defaultValue) {
        if (!StringUtils.isBlank(value)) {
            editText.setText(value);
            // Puts the cursor after the last character.
            editText.setSelection(value.length());
        } else {
            editText.setText(defaultValue);
        }
    }

    /**
     * 若文本值不为空才设置，否则无操作。
     *
     * @param tv
     * @param text
     */
    public static void setTextIfNotEmpty(TextView tv, String text) {
        // Blank text leaves whatever the view already shows.
        if (!StringUtils.isBlank(text)) {
            tv.setText(text);
        }
    }

    /**
     * 若文本值为空，一律使用指定的默认值。
     *
     * @param tv
     * @param text
     * @param defaultValue
     */
    public static void setTextOrDefault(TextView tv, String text, String defaultValue) {
        String value = StringUtils.isBlank(text) ? defaultValue : text;
        tv.setText(value);
    }

    /**
     * TextView是否可以内部滑动
     *
     * @param editText
     * @return true文字可以滑动，false文字无法滑动
     */
    public static boolean canScrollText(EditText editText) {
        int scrollY = editText.getScrollY();
        // scrollRange is the laid-out text height minus the visible content height. For example,
        // text 500 px high in a 300 px view with 20 px top and bottom padding gives 500 − 260 =
        // 240. getLayout is null before layout, so this should be called only after the view is
        // laid out.
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        // A zero range means the text fits, so it returns false; otherwise the scroll position is
        // compared against the range.
        if (scrollRange != 0 && (scrollY > 0 || scrollY < scrollRange - 1)) {
            return true;
        } else {
            return false;
        }
    }
}
