package com.britevel.sdk.jsbridge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.britevel.sdk.dialog.LoadingDialog;
import com.britevel.sdk.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Page client of BridgeWebView: takes the bridge's yy:// signals out of the navigation, shows a
 * loading dialog while a page loads and lets the view inject its bridge script once a page is done.
 */
public class BridgeWebViewClient extends WebViewClient {

    protected final BridgeWebView webView;
    /** Shown from page start to page finish; subclasses may dismiss it earlier. */
    protected Dialog loadingDialog;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    /**
     * True when the url was a bridge signal (handled here); false lets the WebView load it.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || !url.startsWith("yy://")) {
            return false;
        }
        try {
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            Logger.debugLog("bridge url not decoded: " + url);
        }
        if (url.startsWith(BridgeWebView.RETURN_DATA)) {
            webView.handleReturnData(url);
        } else if (url.startsWith(BridgeWebView.QUEUE_HAS_MESSAGE)) {
            webView.flushMessageQueue();
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Context context = view.getContext();
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(context);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
        webView.onPageStarted(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        webView.onPageLoaded();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * A page with a bad certificate is not shown.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
