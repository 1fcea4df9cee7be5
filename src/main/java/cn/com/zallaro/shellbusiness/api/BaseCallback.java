/*
 * Callback receiving either an error category or the raw response string.
 */
package cn.com.zallaro.shellbusiness.api;

/**
 * 网络请求回调接口，不做业务部分返回
 */

public interface BaseCallback {

    void error(ErrorTyp type);

    void responseData(String data);
}
