/*
 * Builds a grid of key views in code and turns each tap into one of three listener callbacks. The
 * constructor walks KEYS in order and opens a new horizontal row at every third key, so the order
 * of KEYS is the on-screen order read row by row. Each key view carries its own label as its tag,
 * and onClick reads that tag back to tell the delete key, the complete key and a digit apart.
 */
package cn.com.zallaro.shellbusiness.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Number keyboard for the pay password: keys 1-9, then 完成, 0 and 删除. Each tap is handed to the
 * listener set with setIOnKeyboardListener.
 */
public class PasswordKeyboardView extends LinearLayout implements View.OnClickListener {

    private static final String KEY_COMPLETE = "完成";
    private static final String KEY_DELETE = "删除";
    /**
     * Twelve entries fill four rows of three, and a count not divisible by three would leave the
     * last row short. Text size and background are chosen by label length, so only the digit
     * labels may be one character long.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", KEY_COMPLETE, "0", KEY_DELETE};

    private PasswordKeyboardListener listener;

    public PasswordKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#D2D5DB"));
        int keyHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            // At i = 0, 3, 6 and 9 a new row starts, and because i = 0 always takes this branch,
            // row is set before its first use.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, keyHeight));
            }
            String key = KEYS[i];
            TextView keyView = new TextView(context);
            keyView.setText(key);
            // onClick matches the tag, not the shown text, so the two function keys are recognised
            // only while their tags are the KEY_COMPLETE and KEY_DELETE constants.
            keyView.setTag(key);
            keyView.setGravity(Gravity.CENTER);
            keyView.setTextColor(Color.parseColor("#333333"));
            keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, key.length() == 1 ? 22 : 16);
            // Digits on white, the two function keys on the keyboard's grey.
            keyView.setBackgroundColor(key.length() == 1 ? Color.WHITE : Color.parseColor("#E6E8EB"));
            keyView.setOnClickListener(this);
            // A width of 0 with weight 1 splits each row into three equal columns. The 1dp margin
            // on every side lets the grey background show as 2dp lines between neighbouring keys.
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins(gap, gap, gap, gap);
            row.addView(keyView, params);
        }
    }

    public void setIOnKeyboardListener(PasswordKeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Taps made before a listener is set are dropped, not queued.
        if (listener == null) {
            return;
        }
        String key = (String) v.getTag();
        if (KEY_DELETE.equals(key)) {
            listener.onDeleteKey();
        } else if (KEY_COMPLETE.equals(key)) {
            listener.onCompleteKey();
        } else {
            // Any other tag is one of the ten digit labels, passed on as a one-character string
            // such as "7".
            listener.onDigitInput(key);
        }
    }

    public interface PasswordKeyboardListener {

        void onDigitInput(String digit);

        void onDeleteKey();

        void onCompleteKey();
    }
}
