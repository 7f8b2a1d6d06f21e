/*
 * BridgeWebView that, on API 11 and newer, sends addJavascriptInterface to JsPromptChromeClient
 * instead of the platform mechanism, and removes three interfaces the platform may register.
 * Objects added before a JsPromptChromeClient is set wait in pendingInterfaces; once one is set
 * they are registered, and the script it builds is copied to the CachingWebViewClient whichever
 * setter is called first. addJsInterface still reaches the platform method directly.
 */
package com.renlavik.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.britevel.sdk.jsbridge.BridgeWebView;

import java.util.Hashtable;

/** 一个安全的支持js桥接的webview */
public class SafeJsWebView extends BridgeWebView {
	
	/**
	 * Holds objects added before the prompt client exists, keyed by name; a later add under the
	 * same name replaces the earlier one.
	 */
	Hashtable<String, Object> pendingInterfaces = new Hashtable<String, Object>();
	
	JsPromptChromeClient chromeClient;
	CachingWebViewClient cachingClient;
	/**
	 * Last script built by the prompt client, kept so that a caching client set later still
	 * receives it.
	 */
	String jsInterfaceScript = null;
	boolean supportsJsInterfaces = false;

	public SafeJsWebView(Context context) {
		super(context);
		initWebView();
	}

	public SafeJsWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWebView();
	}

	public SafeJsWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWebView();
	}

	public final void addJsInterface(Object obj, String name) {
		// Calls the platform implementation, going around the override below.
		super.addJavascriptInterface(obj, name);
	}
	
	@Override
	public void addJavascriptInterface(Object object, String name) {
 
		// Below API 11 the call does nothing: neither the platform nor the prompt bridge receives
		// the object.
		if (supportsJsInterfaces) {
			if (chromeClient == null) {
				pendingInterfaces.put(name, object);
			} else {
				chromeClient.addJsObject(name, object);
				// The whole accumulated script is copied each time, so the caching client holds
				// stubs for every registered object.
				jsInterfaceScript = chromeClient.injectedScript.toString();
                if (cachingClient != null) {
                    cachingClient.injectedScript = jsInterfaceScript;
                }
			}

		}
	}

	@TargetApi(11)
    @Override
    protected void initWebView() {
        super.initWebView();
        supportsJsInterfaces = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
        if (supportsJsInterfaces) {
            // Removes these names so pages cannot reach them through the platform bridge.
            removeJavascriptInterface("searchBoxJavabridge_");
            removeJavascriptInterface("accessibility");
            removeJavascriptInterface("accessibilityTraversal");
            
        }
    }


	@Override
	public void setWebChromeClient(WebChromeClient client) {
		super.setWebChromeClient(client);
				
		// A plain WebChromeClient is set but chromeClient is left as it was, so later adds still
		// go to the earlier prompt client or keep waiting.
		if (supportsJsInterfaces && client instanceof JsPromptChromeClient) {
			chromeClient = (JsPromptChromeClient) client;
			if (!pendingInterfaces.isEmpty()) {
				for(String key:pendingInterfaces.keySet()){
					chromeClient.addJsObject(key, pendingInterfaces.get(key));
				}
				pendingInterfaces.clear();
				jsInterfaceScript = chromeClient.injectedScript.toString();
                if (cachingClient != null) {
                    cachingClient.injectedScript = jsInterfaceScript;
                }
			}
		}
	}    
	
	@Override
	public void setWebViewClient(WebViewClient client) {
		super.setWebViewClient(client);
		if (supportsJsInterfaces && client instanceof CachingWebViewClient) {
			cachingClient = (CachingWebViewClient) client;
			// Only a non-empty script is copied; otherwise the client keeps whatever it had.
			if (!TextUtils.isEmpty(jsInterfaceScript)) {
					cachingClient.injectedScript = jsInterfaceScript;
			}
		}
	}
    
}
