package cn.com.zallaro.ytlibrary.jsbridge;

/**
 * Receives the answer to a call, either the page's answer to a native callHandler or, passed to a
 * BridgeHandler, the way to answer the page.
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
