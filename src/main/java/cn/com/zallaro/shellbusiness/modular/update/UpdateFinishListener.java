/*
 * Single callback that UpdateManager fires when its update check ends without a dialog, or when a
 * non-forced dialog is closed.
 */
package cn.com.zallaro.shellbusiness.modular.update;

/**
 * UpdateManager 任务完成的回调监听
 */
public interface UpdateFinishListener {
    void onFinish();
}
