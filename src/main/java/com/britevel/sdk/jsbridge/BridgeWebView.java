package com.britevel.sdk.jsbridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.dialog.LoadingDialog;
import com.britevel.sdk.util.Logger;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WebView with the JS bridge. The page script (assets/WebViewJavascriptBridge.js, injected when a
 * page has finished loading) queues its calls {handlerName, data, callbackId} and signals them by
 * loading yy://__QUEUE_MESSAGE__/; BridgeWebViewClient then asks the page for its queue, which comes
 * back as yy://return/_fetchQueue/&lt;json&gt; and is dispatched by MessageQueueCallback to the
 * handler registered under that name. Replies and native calls go to the page through
 * WebViewJavascriptBridge._handleMessageFromNative. The built-in handlers are registered here.
 */
public class BridgeWebView extends WebView {

    /** Page signals that its queue holds messages. */
    static final String QUEUE_HAS_MESSAGE = "yy://__QUEUE_MESSAGE__/";
    /** Page returns data for a native call: yy://return/&lt;function&gt;/&lt;data&gt;. */
    static final String RETURN_DATA = "yy://return/";
    static final String FETCH_QUEUE = "_fetchQueue";
    static final String JS_FETCH_QUEUE = "WebViewJavascriptBridge._fetchQueue();";
    static final String JS_HANDLE_MESSAGE = "WebViewJavascriptBridge._handleMessageFromNative(%s);";
    /** Bridge script in the assets. */
    static final String BRIDGE_SCRIPT = "WebViewJavascriptBridge.js";
    /** Request code of the QR scan (QrScanHandler). */
    public static final int REQUEST_SCAN_QR = 9527;

    /** Context the dialogs are shown in: the view's own, or the activity given by setActivity. */
    Context context;
    Activity activity;
    /** Callback of the latest QR scan or input confirm call. */
    JsCallback pendingCallback;
    /** Callback of the latest confirm dialog. */
    JsCallback confirmCallback;
    /** Reply handlers of native calls and of the queue fetch, by callback id. */
    Map<String, JsCallback> responseCallbacks = new HashMap<String, JsCallback>();
    Map<String, BridgeHandler> messageHandlers = new HashMap<String, BridgeHandler>();
    BridgeHandler defaultHandler = new DefaultJsHandler();
    /** Messages for the page queued until its bridge script is in place; null once it is. */
    List<BridgeMessage> startupMessages = new ArrayList<BridgeMessage>();
    JsWebListener webListener;
    BridgeWebViewCallback bridgeWebViewCallback;
    private LoadingDialog loadingDialog;
    private long uniqueId = 0;

    /**
     * Old form of the page listener: title and page start only.
     */
    public interface BridgeWebViewCallback {
        void setTitle(String title);

        void onPageStarted(String url);
    }

