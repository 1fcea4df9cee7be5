/*
 * Connects PicturePriviewActivity to its layout: the constructor looks up each required view by
 * id, casts it into the matching field, and attaches debounced click listeners that call the two
 * onViewClicked methods. The back view calls the no-argument handler, while the function and
 * finish views pass themselves so the handler can switch on id. unbind may run only once; it nulls
 * every field and listener, and a second call throws IllegalStateException.
 */
package com.melvelio.shellbusiness.yuntongxun.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.yuntongxun.chat.widget.CustomViewPager;

public class PicturePriviewActivity_ViewBinding implements Unbinder {
    private PicturePriviewActivity target;

    /**
     * The three clickable views are kept so unbind can detach their listeners.
     */
    private View backView;
    private View functionView;
    private View finishView;

    @UiThread
    public PicturePriviewActivity_ViewBinding(final PicturePriviewActivity target, View source) {
        this.target = target;

        View view;
        target.picturePreviewVpPictureList = Utils.findRequiredViewAsType(source, R.id.picture_preview_vp_picture_list, "field 'picturePreviewVpPictureList'", CustomViewPager.class);
        view = Utils.findRequiredView(source, R.id.picture_preview_iv_back, "field 'picturePreviewIvBack' and method 'onViewClicked'");
        target.picturePreviewIvBack = Utils.castView(view, R.id.picture_preview_iv_back, "field 'picturePreviewIvBack'", ImageView.class);
        this.backView = view;
        // A debounced listener drops a click that arrives while an earlier one is still pending,
        // so a quick double tap on back runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.picturePreviewTvTitle = Utils.findRequiredViewAsType(source, R.id.picture_preview_tv_title, "field 'picturePreviewTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.picture_preview_iv_function, "field 'picturePreviewIvFunction' and method 'onViewClicked'");
        target.picturePreviewIvFunction = Utils.castView(view, R.id.picture_preview_iv_function, "field 'picturePreviewIvFunction'", ImageView.class);
        this.functionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The view is passed on so onViewClicked(View) can tell the function icon from the
                // finish text by id.
                target.onViewClicked(v);
            }
        });
        target.picturePreviewLlytTop = Utils.findRequiredViewAsType(source, R.id.picture_preview_llyt_top, "field 'picturePreviewLlytTop'", LinearLayout.class);
        target.picturePreviewCboxHigh = Utils.findRequiredViewAsType(source, R.id.picture_preview_cbox_high, "field 'picturePreviewCboxHigh'", CheckBox.class);
        target.picturePreviewTvCount = Utils.findRequiredViewAsType(source, R.id.picture_preview_tv_count, "field 'picturePreviewTvCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.picture_preview_tv_finish, "field 'picturePreviewTvFinish' and method 'onViewClicked'");
        target.picturePreviewTvFinish = Utils.castView(view, R.id.picture_preview_tv_finish, "field 'picturePreviewTvFinish'", TextView.class);
        this.finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.picturePreviewLlytBottom = Utils.findRequiredViewAsType(source, R.id.picture_preview_llyt_bottom, "field 'picturePreviewLlytBottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PicturePriviewActivity target = this.target;
        // A null target means the bindings were already cleared by an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.picturePreviewVpPictureList = null;
        target.picturePreviewIvBack = null;
        target.picturePreviewTvTitle = null;
        target.picturePreviewIvFunction = null;
        target.picturePreviewLlytTop = null;
        target.picturePreviewCboxHigh = null;
        target.picturePreviewTvCount = null;
        target.picturePreviewTvFinish = null;
        target.picturePreviewLlytBottom = null;

        // Removing the listeners stops the views from holding the activity through their click
        // callbacks.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.functionView.setOnClickListener(null);
        this.functionView = null;
        this.finishView.setOnClickListener(null);
        this.finishView = null;
    }
}
