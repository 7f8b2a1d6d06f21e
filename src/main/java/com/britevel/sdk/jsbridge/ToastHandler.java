/*
 * Handles "noti". The page's JSON is parsed into a JsWebToast, and its text is shown as a short
 * Toast. The reply is "Toast OK" when a toast was shown. It is "error:text = null" when parsing
 * failed, yielded null, or gave empty text.
 */
package com.britevel.sdk.jsbridge;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.britevel.sdk.bean.JsWebToast;
import com.britevel.sdk.util.Logger;

final class ToastHandler implements BridgeHandler {
    final BridgeWebView webView;

    ToastHandler(BridgeWebView webView){ this.webView = webView;}

    @Override
    public final void handle(String in, JsCallback callback) {

        Logger.debugLog("handler = noti, data from web = " + in);
        JsWebToast jsWebToast = null;
        try {
            jsWebToast = JSON.parseObject(in, JsWebToast.class);
        } catch (JSONException e) {
            Logger.debugLog("JsWebToast parse failed: " + e.getMessage());
        }
        Logger.debugLog("JsWebToast = " + JSON.toJSONString(jsWebToast));
        if (jsWebToast != null && !TextUtils.isEmpty(jsWebToast.text)) {
            Toast.makeText(webView.getContext(),jsWebToast.text , Toast.LENGTH_SHORT).show();
            callback.onCallBack("Toast OK");
        } else {
            callback.onCallBack("error:text = null");
        }

    }
}
