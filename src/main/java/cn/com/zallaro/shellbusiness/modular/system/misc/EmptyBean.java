/*
 * Declares no fields or methods; its instances carry no data.
 */
package cn.com.zallaro.shellbusiness.modular.system.misc;

public class EmptyBean {
}
