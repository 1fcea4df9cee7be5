/*
 * Callbacks for a dialog's confirm and cancel buttons, one method each.
 */
package cn.com.zallaro.shellbusiness.base;

public interface DialogConfirmClickListener {

    void onConfirmClick();

    void onCancelClick();
}
