/*
 * Callback that receives the selected feedback type label from ChooseTypeDialog, which may pass
 * null.
 */
package cn.com.zallaro.shellbusiness.modular.system.dialog;

/**
 * 功能:  选择类型后的回调
 */

public interface OnTypeSelectedListener {
    void onTypeSelected(String type);
}
