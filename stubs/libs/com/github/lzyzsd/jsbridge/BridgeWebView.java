// Stand-in for JsBridge (com.github.lzyzsd:jsbridge, served by no registry here): a WebView whose page can call handlers registered by name.
// The page calls window.WebViewJavascriptBridge.callHandler(name, data, callback) (the script is put into each
// page by BridgeWebViewClient); the handler runs on the main thread and its onCallBack answer reaches the
// page's callback.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    static final String INTERFACE = "__jsbridge";
    static final String SCRIPT = "(function(){if(window.WebViewJavascriptBridge)return;var cbs={},n=0;"
            + "window.WebViewJavascriptBridge={callHandler:function(name,data,cb){var id='cb_'+(++n);if(cb)cbs[id]=cb;"
            + INTERFACE + ".send(name,typeof data==='string'?data:JSON.stringify(data),id);},"
            + "_handleResponse:function(id,data){var cb=cbs[id];delete cbs[id];if(cb)cb(data);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), INTERFACE);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) handlers.put(handlerName, handler);
    }

    /** Runs the named handler with data; its answer goes to the page's callback id. */
    void dispatch(String handlerName, String data, String callbackId) {
        BridgeHandler handler = handlers.get(handlerName);
        if (handler == null) return;
        handler.handler(data, answer -> {
            String script = "WebViewJavascriptBridge._handleResponse(" + JSONObject.quote(callbackId) + ","
                    + JSONObject.quote(answer == null ? "" : answer) + ");";
            main.post(() -> evaluateJavascript(script, null));
        });
    }

    private final class Bridge {
        @JavascriptInterface
        public void send(String handlerName, String data, String callbackId) {
            main.post(() -> dispatch(handlerName, data, callbackId));
        }
    }
}
