/*
 * Parses the string handed back by a script evaluation, in the form the class comment gives, and
 * forwards the two colors to the loader's web listener. Any error during parsing is caught and
 * printed, so bad input changes nothing.
 */
package com.britevel.sdk.jsbridge;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.britevel.sdk.util.Logger;

/**
 * 标题颜色回调
 * 页面返回的格式为 "a=文字颜色&b=背景颜色"
 */
final class TitleColorCallback implements ValueCallback<String> {
    final TitleColorLoader loader;

    TitleColorCallback(TitleColorLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onReceiveValue(String data) {
        try {
            if (!TextUtils.isEmpty(data)) {
                Logger.debugHrtLog("handler = Title color, data from web = " + data);
                // Drops the first and last characters, such as surrounding quotes, so
                // "\"a=#fff&b=#000\"" becomes a=#fff&b=#000.
                data = data.substring(1, data.length() - 1);
                if (data.contains("&")) {
                    String[] pairs = data.split("&");
                    // Exactly two pairs, each containing '=', are required, and the keys are never
                    // checked, so the first pair is always the text color and the second the bar
                    // color.
                    if (pairs == null || pairs.length != 2
                            || pairs[0] == null || pairs[1] == null
                            || !pairs[0].contains("=") || !pairs[1].contains("=")) {
                        return;
                    }
                    String[] textColorPair = pairs[0].split("=");
                    String[] barColorPair = pairs[1].split("=");
                    // An empty value such as "a=" splits into one element and aborts, and so does
                    // a value holding a second '=', such as "a=b=c".
                    if (textColorPair == null || textColorPair.length != 2) {
                        return;
                    }
                    if (barColorPair == null || barColorPair.length != 2) {
                        return;
                    }
                    String textColor = textColorPair[1];
                    String barColor = barColorPair[1];

                    if (!TextUtils.isEmpty(textColor)) {
                        //设置标题文字颜色，顶部标题
                        loader.webListener.onTitleTextColor(textColor);
                    }
                    //设置标题栏背景颜色
                    if (!TextUtils.isEmpty(barColor)) {
                        if (null != loader.webListener) {
                            loader.webListener.onTitleBarColor(barColor);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
