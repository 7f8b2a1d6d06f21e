/*
 * Handles showLoading. The handler acknowledges at once with Result code "0", msg "OK", then reads
 * "type" from the page's JSON. A type of 1 shows the view's loading indicator, any other number
 * hides it, and an absent or null type leaves it unchanged.
 */
package com.britevel.sdk.jsbridge;

import com.alibaba.fastjson.JSON;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class LoadingHandler implements BridgeHandler {
    final BridgeWebView webView;

    LoadingHandler(BridgeWebView webView){ this.webView = webView;}

    @Override
    public final void handle(String in, JsCallback callback) {

        Logger.debugLog("handler = showLoading, data from web = " + in);

        try {

            Result result = new Result();
            result.setMsg("OK");
            result.setCode("0");
            Logger.debugLog("cancelLabel :" + JSON.toJSONString(result));
            // The reply is sent before the input is parsed, so even malformed input receives "OK".
            callback.onCallBack(JSON.toJSONString(result));

            JSONObject jsonObject = new JSONObject(in);

            if(!jsonObject.isNull("type")) {

                // getInt also accepts a numeric string such as "1". A non-numeric value throws,
                // which is caught below, and the indicator is left as it was.
                if (jsonObject.getInt("type") == 1) {
                    webView.showLoading();
                } else {
                    webView.hideLoading();
                }

            }
        } catch (JSONException e) {

            e.printStackTrace();

        }

    }
}
