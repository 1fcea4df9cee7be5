// Stand-in for Android-PickerView (com.bigkoo.pickerview), not served here: a bottom dialog with up to
// three linked wheels (e.g. province, city, district). The second wheel lists the entries of the
// first's choice, the third those of the first two; confirming hands the three positions to the
// listener. Some callers use short names: e() show, g() dismiss, a() confirm, a(l1, l2, l3) set
// the data, a(o1, o2) set the selection.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * The stub shows the wheels as Android NumberPicker widgets inside a plain bottom Dialog, whereas
 * the library draws its own wheel views in its picker layout.
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private int outSideColor = 0x60000000;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** A layout of the caller's shown above the wheels, set up by customListener. */
        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        /** The title; the callers' own layouts show theirs. */
        public Builder a(String title) {
            return this;
        }

        /** Colour of the dimmed screen around the dialog. */
        public Builder a(int color) {
            this.outSideColor = color;
            return this;
        }
    }

    private final Builder builder;
    private List<T> options1 = new ArrayList<>();
    private List<? extends List<T>> options2;
    private List<? extends List<? extends List<T>>> options3;
    private int selected1;
    private int selected2;
    private int selected3;

    private Dialog dialog;
    private View root;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    public OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    /** The options of the three wheels. */
    public void a(List<T> options1, List<? extends List<T>> options2, List<? extends List<? extends List<T>>> options3) {
        this.options1 = options1 == null ? new ArrayList<T>() : options1;
        this.options2 = options2;
        this.options3 = options3;
        selected1 = selected2 = selected3 = 0;
        refreshWheels();
    }

    /** The first two wheels' selected positions. */
    public void a(int option1, int option2) {
        selected1 = option1;
        selected2 = option2;
        selected3 = 0;
        refreshWheels();
    }

    /** Shows the picker. */
    public void e() {
        if (dialog == null) {
            buildDialog();
        }
        refreshWheels();
        dialog.show();
    }

    /** Closes the picker. */
    public void g() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Hands the chosen positions to the listener. */
    public void a() {
        if (wheel1 != null) {
            selected1 = wheel1.getValue();
            selected2 = wheel2.getValue();
            selected3 = wheel3.getValue();
        }
        if (builder.listener != null) {
            builder.listener.onOptionsSelect(selected1, selected2, selected3, root);
        }
    }

    private void buildDialog() {
        Context context = builder.context;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        View custom = LayoutInflater.from(context).inflate(builder.layoutRes, content, false);
        content.addView(custom);
        if (builder.customListener != null) {
            builder.customListener.customLayout(custom);
        }
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheel1 = newWheel(context, wheels);
        wheel2 = newWheel(context, wheels);
        wheel3 = newWheel(context, wheels);
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            selected1 = newVal;
            selected2 = 0;
            selected3 = 0;
            refreshWheels();
        });
        wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> {
            selected2 = newVal;
            selected3 = 0;
            refreshWheels();
        });
        wheel3.setOnValueChangedListener((picker, oldVal, newVal) -> selected3 = newVal);
        content.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root = content;

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Only the colour's alpha is used here, as the window's dim amount, so its hue is
            // lost; the library paints the area outside the picker in the colour itself.
            window.setDimAmount(Color.alpha(builder.outSideColor) / 255f);
        }
    }

    private static NumberPicker newWheel(Context context, LinearLayout parent) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setWrapSelectorWheel(false);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private List<T> column2() {
        if (options2 == null || selected1 >= options2.size()) {
            return null;
        }
        return options2.get(selected1);
    }

    private List<T> column3() {
        if (options3 == null || selected1 >= options3.size()) {
            return null;
        }
        List<? extends List<T>> cities = options3.get(selected1);
        if (cities == null || selected2 >= cities.size()) {
            return null;
        }
        return cities.get(selected2);
    }

    private void refreshWheels() {
        if (wheel1 == null) {
            return;
        }
        selected1 = fill(wheel1, options1, selected1);
        selected2 = fill(wheel2, column2(), selected2);
        selected3 = fill(wheel3, column3(), selected3);
    }

    /** Shows items on the wheel and returns the selection kept within them. */
    private int fill(NumberPicker wheel, List<T> items, int selected) {
        if (items == null || items.isEmpty()) {
            wheel.setVisibility(View.GONE);
            return 0;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            T item = items.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        int value = Math.max(0, Math.min(selected, labels.length - 1));
        wheel.setVisibility(View.VISIBLE);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(value);
        return value;
    }
}
