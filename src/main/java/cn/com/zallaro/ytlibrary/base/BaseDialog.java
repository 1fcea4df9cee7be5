package cn.com.zallaro.ytlibrary.base;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Window;

/**
 * Base dialog: the constructor sets the layout, then calls initView and initData, so the views are
 * ready as soon as the dialog is constructed.
 */
public abstract class BaseDialog extends Dialog {

    protected Context context;

    public BaseDialog(@NonNull Context context, int layoutResId) {
        this(context, 0, layoutResId);
    }

    public BaseDialog(@NonNull Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResId);
        initView();
        initData();
    }

    public abstract void initView();

    public abstract void initData();
}
