package com.melvelio.shellbusiness.yuntongxun.im;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The hint shown over the chat while a voice message is recorded (volume, "too short", cancel).
 */
public class RecordHintWindow extends PopupWindow {

    public RecordHintWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
