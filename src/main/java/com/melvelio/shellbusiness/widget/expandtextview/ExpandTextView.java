/*
 * Builds both child views in code and keeps one expanded flag that setText and the switch click
 * both feed into applyState. applyState sets the line limit and the label, then updateSwitch
 * decides from the laid-out lines whether the switch shows. Line counts exist only after layout,
 * so setText repeats the check on a posted runnable.
 */
package com.melvelio.shellbusiness.widget.expandtextview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text that shows its first lines only, with a "全文"/"收起" switch below it when the text is
 * longer than that.
 */
public class ExpandTextView extends LinearLayout {

    private static final int COLLAPSED_LINES = 4;

    private final TextView contentView;
    private final TextView switchView;
    private boolean expanded = false;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentView.setTextColor(0xFF333333);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        switchView = new TextView(context);
        switchView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        switchView.setTextColor(0xFF11C185);
        switchView.setGravity(Gravity.END);
        switchView.setVisibility(GONE);
        addView(switchView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        switchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only flips the flag; applyState derives the line limit, label and
                // visibility from it.
                expanded = !expanded;
                applyState();
            }
        });
    }

    public void setText(String text) {
        contentView.setText(text == null ? "" : text);
        // A new text always starts collapsed, even if the previous one was open.
        expanded = false;
        applyState();
        contentView.post(new Runnable() {
            @Override
            public void run() {
                updateSwitch();
            }
        });
    }

    private void applyState() {
        contentView.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        switchView.setText(expanded ? "收起" : "全文");
        updateSwitch();
    }

    /** The switch shows only when the text has more lines than the collapsed view holds. */
    private void updateSwitch() {
        int lines = contentView.getLineCount();
        // With the limit at 4 and ellipsis at the end, the line count may stop at 4, so an
        // ellipsis on the last shown line is what reveals hidden text. Before the first layout the
        // count is 0 and getLayout is null, which hides the switch. The expanded case keeps it
        // visible so the text can be collapsed again.
        switchView.setVisibility(expanded || lines > COLLAPSED_LINES
                || (contentView.getLayout() != null && lines == COLLAPSED_LINES
                && contentView.getLayout().getEllipsisCount(lines - 1) > 0) ? VISIBLE : GONE);
    }
}
