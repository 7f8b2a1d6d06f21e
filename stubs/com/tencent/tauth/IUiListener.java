// Stand-in for the QQ open SDK interface com.tencent.tauth.IUiListener; the real SDK is not
// served on Maven Central.
package com.tencent.tauth;

/**
 * Receives the outcome of a login, share or API call.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