    public BridgeWebView(Context context) {
        super(context);
        setup(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    private void setup(Context context) {
        this.context = context;
        applySettings();
        setWebViewClient(new BridgeWebViewClient(this));
        setWebChromeClient(new BridgeChromeClient(this));

        registerHandler("checkJsApi", new CheckApiHandler(this));
        registerHandler("confirm", new ConfirmHandler2(this));
        registerHandler("getDeviceInfo", new DeviceInfoHandler(this));
        registerHandler("showLoading", new LoadingHandler(this));
        registerHandler("getLocation", new LocationHandler(this));
        registerHandler("getNetworkType", new NetworkTypeHandler(this));
        registerHandler("getQR", new QrScanHandler(this));
        registerHandler("noti", new ToastHandler(this));
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void applySettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
    }

    /**
     * Page settings; subclasses add theirs and call this first.
     */
    protected void initWebView() {
        applySettings();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
        if (activity != null) {
            this.context = activity;
        }
    }

    public void setWebListener(JsWebListener webListener) {
        this.webListener = webListener;
    }

    public void setBridgeWebViewCallback(BridgeWebViewCallback callback) {
        this.bridgeWebViewCallback = callback;
    }

    /**
     * Registers the native handler the page reaches under this name; a later one replaces it.
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /**
     * Calls the page's handler of this name; its reply goes to the callback (may be null).
     */
    public void callHandler(String handlerName, String data, JsCallback callback) {
        BridgeMessage m = new BridgeMessage();
        if (!TextUtils.isEmpty(data)) {
            m.setData(data);
        }
        if (callback != null) {
            String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + SystemClock.uptimeMillis();
            responseCallbacks.put(callbackId, callback);
            m.setCallbackId(callbackId);
        }
        if (!TextUtils.isEmpty(handlerName)) {
            m.setHandlerName(handlerName);
        }
        queueMessage(m);
    }

    /**
     * Tells the page to refresh its data (called when its screen comes back to the front).
     */
    public void refreshData() {
        callHandler("refreshData", null, new LoggingCallback(this));
    }

    /**
     * Sends a message to the page, or keeps it until the bridge script of the page is loaded.
     */
    void queueMessage(BridgeMessage m) {
        if (startupMessages != null) {
            startupMessages.add(m);
        } else {
            dispatchMessage(m);
        }
    }

    void dispatchMessage(BridgeMessage m) {
        final String script = String.format(JS_HANDLE_MESSAGE, JSONObject.quote(m.toJson()));
        runScript(script);
    }

    /**
     * Runs a script in the page, on the main thread (replies may come from other threads).
     */
    private void runScript(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }

    /**
     * Asks the page for its queued messages; they come back through handleReturnData.
     */
    void flushMessageQueue() {
        responseCallbacks.put(FETCH_QUEUE, new MessageQueueCallback(this));
        runScript(JS_FETCH_QUEUE);
    }

    /**
     * yy://return/&lt;function&gt;/&lt;data&gt;: passes the data to the reply handler kept for the
     * function.
     */
    void handleReturnData(String url) {
        String rest = url.substring(RETURN_DATA.length());
        int slash = rest.indexOf('/');
        String function = slash < 0 ? rest : rest.substring(0, slash);
        String data = slash < 0 ? "" : rest.substring(slash + 1);
        JsCallback callback = responseCallbacks.get(function);
        if (callback != null) {
            responseCallbacks.remove(function);
            callback.onCallBack(data);
        }
    }

    /**
     * The page has finished loading: puts the bridge script in, sends what waited for it and reads
     * the title colours the page declares.
     */
    void onPageLoaded() {
        String script = AssetReader.readAsset(getContext(), BRIDGE_SCRIPT);
        if (script != null) {
            runScript(script);
        }
        if (startupMessages != null) {
            List<BridgeMessage> waiting = startupMessages;
            startupMessages = null;
            for (BridgeMessage m : waiting) {
                dispatchMessage(m);
            }
        }
        if (webListener != null) {
            new TitleColorLoader(webListener).load(this);
        }
    }

    /**
     * A new page starts: its messages wait for its bridge script again.
     */
    void onPageStarted(String url) {
        if (startupMessages == null) {
            startupMessages = new ArrayList<BridgeMessage>();
        }
        if (webListener != null) {
            webListener.onPageStarted(url);
        }
        if (bridgeWebViewCallback != null) {
            bridgeWebViewCallback.onPageStarted(url);
        }
    }

    void updateTitle(String title) {
        if (webListener != null) {
            webListener.onTitleChanged(title);
        }
        if (bridgeWebViewCallback != null) {
            bridgeWebViewCallback.setTitle(title);
        }
    }

    void showLoading() {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Replies to the pending QR scan or input call with the text.
     */
    void onInputSubmitted(String text) {
        if (pendingCallback != null) {
            Result<String> result = new Result<String>();
            result.setMsg("成功");
            result.setCode("0");
            result.setData(text);
            Logger.debugLog("getQR result :" + JSON.toJSONString(result));
            pendingCallback.onCallBack(JSON.toJSONString(result));
            pendingCallback = null;
        }
    }

    /**
     * Results of what the bridge started for the page: the QR scan answers with extra "result".
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SCAN_QR && resultCode == Activity.RESULT_OK && data != null) {
            onInputSubmitted(data.getStringExtra("result"));
        }
    }
}
