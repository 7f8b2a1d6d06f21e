/*
 * Callbacks a host implements to follow a page's title, title text color, title bar color and the
 * start of loading.
 */
package com.britevel.sdk.jsbridge;

public interface JsWebListener {

    /**
     * 标题回调
     */
    void onTitleChanged(String titleStr);

    /**
     * 标题颜色回调
     */
    void onTitleTextColor(String color);

    /**
     * 标题背景色回调
     */
    void onTitleBarColor(String color);

    /**
     * 页面开始加载
     */
    void onPageStarted(String url);

}
