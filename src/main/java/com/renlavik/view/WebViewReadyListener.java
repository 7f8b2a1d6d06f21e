/*
 * Hook that hands the wallet tab's web view to its host once it is created.
 */
package com.renlavik.view;

import com.britevel.sdk.jsbridge.BridgeWebView;

/**
 * 钱包页的webview创建好后回调，宿主可在此注册自己的js处理器
 */
public interface WebViewReadyListener {

	void onWebViewReady(BridgeWebView webView);
}
