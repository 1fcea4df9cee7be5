/*
 * Connects ChooseTypeDialog's annotated fields and its click handler to views found under a source
 * view, and detaches them again. The constructor looks up the radio group and both buttons, then
 * wires the cancel and confirm views to onViewClicked through debouncing listeners. It keeps those
 * two views so unbind can clear their listeners. unbind may run only once per instance.
 */
package cn.com.zallaro.shellbusiness.modular.system.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

public class ChooseTypeDialog_ViewBinding implements Unbinder {
    private ChooseTypeDialog target;

    private View cancelView;
    private View confirmView;

    @UiThread
    public ChooseTypeDialog_ViewBinding(final ChooseTypeDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout mismatch fails here instead of as a later null.
        target.groupDialogFeedType = Utils.findRequiredViewAsType(source, R.id.group_dialog_feed_type, "field 'groupDialogFeedType'", RadioGroup.class);
        target.rbtnDialogAdvise = Utils.findRequiredViewAsType(source, R.id.rbtn_dialog_advise, "field 'rbtnDialogAdvise'", RadioButton.class);
        target.rbtnDialogQuestion = Utils.findRequiredViewAsType(source, R.id.rbtn_dialog_question, "field 'rbtnDialogQuestion'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.tv_dialog_feed_cancel, "method 'onViewClicked'");
        cancelView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dialog_feed_confirm, "method 'onViewClicked'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseTypeDialog target = this.target;
        // A second unbind fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.groupDialogFeedType = null;
        target.rbtnDialogAdvise = null;
        target.rbtnDialogQuestion = null;

        // Removing the listeners drops the anonymous classes that hold the dialog, so the views no
        // longer keep it reachable.
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
