/*
 * Trims the text after each change to keep a numeric EditText within a maximum value and a number
 * of decimal places. afterTextChanged drops the last character when the value is too large;
 * otherwise it cuts extra digits after the point. In both cases it writes the result back to
 * editText with the cursor at the end.
 */
package cn.com.zallaro.shellbusiness.modular.job.watcher;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import cn.com.zallaro.ytlibrary.util.NumberUtils;

/**
 * 限制输入的最大值与小数点后位数
 */
public class DecimalLimitWatcher implements TextWatcher {

    private double maxValue;

    private EditText editText;

    private int decimalPlaces;

    public DecimalLimitWatcher(double maxValue, EditText editText, int decimalPlaces) {
        this.maxValue = maxValue;
        this.editText = editText;
        this.decimalPlaces = decimalPlaces;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String textString = s.toString().trim();

        if (TextUtils.isEmpty(textString)) {
            return;
        }

        // Only one character is dropped per pass: with a maximum of 100, text 1005 becomes 100. If
        // this watcher is attached to editText, setText runs it again, and it keeps trimming while
        // the value is still too large.
        if (NumberUtils.parseDouble(textString, 0.0) > maxValue) {
            textString = textString.substring(0, textString.length() - 1);
            editText.setText(textString);
            editText.setSelection(textString.length());
            return;
        }

        int pointIndex = textString.indexOf(".");
        // A point at index 0 is left alone; with 2 places, 12.345 has 3 digits after the point and
        // becomes 12.34.
        if (pointIndex > 0) {
            if (textString.length() - pointIndex - 1 > decimalPlaces) {
                textString = textString.substring(0, pointIndex + decimalPlaces + 1);
                editText.setText(textString);
                editText.setSelection(textString.length());
            }
        }
    }


}
