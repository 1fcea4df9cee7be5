package cn.com.zallaro.ytlibrary.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebView with a two-way message bridge between the page's JavaScript and native handlers.
 *
 * Once a page has loaded, the view installs window.WebViewJavascriptBridge in it, with
 * registerHandler(name, fn(data, respond)), callHandler(name, data, fn(answer)) and
 * send(data, fn(answer)), and then fires the document event "WebViewJavascriptBridgeReady".
 * Messages are JSON objects: a call carries handlerName, data and an optional callbackId; an answer
 * carries responseId and responseData. Page-to-native messages pass through a JavaScript interface
 * and are handled on the main thread; native-to-page messages are evaluated as script. Native calls
 * made before the page is ready wait and go out when it is.
 */
public class BridgeWebView extends WebView {

    private static final String INTERFACE_NAME = "YtNativeBridge";

    private static final String BRIDGE_SCRIPT = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},uid=0;"
            + "function toText(d){return (d===undefined||d===null)?'':(typeof d==='string'?d:JSON.stringify(d));}"
            + "function post(m){window." + INTERFACE_NAME + ".send(JSON.stringify(m));}"
            + "function call(m,cb){if(typeof cb==='function'){var id='js_cb_'+(uid++)+'_'+new Date().getTime();"
            + "callbacks[id]=cb;m.callbackId=id;}post(m);}"
            + "var bridge={"
            + "init:function(h){bridge._defaultHandler=h;},"
            + "registerHandler:function(name,fn){handlers[name]=fn;},"
            + "callHandler:function(name,data,cb){call({handlerName:name,data:toText(data)},cb);},"
            + "send:function(data,cb){call({data:toText(data)},cb);},"
            + "_handleMessageFromNative:function(json){var m=JSON.parse(json);"
            + "if(m.responseId){var c=callbacks[m.responseId];if(c){delete callbacks[m.responseId];c(m.responseData);}return;}"
            + "var respond=function(d){if(m.callbackId){post({responseId:m.callbackId,responseData:toText(d)});}};"
            + "var h=m.handlerName?handlers[m.handlerName]:bridge._defaultHandler;"
            + "if(h){h(m.data,respond);}else{respond('');}}"
            + "};"
            + "window.WebViewJavascriptBridge=bridge;"
            + "var ev=document.createEvent('Events');ev.initEvent('WebViewJavascriptBridgeReady');ev.bridge=bridge;"
            + "document.dispatchEvent(ev);"
            + "})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<JSONObject> startupMessages = new ArrayList<>();
    private long uniqueId = 0;
    private String trustedOrigin;

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeInterface(), INTERFACE_NAME);
        setWebViewClient(new BridgeWebViewClient());
    }

    /**
     * Makes handler answer the page's callHandler(name, ...). A later registration under the same
     * name replaces the earlier one.
     */
    public void registerHandler(String name, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(name, handler);
        }
    }

    /**
     * Calls the page's handler registered under name with data; callBack, if given, receives the
     * page's answer ("" when the page has no such handler).
     */
    public void callHandler(String name, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", name);
            message.put("data", data == null ? "" : data);
            if (callBack != null) {
                String callbackId = "java_cb_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            return;
        }
        queueMessage(message);
    }

    private void queueMessage(JSONObject message) {
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(JSONObject message) {
        String script = "window.WebViewJavascriptBridge&&window.WebViewJavascriptBridge._handleMessageFromNative("
                + JSONObject.quote(message.toString()) + ");";
        evaluateJavascript(script, null);
    }

    /** Installs the page side of the bridge and sends what waited for it. */
    private void onPageReady() {
        evaluateJavascript(BRIDGE_SCRIPT, null);
        List<JSONObject> waiting = startupMessages;
        startupMessages = null;
        if (waiting != null) {
            for (JSONObject message : waiting) {
                dispatchMessage(message);
            }
        }
    }

    private static String originOf(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        return uri.getScheme() + "://" + uri.getHost() + ":" + uri.getPort();
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        trustedOrigin = originOf(url);
        super.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public void loadUrl(String url) {
        trustedOrigin = originOf(url);
        super.loadUrl(url);
    }

    private boolean isTrusted(String url) {
        return trustedOrigin != null && trustedOrigin.equals(originOf(url));
    }

    /** Handles one message from the page, on the main thread. */
    private void handleMessageFromPage(String json) {
        if (!isTrusted(getUrl())) {
            return;
        }
        JSONObject message;
        try {
            message = new JSONObject(json);
        } catch (JSONException e) {
            return;
        }
        String responseId = message.optString("responseId", null);
        if (responseId != null && responseId.length() > 0) {
            CallBackFunction callBack = responseCallbacks.remove(responseId);
            if (callBack != null) {
                callBack.onCallBack(message.optString("responseData", ""));
            }
            return;
        }
        final String callbackId = message.optString("callbackId", null);
        CallBackFunction responder = new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                if (callbackId == null || callbackId.length() == 0) {
                    return;
                }
                JSONObject answer = new JSONObject();
                try {
                    answer.put("responseId", callbackId);
                    answer.put("responseData", data == null ? "" : data);
                } catch (JSONException e) {
                    return;
                }
                queueMessage(answer);
            }
        };
        BridgeHandler handler = handlers.get(message.optString("handlerName", ""));
        if (handler != null) {
            handler.handle(message.optString("data", ""), responder);
        } else {
            responder.onCallBack("");
        }
    }

    @Override
    public void destroy() {
        handlers.clear();
        responseCallbacks.clear();
        mainHandler.removeCallbacksAndMessages(null);
        super.destroy();
    }

    private class NativeInterface {

        @JavascriptInterface
        public void send(final String json) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleMessageFromPage(json);
                }
            });
        }
    }

    /**
     * Keeps links inside the view and installs the bridge in every page from the origin of the url
     * last given to loadUrl; a new page starts with no bridge, so native calls made meanwhile wait
     * for it.
     */
    public class BridgeWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (startupMessages == null) {
                startupMessages = new ArrayList<>();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (isTrusted(url)) {
                onPageReady();
            }
        }
    }
}
