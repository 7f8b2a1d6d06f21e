package com.britevel.sdk.activity;

import com.britevel.sdk.jsbridge.JsWebListener;

/**
 * Forwards web view events to the activity's abstract hooks. onPageStarted is ignored.
 */
final class WebViewListenerImpl implements JsWebListener
{
    final LibWebActivity activity;

    WebViewListenerImpl(LibWebActivity libWebActivity)
    {
        activity = libWebActivity;
    }

    @Override
    public final void onTitleChanged(final String url)
    {
        activity.onPageFinished(url);
    }

    @Override
    public final void onTitleTextColor(final String color)
    {
        activity.onTitleReceived(color);
    }

    @Override
    public final void onTitleBarColor(final String title)
    {
        activity.onPageError(title);
    }

    @Override
    public final void onPageStarted(final String url)
    {
    }
}
