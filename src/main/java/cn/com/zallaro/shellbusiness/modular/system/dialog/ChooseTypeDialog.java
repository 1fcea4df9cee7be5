/*
 * Bottom-anchored dialog that lets the user pick one of two feedback types and passes the chosen
 * button's label to an OnTypeSelectedListener. Checking a radio button stores its text in
 * selectedType. If a listener is set, the dialog reports that text at once and closes. The confirm
 * button reports the stored value again, and cancel only closes. selectFeedType checks a button
 * from code, which runs through the same change handler, so a listener must be set before that
 * call for the immediate report to happen.
 */
package cn.com.zallaro.shellbusiness.modular.system.dialog;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zallaro.ytlibrary.base.BaseDialog;

import com.melvelio.shellbusiness.R;

/**
 * 功能:  反馈对话框
 */

public class ChooseTypeDialog extends BaseDialog {
    @BindView(R.id.group_dialog_feed_type)
    RadioGroup groupDialogFeedType;
    @BindView(R.id.rbtn_dialog_advise)
    RadioButton rbtnDialogAdvise;
    @BindView(R.id.rbtn_dialog_question)
    RadioButton rbtnDialogQuestion;
    private OnTypeSelectedListener listener;
    /**
     * Label of the last checked button. It stays null until a check happens, so pressing confirm
     * first hands null to the listener.
     */
    private String selectedType;

    public void setListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    public ChooseTypeDialog(@NonNull Context context) {
        super(context, R.style.dialog_bottom, R.layout.dialog_choose_feed_type);
        // Sets full width at the screen bottom, with height fitting the content; this is skipped
        // when getWindow returns null.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void initView() {
        // Binds the annotated fields, so it must run before the listener setup below reads
        // groupDialogFeedType.
        ButterKnife.bind(this, this);
        groupDialogFeedType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Any other id leaves selectedType unchanged, and the listener still receives the
                // previous value.
                switch (checkedId) {
                    case R.id.rbtn_dialog_advise:
                        selectedType = rbtnDialogAdvise.getText().toString();
                        break;
                    case R.id.rbtn_dialog_question:
                        selectedType = rbtnDialogQuestion.getText().toString();
                        break;
                }
                if (ChooseTypeDialog.this.listener != null) {
                    ChooseTypeDialog.this.listener.onTypeSelected(selectedType);
                    dismiss();
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * type is a view id such as R.id.rbtn_dialog_advise, not an index; checking it fires
     * onCheckedChanged, which reports the type and dismisses when a listener is set.
     */
    public void selectFeedType(int type) {
        groupDialogFeedType.check(type);
    }

    @OnClick({R.id.tv_dialog_feed_cancel, R.id.tv_dialog_feed_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_feed_cancel:
                dismiss();
                break;
            case R.id.tv_dialog_feed_confirm:
                if (this.listener != null) {
                    listener.onTypeSelected(selectedType);
                }
                dismiss();
                break;
        }
    }
}
