package com.britevel.sdk.jsbridge;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.britevel.sdk.util.Logger;

/**
 * 标题颜色回调
 * 页面返回的格式为 "a=文字颜色&b=背景颜色"
 */
final class TitleColorCallback implements ValueCallback<String> {
    final TitleColorLoader listener;

    TitleColorCallback(TitleColorLoader titleListener) {
        this.listener = titleListener;
    }

    @Override
    public final void onReceiveValue(String data) {
        try {
            if (!TextUtils.isEmpty(data)) {
                Logger.debugHrtLog("handler = Title color, data from web = " + data);
                data = data.substring(1, data.length() - 1);
                if (data.contains("&")) {
                    String[] strArray = data.split("&");
                    if (strArray == null || strArray.length != 2
                            || strArray[0] == null || strArray[1] == null
                            || !strArray[0].contains("=") || !strArray[1].contains("=")) {
                        return;
                    }
                    String[] aarray = strArray[0].split("=");
                    String[] barray = strArray[1].split("=");
                    if (aarray == null || aarray.length != 2) {
                        return;
                    }
                    if (barray == null || barray.length != 2) {
                        return;
                    }
                    String color1 = aarray[1];
                    String color2 = barray[1];

                    if (!TextUtils.isEmpty(color1)) {
                        //设置标题文字颜色，顶部标题
                        listener.webListener.onTitleTextColor(color1);
                    }
                    //设置标题栏背景颜色
                    if (!TextUtils.isEmpty(color2)) {
                        if (null != listener.webListener) {
                            listener.webListener.onTitleBarColor(color2);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
