/*
 * Marker interface: implementing it makes a bean Serializable and adds no members.
 */
package cn.com.zallaro.shellbusiness.bean;

import java.io.Serializable;

public interface BaseBean extends Serializable{
}
