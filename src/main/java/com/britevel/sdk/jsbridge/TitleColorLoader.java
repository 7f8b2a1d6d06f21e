package com.britevel.sdk.jsbridge;

import android.webkit.WebView;

/**
 * Reads the title colours a page declares in &lt;meta name="title-color" content="a=text colour&amp;b=bar colour"&gt;
 * and hands them to the listener (TitleColorCallback).
 */
final class TitleColorLoader {

    static final String SCRIPT = "(function(){var m=document.querySelector('meta[name=\"title-color\"]');"
            + "return m?m.getAttribute('content'):'';})()";

    final JsWebListener webListener;

    TitleColorLoader(JsWebListener webListener) {
        this.webListener = webListener;
    }

    void load(WebView view) {
        if (webListener != null) {
            view.evaluateJavascript(SCRIPT, new TitleColorCallback(this));
        }
    }
}
