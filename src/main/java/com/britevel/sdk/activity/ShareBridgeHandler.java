/*
 * Handles the page's "share" bridge call. It stores the JS callback on the activity, parses the
 * JSON data into ShareContent, and starts the share only when parsing gives a non-null result.
 */
package com.britevel.sdk.activity;

import com.alibaba.fastjson.JSON;
import com.britevel.sdk.jsbridge.BridgeHandler;
import com.britevel.sdk.jsbridge.JsCallback;
import com.britevel.sdk.thirdapi.model.ShareContent;
import com.britevel.sdk.util.Logger;

final class ShareBridgeHandler implements BridgeHandler
{
    final LibWebActivity activity;

    ShareBridgeHandler(LibWebActivity libWebActivity)
    {
        activity = libWebActivity;
    }

    @Override
    public final void handle(final String data, final JsCallback callback)
    {
        // Stored before parsing, so even a request that fails to parse replaces the earlier
        // callback.
        activity.callback = callback;
        Logger.debugLog("handler = share, data from web = " + data);
        try {
            activity.shareInfo = JSON.parseObject(data, ShareContent.class);
        } catch (RuntimeException e) {
            // A parse failure is treated like empty data: the method returns without sharing or
            // replying to the page.
            activity.shareInfo = null;
        }
        Logger.debugLog("mWebShare = " + JSON.toJSONString(activity.shareInfo));
        if (activity.shareInfo == null) {
            return;
        }
        activity.startShare();
    }
}
