/*
 * A WebChromeClient for a BridgeWebView. Console messages and JS prompts are consumed: each
 * callback returns true, so the WebView does no default handling of them. Every page title
 * received is logged and passed to the owning view's updateTitle.
 */
package com.britevel.sdk.jsbridge;

import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.britevel.sdk.util.Logger;

public final class BridgeChromeClient extends WebChromeClient {

    private BridgeWebView bridgeWebView;
    /**
     * BridgeChromeClient构造
     * @param bridgeWebView 网页框架控件
     */
    public BridgeChromeClient(BridgeWebView bridgeWebView){
        this.bridgeWebView = bridgeWebView;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        super.onConsoleMessage(consoleMessage);
        consoleMessage.message();
        return true;
    }
    @Override
    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        super.onJsPrompt(view, url, message, defaultValue, result);
        // Confirming with no value ends the prompt at once, so the page's prompt() call returns
        // without the user typing anything.
        result.confirm();
        return true;
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        Logger.debugLog("onReceivedTitle=" + title);
        // The title goes back to the view that built this client, which is kept from the
        // constructor.
        bridgeWebView.updateTitle(title);
    }
}
