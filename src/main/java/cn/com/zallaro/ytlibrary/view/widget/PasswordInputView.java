/*
 * Draws the input itself, since onDraw never calls super: init sets numeric password input, caps
 * it at LENGTH characters and hides the cursor, then each draw frames six boxes and puts one dot
 * per typed character.
 */
package cn.com.zallaro.ytlibrary.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * Input for a 6-digit pay password: six boxes side by side, a dot in each box that has a digit.
 */
public class PasswordInputView extends AppCompatEditText {

    private static final int LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setBackgroundColor(0xFFFFFFFF);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(0xFFCCCCCC);
        dotPaint.setColor(0xFF333333);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the rectangle edge, so insetting by half a stroke keeps the
        // outer border inside the view; at density 2 the stroke is 4 px, half is 2, and a 364 px
        // wide view gives boxes of 60 px.
        float half = borderPaint.getStrokeWidth() / 2;
        float boxWidth = (getWidth() - 2 * half) / LENGTH;
        float height = getHeight();
        for (int i = 0; i < LENGTH; i++) {
            float left = half + i * boxWidth;
            canvas.drawRect(left, half, left + boxWidth, height - half, borderPaint);
        }
        // An eighth of the smaller box side, e.g. 60 by 48 px gives a radius of 6 px.
        float radius = Math.min(boxWidth, height) / 8;
        int digits = length();
        for (int i = 0; i < digits && i < LENGTH; i++) {
            // Centres dot i horizontally in box i and vertically in the view.
            canvas.drawCircle(half + i * boxWidth + boxWidth / 2, height / 2, radius, dotPaint);
        }
    }
}
