/*
 * Forwards WebView chrome callbacks to ThirdFeedbackActivity. Each received page title is logged
 * and passed to setWebTitle. A file-chooser request stores the WebView's callback on the activity
 * and then asks the activity to open a chooser.
 */
package com.britevel.hrt.activity.feedback;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.britevel.sdk.util.Logger;

final class ThirdFeedbackChromeClient extends WebChromeClient {

    final ThirdFeedbackActivity activity;

    ThirdFeedbackChromeClient(final ThirdFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceivedTitle(WebView webView, String webTitle) {
        super.onReceivedTitle(webView, webTitle);
        Logger.debugHrtLog("onReceivedTitle=" + webTitle);
        this.activity.setWebTitle(webTitle);
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        activity.filePathCallback = filePathCallback;
        ThirdFeedbackActivity.openFileChooser(activity);
        // Returning true tells WebView that the app handles the request, so the stored
        // filePathCallback must later be invoked, with null to cancel.
        return true;
    }

}
