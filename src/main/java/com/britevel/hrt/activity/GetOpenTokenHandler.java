/*
 * JavaScript bridge handler for the page's getOpenToken call. It stores the page's callback on
 * MainActivity and then starts the open-token request with the activity as listener.
 * MainActivity.update later answers through that stored callback.
 */
package com.britevel.hrt.activity;

import com.britevel.hrt.api.ApiRequests;
import com.britevel.sdk.jsbridge.BridgeHandler;
import com.britevel.sdk.jsbridge.JsCallback;
import com.britevel.sdk.util.Logger;

final class GetOpenTokenHandler implements BridgeHandler {

    final MainActivity mActivity;

    GetOpenTokenHandler(MainActivity activity) {
        mActivity = activity;
    }

    @Override
    public final void handle(String data, JsCallback jsCallback) {
        Logger.debugHrtLog("handler = getOpenToken, data from web = " + data);
        mActivity.mBridgeCallback = jsCallback;
        ApiRequests.getOpenToken(mActivity, mActivity);
    }
}
