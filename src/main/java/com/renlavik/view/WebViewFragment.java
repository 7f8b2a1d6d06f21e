/*
 * Wallet tab fragment that builds its web view once, connects the JavaScript bridge and the chrome
 * and web clients, and then loads the start URL. Two EventBus2 subscribers registered in onCreate
 * either set noRefresh or load another wallet page. onResume reloads the page on each return,
 * except on the first showing and right after noRefresh was set; it then clears that flag.
 * onDestroy removes both event listeners and destroys the web view.
 */
package com.renlavik.view;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britevel.hrt.config.AppConfig;
import com.hybrid.web.R;
import com.renlavik.base.analytics.EventBus2;
import com.renlavik.base.analytics.EventSubscriber;

/**
 * 钱包tab：在HRLIBWebView中打开钱包首页（参数EXTRA_INFO1的地址，没有时用AppConfig.walletUrl），
 * 页面经ExecJsBridge调用JsCommands。从钱包的其他界面回来时重新加载，除非它们发布了web_no_refresh。
 */
public class WebViewFragment extends Fragment {
	private static final String KEY_URL = "com.britevel.hrt.EXTRA_INFO1";
	private static final String KEY_TITLE = "com.britevel.hrt.EXTRA_INFO2";
	/** 页面中js对象的名字 */
	static final String JS_OBJECT_NAME = "HRLIB";
	static final String EVENT_NO_REFRESH = "web_no_refresh";
	static final String EVENT_WALLET_PAGE = "go_to_wallet_page";

	private View rootView;
	HRLIBWebView webView;
	private String url;
	private String title;
	private WebViewReadyListener listener;
	/** 下次回到本页时不重新加载 */
	boolean noRefresh;
	private boolean resumedOnce;

	/** webview创建后回调，已创建时立即回调 */
	public void setListener(WebViewReadyListener listener) {
		// Whichever of setListener and onCreateView runs later delivers the web view, so the
		// listener gets it in either order.
		this.listener = listener;
		if (listener != null && webView != null) {
			listener.onWebViewReady(webView);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			url = args.getString(KEY_URL);
			title = args.getString(KEY_TITLE);
		}
		// A missing or empty EXTRA_INFO1 falls back to AppConfig.walletUrl, and onCreateView loads
		// a page only if that value is non-empty too.
		if (TextUtils.isEmpty(url)) {
			url = AppConfig.walletUrl;
		}
		// Both subscribers hold this fragment; onDestroy removes them by event name.
		EventBus2.getInstance().addListener(EVENT_NO_REFRESH, new NoRefreshSubscriber(this));
		EventBus2.getInstance().addListener(EVENT_WALLET_PAGE, new WalletPageSubscriber(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is built only on the first call. Later calls return the same root, so the
		// loaded page and its history survive when the view is re-created.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_wallet_web, container, false);
			((TopBarView) rootView.findViewById(R.id.wallet_top_bar)).setTitle(title);
			webView = (HRLIBWebView) rootView.findViewById(R.id.wallet_webview);
			webView.setWebChromeClient(new JsPromptChromeClient());
			webView.setWebViewClient(new PageEventClient(webView));
			webView.addJavascriptInterface(new ExecJsBridge(webView, getActivity(), this), JS_OBJECT_NAME);
			// The listener is called before loadUrl, so a host can register its handlers before
			// the first page starts loading; HRLIBWebView is passed where a BridgeWebView is
			// expected.
			if (listener != null) {
				listener.onWebViewReady(webView);
			}
			if (!TextUtils.isEmpty(url)) {
				webView.loadUrl(url);
			}
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// 第一次显示时页面刚开始加载
		if (resumedOnce && !noRefresh && webView != null) {
			webView.reload();
		}
		resumedOnce = true;
		// Cleared on every resume, so one web_no_refresh event skips only the next reload.
		noRefresh = false;
	}

	@Override
	public void onDestroy() {
		EventBus2.getInstance().removeListeners(EVENT_NO_REFRESH);
		EventBus2.getInstance().removeListeners(EVENT_WALLET_PAGE);
		if (webView != null) {
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}

	/** web_no_refresh：钱包的其他界面关闭前发布 */
	static final class NoRefreshSubscriber extends EventSubscriber {
		final WebViewFragment fragment;

		NoRefreshSubscriber(WebViewFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onEvent(Object data) {
			fragment.noRefresh = true;
		}
	}

	/** go_to_wallet_page：打开给出的钱包页面地址 */
	static final class WalletPageSubscriber extends EventSubscriber {
		final WebViewFragment fragment;

		WalletPageSubscriber(WebViewFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onEvent(Object data) {
			// Ignores null or empty addresses, and events that arrive while no web view exists.
			if (fragment.webView != null && data != null && !TextUtils.isEmpty(data.toString())) {
				// 已打开该页面，回到本页时不必再刷新
				fragment.noRefresh = true;
				fragment.webView.loadUrl(data.toString());
			}
		}
	}
}
