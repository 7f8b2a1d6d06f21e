/*
 * Replies to getNetworkType with a Result built from CommonUtils.getNetworkType. A non-empty type
 * gives code "0" with the type as data. A null or empty type gives code "1", a failure message,
 * and that same null or empty value as data.
 */
package com.britevel.sdk.jsbridge;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.util.CommonUtils;
import com.britevel.sdk.util.Logger;

final class NetworkTypeHandler implements BridgeHandler {
    final BridgeWebView webView;

    NetworkTypeHandler(BridgeWebView webView){ this.webView = webView;}

    @Override
    public final void handle(String in, JsCallback callback) {

        Logger.debugLog("handler = getNetworkType, data from web = " + in);
        String networkType = CommonUtils.getNetworkType(webView.getContext());
        Result result = new Result();

        if(!TextUtils.isEmpty(networkType)) {
            result.setMsg("成功");
            result.setCode("0");
            result.setData(networkType);
        } else {
            result.setMsg("失败");
            result.setCode("1");
            result.setData(networkType);
        }
        callback.onCallBack(JSON.toJSONString(result));
        Logger.debugLog("getNetworkType result:" + JSON.toJSONString(result));


    }
}
