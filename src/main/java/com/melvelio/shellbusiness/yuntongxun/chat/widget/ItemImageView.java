package com.melvelio.shellbusiness.yuntongxun.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view of a grid item that knows the item's position.
 */
public class ItemImageView extends ImageView {

    private int mPosition;

    public ItemImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }
}
