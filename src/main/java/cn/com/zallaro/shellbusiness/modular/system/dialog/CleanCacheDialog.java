/*
 * Confirmation dialog that clears the image cache. Cancel only closes it. OK clears the memory
 * cache on the calling thread, closes the dialog, then clears the disk cache on a new thread and
 * posts an EmptyBean on EventBus when that work ends.
 */
package cn.com.zallaro.shellbusiness.modular.system.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.modular.system.misc.EmptyBean;
import cn.com.zallaro.ytlibrary.base.BaseDialog;
import cn.com.zallaro.ytlibrary.image.CacheManager;

import com.melvelio.shellbusiness.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能:    清理缓存
 */

public class CleanCacheDialog extends BaseDialog {

    public CleanCacheDialog(@NonNull Context context) {
        super(context, R.layout.dialog_clean_cache);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }


    @Override
    public void initView() {
        // Only the click handlers are bound, since the class declares no view fields.
        ButterKnife.bind(this, this);

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.tv_dialog_cancel, R.id.tv_dialog_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_cancel:
                dismiss();
                break;
            case R.id.tv_dialog_ok:
                // The memory clear runs on the click thread before dismiss; only the disk clear
                // moves to the worker below.
                CacheManager.getInstance().clearMemoryCache(context);
                dismiss();
                // The disk clean runs off the main thread; the size is counted again once it is done.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // retry the disk cache clean once if the first attempt fails
                        if (!CacheManager.getInstance().clearDiskCache(context)) {
                            CacheManager.getInstance().clearDiskCache(context);
                        }
                        // Posted from the worker thread whether or not the retry succeeded, so
                        // subscribers using EventBus's default posting mode run off the main
                        // thread.
                        EventBus.getDefault().post(new EmptyBean());
                    }
                }).start();
                break;
        }
    }
}
