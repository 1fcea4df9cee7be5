package cn.com.zallaro.ytlibrary.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * TextView that centres its text together with its left compound drawable, instead of pinning the
 * drawable to the view's edge.
 */
public class DrawCenterTextView extends AppCompatTextView {

    public DrawCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text is laid out from the start; onDraw shifts drawable plus text into the middle.
        setGravity(Gravity.START | (getGravity() & Gravity.VERTICAL_GRAVITY_MASK));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getCompoundDrawables()[0];
        float bodyWidth = getPaint().measureText(getText().toString());
        if (drawable != null) {
            bodyWidth += getCompoundDrawablePadding() + drawable.getIntrinsicWidth();
        }
        float free = getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth;
        canvas.save();
        canvas.translate(free / 2, 0);
        super.onDraw(canvas);
        canvas.restore();
    }
}
