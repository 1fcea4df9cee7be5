/*
 * Serializable type that declares no fields or methods of its own.
 */
package cn.com.zallaro.shellbusiness.bean.manager;

import java.io.Serializable;

public class SignUserBean implements Serializable {
}
