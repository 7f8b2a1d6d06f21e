/*
 * Once a tab's web view is ready, attaches the app's JavaScript bridge and registers the
 * getOpenToken handler, both bound to MainActivity, so a page in that tab can ask for the open
 * token. A null web view is ignored.
 */
package com.britevel.hrt.activity;

import com.britevel.hrt.jsbridge.HrtWebJsBridge;
import com.britevel.sdk.jsbridge.BridgeWebView;
import com.renlavik.view.WebViewReadyListener;

final class WebViewCallback implements WebViewReadyListener{
    final TabFragmentCallback mOuter;

    WebViewCallback(TabFragmentCallback outer) {
        mOuter = outer;
    }

    @Override
    public final void onWebViewReady(BridgeWebView bridgeWebView) {
        if (bridgeWebView != null) {
            MainActivity activity = mOuter.mActivity;
            new HrtWebJsBridge(activity).setupWebView(bridgeWebView);
            bridgeWebView.registerHandler("getOpenToken", new GetOpenTokenHandler(activity));
        }
    }
}
