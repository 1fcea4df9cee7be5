package cn.com.zallaro.ytlibrary.jsbridge;

/**
 * A native handler that a page calls by name through the bridge. data is the page's argument as a
 * string (objects arrive as their JSON text); function answers the page's callback, if it gave one.
 */
public interface BridgeHandler {

    void handle(String data, CallBackFunction function);
}
