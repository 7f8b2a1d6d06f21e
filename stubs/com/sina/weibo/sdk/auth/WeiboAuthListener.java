// Stand-in for the Sina Weibo SDK interface com.sina.weibo.sdk.auth.WeiboAuthListener; the real
// SDK is not served on Maven Central.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Receives the outcome of an authorization.
 */
public interface WeiboAuthListener {

    void onComplete(Bundle values);

    void onWeiboException(WeiboException e);

    void onCancel();
}
