/*
 * Exposes three exec overloads to page JavaScript, each passing the action, optional arguments and
 * optional callback to JsCommands.handleAction with the stored activity and web view; the fragment
 * is stored but not passed on.
 */
package com.renlavik.view;

import android.app.Activity;
import android.app.Fragment;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public final class ExecJsBridge {
	WebView webView;
	Activity activity;
	Fragment fragment;

	public ExecJsBridge(WebView webView, Activity activity, Fragment fragment) {
		this.webView = webView;
		this.activity = activity;
		this.fragment = fragment;
	}

	/** 执行web端动作 */
	@JavascriptInterface
	public final String exec(String action) {
		return exec(action, null);
	}

	/** 执行web端动作 */
	@JavascriptInterface
	public final String exec(String action, String args) {
		// The handler's string goes straight back to the calling script; this form passes a null
		// callback.
		return JsCommands.handleAction(activity, webView, action, args, null);
	}

	/** 执行web端动作 */
	@JavascriptInterface
	public final void exec(String action, String args, String callback) {
		JsCommands.handleAction(activity, webView, action, args, callback);
	}

}
