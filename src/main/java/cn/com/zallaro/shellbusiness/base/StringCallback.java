/*
 * Single-method callback that receives one String result when work finishes.
 */
package cn.com.zallaro.shellbusiness.base;

public interface StringCallback {

    void onResult(String result);
}
