package cn.com.zallaro.ytlibrary.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Picks a time span: a start time and an end time (hour and minute each), each under its own
 * title. setPickTarget shows only the start part, only the end part, or both; the listener always
 * gets all four values.
 */
public class DateTimePickerDialog extends Dialog {

    private final DateTimeSelectListener listener;
    private final TextView startTitle;
    private final TextView endTitle;
    private final LinearLayout startPart;
    private final LinearLayout endPart;
    private final NumberPicker startHour;
    private final NumberPicker startMinute;
    private final NumberPicker endHour;
    private final NumberPicker endMinute;

    public DateTimePickerDialog(Activity activity, DateTimeSelectListener listener) {
        super(activity);
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        startHour = numberPicker(23);
        startMinute = numberPicker(59);
        endHour = numberPicker(23);
        endMinute = numberPicker(59);
        startTitle = text("开始时间");
        endTitle = text("结束时间");
        startPart = part(startTitle, startHour, startMinute);
        endPart = part(endTitle, endHour, endMinute);

        LinearLayout parts = new LinearLayout(activity);
        parts.setOrientation(LinearLayout.HORIZONTAL);
        parts.setGravity(Gravity.CENTER);
        parts.addView(startPart);
        parts.addView(endPart);

        TextView cancel = text("取消");
        TextView ok = text("确定");
        cancel.setOnClickListener(v -> dismiss());
        ok.setOnClickListener(v -> {
            dismiss();
            this.listener.onDateTimeSelected(startHour.getValue(), startMinute.getValue(),
                    endHour.getValue(), endMinute.getValue());
        });
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(parts);
        root.addView(buttons);
        setContentView(root);
    }

    public void setTitles(String startText, String endText) {
        startTitle.setText(startText);
        endTitle.setText(endText);
    }

    public void setPickTarget(boolean pickStart, boolean pickEnd) {
        startPart.setVisibility(pickStart ? View.VISIBLE : View.GONE);
        endPart.setVisibility(pickEnd ? View.VISIBLE : View.GONE);
    }

    private NumberPicker numberPicker(int max) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setFormatter(value -> value < 10 ? "0" + value : String.valueOf(value));
        return picker;
    }

    private TextView text(String content) {
        TextView textView = new TextView(getContext());
        int padding = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setText(content);
        return textView;
    }

    private LinearLayout part(TextView title, NumberPicker hour, NumberPicker minute) {
        LinearLayout pickers = new LinearLayout(getContext());
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        pickers.setGravity(Gravity.CENTER_VERTICAL);
        pickers.addView(hour);
        TextView colon = new TextView(getContext());
        colon.setText(":");
        pickers.addView(colon);
        pickers.addView(minute);

        LinearLayout part = new LinearLayout(getContext());
        part.setOrientation(LinearLayout.VERTICAL);
        part.setGravity(Gravity.CENTER_HORIZONTAL);
        part.addView(title);
        part.addView(pickers);
        return part;
    }
}
