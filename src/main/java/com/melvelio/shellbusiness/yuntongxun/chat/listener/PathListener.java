/*
 * Callback pair that receives either a ready path or an error message.
 */
package com.melvelio.shellbusiness.yuntongxun.chat.listener;

/**
 * 路径回调接口
 */

public interface PathListener {
    void onPathReady(String path);

    void onPathError(String errorMsg);
}
