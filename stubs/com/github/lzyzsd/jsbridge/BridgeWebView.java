// Stand-in for JsBridge 1.0.4 (com.github.lzyzsd:jsbridge): a WebView with a two-way call bridge.
// Page side (injected when a page finishes): WebViewJavascriptBridge.registerHandler(name, fn) and
// .callHandler(name, data, cb). Native side: callHandler(name, data, cb) runs the page's handler through
// evaluateJavascript and hands its answer to cb (calls made before the first page has finished wait for
// the bridge, as in the library); calls from the page go to the default handler.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {
    private static final String BRIDGE_JS = "if(!window.WebViewJavascriptBridge){(function(){var h={},c={},n=0;"
            + "window.WebViewJavascriptBridge={registerHandler:function(a,f){h[a]=f},"
            + "callHandler:function(a,d,f){var id='';if(f){id='JS_CB_'+(++n);c[id]=f}JsBridgeNative.send(a||'',d==null?'':String(d),id)},"
            + "send:function(d,f){this.callHandler('',d,f)},"
            + "_fromNative:function(m){if(m.responseId){var f=c[m.responseId];delete c[m.responseId];if(f)f(m.data);return}"
            + "var r=function(d){JsBridgeNative.respond(m.callbackId||'',d==null?'':String(d))},f=h[m.handlerName];"
            + "if(f)f(m.data,r);else r('')}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'))})()}";
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private BridgeHandler defaultHandler = new DefaultHandler();
    private long callbackCount;
    private List<JSONObject> startupMessages = new ArrayList<>();

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeSide(), "JsBridgeNative");
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        String id = "";
        if (callBack != null) {
            id = "JAVA_CB_" + (++callbackCount);
            callbacks.put(id, callBack);
        }
        toPage(message("handlerName", handlerName, "data", data, "callbackId", id));
    }

    void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
        List<JSONObject> waiting = startupMessages;
        startupMessages = null;
        if (waiting != null) for (JSONObject m : waiting) toPage(m);
    }

    private void toPage(JSONObject message) {
        if (startupMessages != null) {
            startupMessages.add(message);
            return;
        }
        evaluateJavascript("window.WebViewJavascriptBridge&&WebViewJavascriptBridge._fromNative(" + message + ")", null);
    }

    private static JSONObject message(String... keysAndValues) {
        try {
            JSONObject m = new JSONObject();
            for (int i = 0; i < keysAndValues.length; i += 2) m.put(keysAndValues[i], keysAndValues[i + 1]);
            return m;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private class NativeSide {
        @JavascriptInterface
        public void send(String handlerName, String data, String callbackId) {
            // The handlerName argument is ignored here, so every page call reaches defaultHandler.
            // The library instead sends a named call to the Java handler registered under that
            // name.
            main.post(() -> defaultHandler.handler(data, responseData -> {
                if (!callbackId.isEmpty()) toPage(message("responseId", callbackId, "data", responseData));
            }));
        }

        @JavascriptInterface
        public void respond(String callbackId, String data) {
            main.post(() -> {
                CallBackFunction f = callbacks.remove(callbackId);
                if (f != null) f.onCallBack(data);
            });
        }
    }
}
