/*
 * Draws 26 letters in equal-height cells stacked over the view's full height and maps a finger's y
 * position to a cell. touchedIndex is the shared state: onTouchEvent sets it when the finger
 * enters a new cell, which calls the listener and makes onDraw colour that letter. Lifting or
 * cancelling the touch sets it back to -1, so no letter stays highlighted.
 */
package cn.com.zallaro.shellbusiness.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical A-Z letter bar beside a list. Touching or sliding over a letter reports it once per
 * change to the listener, so the list can jump to that letter's section.
 */
public class QuickIndexView extends View {

    private static final String[] LETTERS = {
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public interface OnLetterUpdateListener {
        void onLetterUpdate(String key);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    private OnLetterUpdateListener listener;
    /**
     * -1 means no letter is touched; any other value is an index into LETTERS.
     */
    private int touchedIndex = -1;

    public QuickIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF666666);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setOnLetterUpdateListener(OnLetterUpdateListener listener) {
        this.listener = listener;
    }

    private float cellHeight() {
        // Float division keeps cells exact, so a 520px view gives 20px per letter and a 500px view
        // gives about 19.23px, with no rounding error piling up at the bottom.
        return (float) getHeight() / LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellHeight = cellHeight();
        for (int i = 0; i < LETTERS.length; i++) {
            String letter = LETTERS[i];
            paint.getTextBounds(letter, 0, letter.length(), bounds);
            float x = (getWidth() - paint.measureText(letter)) / 2f;
            // The baseline sits at the cell's top plus half of the cell and glyph heights, which
            // centres the letter. For example, a 20px cell and a 9px glyph give y = 20*i + 14.5.
            float y = cellHeight * i + (cellHeight + bounds.height()) / 2f;
            // The shared paint is recoloured for every letter, or the highlight colour would carry
            // over to the letters drawn after the touched one.
            paint.setColor(i == touchedIndex ? 0xFF11C185 : 0xFF666666);
            canvas.drawText(letter, x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float cellHeight = cellHeight();
                // Before the first layout the height is 0, and returning here avoids dividing by a
                // zero cell height while still consuming the gesture.
                if (cellHeight <= 0) {
                    return true;
                }
                // Truncation picks the cell, so with 20px cells y = 47 gives index 2, "C". A y
                // just above the view, between -20 and 0, truncates to 0 and still counts as A,
                // while further above gives a negative index that is ignored below.
                int index = (int) (event.getY() / cellHeight);
                // MOVE events within the same cell are skipped, so the listener fires once per
                // letter change, and positions below Z report nothing.
                if (index >= 0 && index < LETTERS.length && index != touchedIndex) {
                    touchedIndex = index;
                    if (listener != null) {
                        listener.onLetterUpdate(LETTERS[index]);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the index also means the next touch on the same letter reports it
                // again.
                touchedIndex = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
