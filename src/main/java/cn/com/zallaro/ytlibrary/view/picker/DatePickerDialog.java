package cn.com.zallaro.ytlibrary.view.picker;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Picker in one of two modes: a date (from a {@link DatePickListener}) or one option of a list of
 * {@link PickerItem}s (from a {@link ScalePickerListener}). show and showPicker both open it.
 */
public class DatePickerDialog {

    private final Context context;
    private DatePickListener dateListener;
    private ArrayList<PickerItem> options;
    private ScalePickerListener scaleListener;
    private boolean outsideCancelable = true;

    public DatePickerDialog(Context context, DatePickListener listener) {
        this.context = context;
        this.dateListener = listener;
    }

    /**
     * @param outsideCancelable whether a touch outside the date picker closes it
     */
    public DatePickerDialog(Context context, DatePickListener listener, boolean outsideCancelable) {
        this(context, listener);
        this.outsideCancelable = outsideCancelable;
    }

    public DatePickerDialog(Context context, ArrayList<PickerItem> options, ScalePickerListener listener) {
        this.context = context;
        this.options = options;
        this.scaleListener = listener;
    }

    public List<PickerItem> getOptions() {
        return options;
    }

    public void showPicker() {
        show();
    }

    public void show() {
        if (options == null) {
            showDatePicker();
        } else {
            showOptionPicker();
        }
    }

    private void showDatePicker() {
        Calendar today = Calendar.getInstance();
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(year, month, dayOfMonth);
            dateListener.onDatePicked(picked.getTime());
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        dialog.setCanceledOnTouchOutside(outsideCancelable);
        dialog.show();
    }

    private void showOptionPicker() {
        String[] names = new String[options.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = options.get(i).getName();
        }
        new AlertDialog.Builder(context)
                .setItems(names, (dialog, which) -> scaleListener.onScalePicked(which, 0, 0))
                .setNegativeButton("取消", null)
                .show();
    }
}
