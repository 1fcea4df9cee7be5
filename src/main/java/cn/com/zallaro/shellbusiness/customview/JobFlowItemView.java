package cn.com.zallaro.shellbusiness.customview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One removable entry (a work period or a work address) in a flow of entries. Tapping its "×"
 * takes it out of the flow it was attached to and tells the listener its position there, counted
 * from the first entry (children before the entries are skipped by the offset given to attachTo),
 * so the position matches the index of the same entry in the caller's list.
 */
public class JobFlowItemView extends LinearLayout {

    private static final int COLOR_NORMAL = 0xFF666666;

    public interface RemoveListener {
        void onItemRemoved(int position, String str);
    }

    private final TextView contentView;
    private ViewGroup flowParent;
    private int offset;
    private String content = "";
    private RemoveListener listener;

    public JobFlowItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(dp(10), dp(4), dp(6), dp(4));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(4));
        background.setColor(0x00FFFFFF);
        background.setStroke(dp(1), COLOR_NORMAL);
        setBackground(background);

        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        contentView.setTextColor(COLOR_NORMAL);
        addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView removeView = new TextView(context);
        removeView.setText("×");
        removeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        removeView.setTextColor(COLOR_NORMAL);
        removeView.setPadding(dp(8), 0, dp(4), 0);
        addView(removeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        removeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                remove();
            }
        });

        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = dp(8);
        params.bottomMargin = dp(8);
        setLayoutParams(params);
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
        contentView.setText(this.content);
    }

    /**
     * Names the flow this entry goes into; offset is the number of children in it before the
     * first entry.
     */
    public void attachTo(ViewGroup parent, int offset) {
        this.flowParent = parent;
        this.offset = offset;
    }

    public void setListener(RemoveListener listener) {
        this.listener = listener;
    }

    private void remove() {
        ViewGroup parent = flowParent != null ? flowParent : (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        int position = parent.indexOfChild(this) - offset;
        if (position < 0) {
            return;
        }
        parent.removeView(this);
        if (listener != null) {
            listener.onItemRemoved(position, content);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
