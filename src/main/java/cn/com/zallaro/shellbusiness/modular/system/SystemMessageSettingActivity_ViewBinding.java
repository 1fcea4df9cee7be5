/*
 * Binds SystemMessageSettingActivity's annotated fields to views found under a given root, and
 * routes clicks on the five switch images to its onViewClicked, following the ButterKnife binding
 * pattern. The constructor does every lookup at once and records the five clickable views in its
 * own fields. unbind clears every target field and then uses those recorded views to detach the
 * listeners. One instance serves one binding: after unbind, a second call is refused.
 */
package cn.com.zallaro.shellbusiness.modular.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

public class SystemMessageSettingActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here marks the binding as already released.
     */
    private SystemMessageSettingActivity target;

    /**
     * Kept apart from the target's fields because unbind nulls those first and still needs these
     * views to remove their click listeners.
     */
    private View msgImgReceiveView;
    private View msgImgShowDetailView;
    private View msgSoundView;
    private View msgVibrationView;
    private View msgSilenceView;

    @UiThread
    public SystemMessageSettingActivity_ViewBinding(final SystemMessageSettingActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        // Clickable views are found and cast in two steps, so the same View object can be stored
        // in the target field, kept in msgImgReceiveView and given the listener.
        view = Utils.findRequiredView(source, R.id.msg_img_receive, "field 'msgImgReceive' and method 'onViewClicked'");
        target.msgImgReceive = Utils.castView(view, R.id.msg_img_receive, "field 'msgImgReceive'", ImageView.class);
        msgImgReceiveView = view;
        // The debouncing listener filters rapid repeat clicks, so one tap toggles a switch once.
        // doClick passes the clicked view on so onViewClicked can pick its case by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlMsgReceive = Utils.findRequiredViewAsType(source, R.id.rl_msg_receive, "field 'rlMsgReceive'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.msg_img_showDetail, "field 'msgImgShowDetail' and method 'onViewClicked'");
        target.msgImgShowDetail = Utils.castView(view, R.id.msg_img_showDetail, "field 'msgImgShowDetail'", ImageView.class);
        msgImgShowDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlMsgShowDetail = Utils.findRequiredViewAsType(source, R.id.rl_msg_showDetail, "field 'rlMsgShowDetail'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.msg_sound, "field 'msgSound' and method 'onViewClicked'");
        target.msgSound = Utils.castView(view, R.id.msg_sound, "field 'msgSound'", ImageView.class);
        msgSoundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlMsgSound = Utils.findRequiredViewAsType(source, R.id.rl_msg_sound, "field 'rlMsgSound'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.msg_vibration, "field 'msgVibration' and method 'onViewClicked'");
        target.msgVibration = Utils.castView(view, R.id.msg_vibration, "field 'msgVibration'", ImageView.class);
        msgVibrationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlMsgVibration = Utils.findRequiredViewAsType(source, R.id.rl_msg_vibration, "field 'rlMsgVibration'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.msg_silence, "field 'msgSilence' and method 'onViewClicked'");
        target.msgSilence = Utils.castView(view, R.id.msg_silence, "field 'msgSilence'", ImageView.class);
        msgSilenceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlMsgSilence = Utils.findRequiredViewAsType(source, R.id.rl_msg_silence, "field 'rlMsgSilence'", RelativeLayout.class);
        // These two layouts get no listener; the activity itself shows or hides
        // otherDetailSettingLl.
        target.controlNotification = Utils.findRequiredViewAsType(source, R.id.control_notification, "field 'controlNotification'", LinearLayout.class);
        target.otherDetailSettingLl = Utils.findRequiredViewAsType(source, R.id.other_detail_setting_ll, "field 'otherDetailSettingLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemMessageSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvTitleRight = null;
        target.toolbar = null;
        target.msgImgReceive = null;
        target.rlMsgReceive = null;
        target.msgImgShowDetail = null;
        target.rlMsgShowDetail = null;
        target.msgSound = null;
        target.rlMsgSound = null;
        target.msgVibration = null;
        target.rlMsgVibration = null;
        target.msgSilence = null;
        target.rlMsgSilence = null;
        target.controlNotification = null;
        target.otherDetailSettingLl = null;

        // Listeners are removed last, through this object's own view references, so the views stop
        // reaching the activity through the anonymous listeners that capture target.
        msgImgReceiveView.setOnClickListener(null);
        msgImgReceiveView = null;
        msgImgShowDetailView.setOnClickListener(null);
        msgImgShowDetailView = null;
        msgSoundView.setOnClickListener(null);
        msgSoundView = null;
        msgVibrationView.setOnClickListener(null);
        msgVibrationView = null;
        msgSilenceView.setOnClickListener(null);
        msgSilenceView = null;
    }
}
