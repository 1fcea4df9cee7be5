/*
 * Mutable box for a dialog reference; LogoutClickListener reads its dialog field on confirm.
 */
package cn.com.zallaro.shellbusiness.util;

import cn.com.zallaro.shellbusiness.base.BaseNoticeDialog;

public class DialogHolder {
    BaseNoticeDialog dialog;
}
