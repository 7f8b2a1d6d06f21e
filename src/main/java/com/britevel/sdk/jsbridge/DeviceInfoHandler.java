/*
 * Replies to getDeviceInfo with fastjson JSON of a Result with code "0". Its DeviceInfo holds
 * "Android", Build.MODEL, the Android release string, and the default display's pixel width and
 * height as strings. The page's input is only logged.
 */
package com.britevel.sdk.jsbridge;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.britevel.sdk.bean.DeviceInfo;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.util.Logger;

final class DeviceInfoHandler implements BridgeHandler {
    final BridgeWebView webView;

    DeviceInfoHandler(BridgeWebView webView){ this.webView = webView;}

    @Override
    public final void handle(String in, JsCallback callback) {

        Logger.debugLog("handler = getDeviceInfo, data from web = " + in);
        DeviceInfo di = new DeviceInfo();

        di.os = "Android";
        di.model = Build.MODEL;
        di.version = Build.VERSION.RELEASE;

        WindowManager windowManager = (WindowManager) webView.context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics reports the size available to the app, which can be smaller than the physical
        // panel when system decorations are excluded.
        windowManager.getDefaultDisplay().getMetrics(dm);

        int screenWidth  = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        // Concatenating with "" turns the int into text; for example, 1080 becomes "1080".
        di.width = screenWidth + "";
        di.height = screenHeight + "";

        Result result = new Result();
        result.setMsg("成功");
        result.setCode("0");
        result.setData(di);
        callback.onCallBack(JSON.toJSONString(result));

    }
}
