/*
 * Starts an open-token request for the page. The activity is passed as the observer, so
 * CommonWebActivity.update later answers the callback stored here.
 */
package com.britevel.hrt.activity.web;

import com.britevel.hrt.api.ApiRequests;
import com.britevel.sdk.jsbridge.BridgeHandler;
import com.britevel.sdk.jsbridge.JsCallback;

final class GetOpenTokenHandler implements BridgeHandler {
    final CommonWebActivity activity;

    GetOpenTokenHandler(CommonWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handle(String data, JsCallback callback) {
        this.activity.openTokenCallback = callback;
        ApiRequests.init(this.activity.getApplication());
        ApiRequests.getOpenToken(this.activity, this.activity);
    }
}
