package com.britevel.sdk.jsbridge;

import android.app.Activity;
import android.content.Intent;

import com.britevel.sdk.scanqr.CaptureActivity;
import com.britevel.sdk.util.Logger;

final class QrScanHandler implements BridgeHandler {
    final BridgeWebView webView;

    QrScanHandler(BridgeWebView webView){ this.webView = webView;}

    @Override 
    public final void handle(String in, JsCallback callback) {

        // Saved so the reply can be sent once the scan activity returns.
        webView.pendingCallback = callback;

        // The view's context must be an Activity for this cast. The result comes back under
        // REQUEST_SCAN_QR.
        Logger.debugLog("handler = getQR, data from web = " + in);
        ((Activity)webView.getContext()).startActivityForResult(new Intent(webView.getContext(), CaptureActivity.class), BridgeWebView.REQUEST_SCAN_QR);

    }
}
