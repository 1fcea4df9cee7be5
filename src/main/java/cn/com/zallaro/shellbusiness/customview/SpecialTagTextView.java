package cn.com.zallaro.shellbusiness.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A small outlined tag for one special requirement of a job (e.g. "男", "学生", "无"), laid out
 * in a row of tags with a gap after each.
 */
public class SpecialTagTextView extends TextView {

    private static final int TAG_COLOR = 0xFF11C185;

    public SpecialTagTextView(Context context) {
        super(context);
        int horizontal = dp(8);
        int vertical = dp(2);
        setPadding(horizontal, vertical, horizontal, vertical);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setTextColor(TAG_COLOR);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.TRANSPARENT);
        background.setStroke(dp(1), TAG_COLOR);
        background.setCornerRadius(dp(3));
        setBackground(background);
        // The 6dp right margin is the gap between neighbouring tags, and the last tag keeps it as
        // well. CENTER_VERTICAL lines up tags of one row by their middles.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = dp(6);
        params.gravity = Gravity.CENTER_VERTICAL;
        setLayoutParams(params);
    }

    /**
     * Does the same as setText with a String argument.
     */
    public void setTextString(String text) {
        setText(text);
    }

    /**
     * Converts dp to pixels and truncates the result, so at density 2.75, dp(3) is 8.25 and
     * becomes 8.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
