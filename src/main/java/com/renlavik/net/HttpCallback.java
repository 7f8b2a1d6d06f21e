/*
 * HttpTask calls onRequestStart first, then onRequestEnd, then onSuccess or onFailed.
 */
package com.renlavik.net;

public abstract interface HttpCallback
{
    public abstract void onFailed(Exception error);

    public abstract void onRequestEnd();

    public abstract void onRequestStart();

    public abstract void onSuccess(String body);
}
