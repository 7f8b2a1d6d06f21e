// Stand-in for the Sina Weibo SDK class com.sina.weibo.sdk.exception.WeiboException; the real
// SDK is not served on Maven Central.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {

    public WeiboException(String message) {
        super(message);
    }

    public WeiboException(String message, Throwable cause) {
        super(message, cause);
    }
}
