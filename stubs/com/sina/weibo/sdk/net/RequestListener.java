// Stand-in for the Sina Weibo SDK interface com.sina.weibo.sdk.net.RequestListener; the real SDK
// is not served on Maven Central.
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Receives the body of an API response or the error.
 */
public interface RequestListener {

    void onComplete(String response);

    void onWeiboException(WeiboException e);
}
