/*
 * Passes page title changes to the fragment's onWebAction and ignores text colour, bar colour and
 * page-start events.
 */
package com.britevel.sdk.ui;

import com.britevel.sdk.jsbridge.JsWebListener;

final class ShareWebListener implements JsWebListener {
    final ShareFragment fragment;

    ShareWebListener(ShareFragment shareFragment) {
        fragment = shareFragment;
    }

    @Override
    public final void onTitleChanged(String title) {
        fragment.onWebAction(title);
    }

    @Override
    public final void onTitleTextColor(String color) {
    }

    @Override
    public final void onTitleBarColor(String color) {
    }

    @Override
    public final void onPageStarted(String url) {

    }

}
