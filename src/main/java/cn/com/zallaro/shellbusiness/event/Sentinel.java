/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package cn.com.zallaro.shellbusiness.event;

public class Sentinel {
}
