package com.britevel.sdk.jsbridge;

/**
 * 回调js（即 CallBackFunction，旧代码以该名保存回调）
 */
public interface JsCallback extends CallBackFunction {

    /**
     * 回调js方法
     */
    void onCallBack(String data);
}
