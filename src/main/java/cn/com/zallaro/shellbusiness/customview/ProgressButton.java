package cn.com.zallaro.shellbusiness.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * Button that can show a download progress: in state 1 it fills its background from the left by
 * the progress (0-100) and shows the progress after its text; in state 0 it is a plain button.
 */
public class ProgressButton extends AppCompatButton {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_PROGRESS = 1;

    private int state = STATE_NORMAL;
    private float progress;
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint.setColor(0x5511C185);
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    /**
     * @param text     the button text
     * @param progress 0-100, shown only in state 1
     */
    public void setProgressText(String text, float progress) {
        this.progress = progress;
        if (state == STATE_PROGRESS) {
            setText(text + " " + (int) progress + "%");
        } else {
            setText(text);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (state == STATE_PROGRESS) {
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), progressPaint);
        }
        super.onDraw(canvas);
    }
}
