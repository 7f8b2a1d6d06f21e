/*
 * Passes the web view's title and color events to the activity's hooks: the title goes to
 * onPageFinished, the text color to onTitleReceived and the bar color to onPageError.
 */
package com.britevel.sdk.activity;

import com.britevel.sdk.jsbridge.JsWebListener;

final class WebViewListenerImpl implements JsWebListener
{
    final LibWebActivity activity;

    WebViewListenerImpl(LibWebActivity libWebActivity)
    {
        activity = libWebActivity;
    }

    @Override
    public final void onTitleChanged(final String title)
    {
        activity.onPageFinished(title);
    }

    @Override
    public final void onTitleTextColor(final String color)
    {
        activity.onTitleReceived(color);
    }

    @Override
    public final void onTitleBarColor(final String color)
    {
        activity.onPageError(color);
    }

    /**
     * Page start events are ignored.
     */
    @Override
    public final void onPageStarted(final String url)
    {
    }
}
