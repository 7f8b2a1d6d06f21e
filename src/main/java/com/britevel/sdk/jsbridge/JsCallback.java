package com.britevel.sdk.jsbridge;

/**
 * 回调js
 */
public interface JsCallback {

    /**
     * 回调js方法
     */
    void onCallBack(String data);
}
