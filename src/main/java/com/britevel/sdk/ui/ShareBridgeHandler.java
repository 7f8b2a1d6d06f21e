/*
 * Handles the page's "share" bridge call: it stores the callback on the fragment, parses the JSON
 * into ShareContent and starts the share.
 */
package com.britevel.sdk.ui;

import com.alibaba.fastjson.JSON;
import com.britevel.sdk.jsbridge.BridgeHandler;
import com.britevel.sdk.jsbridge.JsCallback;
import com.britevel.sdk.thirdapi.model.ShareContent;
import com.britevel.sdk.util.Logger;

final class ShareBridgeHandler implements BridgeHandler {
    final ShareFragment fragment;

    ShareBridgeHandler(ShareFragment shareFragment) {
        fragment = shareFragment;
    }

    @Override
    public final void handle(String data, JsCallback callBack) {
        // The callback is kept even if parsing fails. Malformed JSON leaves shareData null, no
        // share starts and the page gets no reply.
        fragment.jsCallback = callBack;
        Logger.debugHrtLog("handler = share, data from web = " + data);
        try {
            fragment.shareData = JSON.parseObject(data, ShareContent.class);
        } catch (RuntimeException e) {
            fragment.shareData = null;
        }
        Logger.debugHrtLog("mWebShare = " + JSON.toJSONString(fragment.shareData));
        if (fragment.shareData == null) {
            return;
        }
        fragment.startShare();
    }
}
