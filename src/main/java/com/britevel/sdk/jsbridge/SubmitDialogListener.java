/*
 * A dialog callback whose submit passes the text fixed at construction to the web view's
 * onInputSubmitted; cancel does nothing.
 */
package com.britevel.sdk.jsbridge;

import com.britevel.sdk.ui2.CancelableCallback;

final class SubmitDialogListener implements CancelableCallback {
    final BridgeWebView webView;
    final String text;

    SubmitDialogListener(BridgeWebView webView, String text) {
        this.webView = webView;
        this.text = text;
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final void submit() {
        webView.onInputSubmitted(text);
    }
}
