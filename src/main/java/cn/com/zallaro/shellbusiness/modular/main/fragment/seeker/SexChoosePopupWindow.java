/*
 * Sex filter popup built from a RadioGroup: picking an option reports its code to the listener and
 * dismisses, and tapping the bottom area dismisses and reports -1.
 */
package cn.com.zallaro.shellbusiness.modular.main.fragment.seeker;

import android.content.Context;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.melvelio.shellbusiness.R;

public class SexChoosePopupWindow extends PopupWindow {

    public SexChoosePopupWindow(Context context, final OnSexSelectedListener listener) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_sex_choose_popup, null);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        setBackgroundDrawable(null);

        contentView.findViewById(R.id.sex_bottom_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // -1 lies outside the 0–2 option codes, so the listener can tell a cancel from a
                // pick.
                listener.onSexSelected(-1);
            }
        });

        RadioGroup radioGroup = contentView.findViewById(R.id.sex_choose_radio_group);
        // RadioGroup fires only on a change, so tapping the option already checked neither reports
        // nor dismisses.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // 0: no limit, 1: man, 2: woman
                switch (checkedId) {
                    case R.id.no_limit_rb:
                        listener.onSexSelected(0);
                        break;
                    case R.id.limit_man_rb:
                        listener.onSexSelected(1);
                        break;
                    case R.id.limit_women_rb:
                        listener.onSexSelected(2);
                        break;
                }
                // An id outside the three cases, such as -1 from a cleared group, skips the
                // listener and only dismisses.
                dismiss();
            }
        });

    }

    interface OnSexSelectedListener {
        void onSexSelected(int sex);
    }
}
