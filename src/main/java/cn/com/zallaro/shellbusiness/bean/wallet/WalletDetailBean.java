/*
 * Declares a serializable type with no fields or methods of its own.
 */
package cn.com.zallaro.shellbusiness.bean.wallet;

import java.io.Serializable;

public class WalletDetailBean implements Serializable {
}
