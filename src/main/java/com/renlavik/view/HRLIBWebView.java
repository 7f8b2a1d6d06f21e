/*
 * WebView subclass that adds display and settings defaults on top of SafeJsWebView's setup: wide
 * viewport with overview mode, JavaScript and DOM storage on, the WebView's own cache off, a
 * transparent background, and a marker appended to the user agent.
 */
package com.renlavik.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.WebSettings;

public class HRLIBWebView extends SafeJsWebView {

	public HRLIBWebView(Context context) {
		super(context);
		initWebView();
	}

	public HRLIBWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWebView();
	}

	public HRLIBWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWebView();
	}
	
	@Override
	protected final void initWebView() {
		super.initWebView();
		this.setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);  
		WebSettings settings = this.getSettings();
		settings.setUseWideViewPort(true); // 自适应屏幕,如果网页是为手机制作的，那么不能缩小
		settings.setLoadWithOverviewMode(true);

		// Turns off the WebView's own HTTP cache for loads.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setLoadWithOverviewMode(true);
		settings.setJavaScriptEnabled(true);
		settings.setNeedInitialFocus(false);
		settings.setSavePassword(false);
		settings.setDomStorageEnabled(true);
		
		this.requestFocusFromTouch();
		
        // Alpha 0 makes the view transparent, so whatever is behind it shows until the page
        // paints.
        this.setBackgroundColor(Color.argb(0, 255, 255, 255));
        
		String old_ua=this.getSettings().getUserAgentString();  
		// initWebView runs from this class's constructors and, being overridden, also from
		// SafeJsWebView's, so this suffix check keeps the marker from being appended twice.
		if (old_ua == null || !old_ua.endsWith("hrtbrowserandroid")) {
			this.getSettings().setUserAgentString(old_ua+"hrtbrowserandroid");
		}
	}

}
