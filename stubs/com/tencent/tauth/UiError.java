// Stand-in for the QQ open SDK class com.tencent.tauth.UiError; the real SDK is not served on
// Maven Central.
package com.tencent.tauth;

/**
 * Describes why a QQ call failed.
 */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
