/*
 * Page client on top of the caching client: after each page load it saves the URL's cookies to
 * SessionStore and syncs them, on page start it dismisses loadingDialog, it cancels pages with SSL
 * errors, and it loads any URL the bridge client leaves unhandled in the same view.
 */
package com.renlavik.view;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.britevel.sdk.jsbridge.BridgeWebView;
import com.renlavik.net.SessionStore;

/** 普通的页面内容控制
 */
public class PageEventClient extends CachingWebViewClient {
	
	public PageEventClient(BridgeWebView mBridgeWebView) {
		super(mBridgeWebView);
	}
	
	

	@Override
	public void onPageFinished(WebView view, String url) {
 
		super.onPageFinished(view, url);	
		// Runs after every finished page, so the session store holds the cookie string of the most
		// recent URL.
		SessionStore.setSessionCookie(
				CookieManager.getInstance().getCookie(url));
		CookieSyncManager.getInstance().sync();
		
		// Unspecified specs let the view measure its full content size after the load.
		view.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		
		// loadingDialog is declared in BridgeWebViewClient; it is closed as soon as a new page
		// starts.
		if(this.loadingDialog!=null){
			this.loadingDialog.dismiss();
		}
		
	}

	 
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Cancelling stops the load whenever certificate checking fails.
		handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
	
		boolean processed = super.shouldOverrideUrlLoading(view, url);
		if (!processed) {
			
			view.loadUrl(url);
		}

		// Always returns true, so navigation stays inside this view, handled either by the
		// superclass or by the load above.
		return true;
	}

}
