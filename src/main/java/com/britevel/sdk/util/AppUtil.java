/*
 * Static helpers: the package name, also returned as the app key; a drawable wrapped for tinting;
 * the trimmed text of the focused EditText; and whether WeChat is installed and supports its open
 * API.
 */
package com.britevel.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.widget.EditText;

import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * 应用信息、图标和微信客户端的小工具；版本号等取自 CommonUtils。
 */
public class AppUtil extends CommonUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 应用标识，即包名（打开本应用的系统设置页时用）。
     */
    public static String getAppKey(Context context) {
        return context.getPackageName();
    }

    /**
     * 包一层以便着色，selector 的各状态保持不变。
     */
    public static Drawable wrapDrawable(Drawable drawable) {
        // mutate comes first so that tinting the result does not change other drawables that share
        // the same state.
        return DrawableCompat.wrap(drawable.mutate());
    }

    /**
     * 当前获得焦点的输入框中的文字（去掉首尾空白），没有输入框时为 ""。
     */
    public static String getInputText(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus instanceof EditText) {
            return ((EditText) focus).getText().toString().trim();
        }
        return "";
    }

    public static boolean isWXAppInstalled(Context context, IWXAPI api) {
        // A null api counts as not installed.
        return api != null && api.isWXAppInstalled();
    }

    /**
     * 已安装且支持开放接口的微信才可调起支付或分享。
     */
    public static boolean isWechatAvailable(Context context, IWXAPI api) {
        // Short-circuits, so isWXAppSupportAPI is called only when api is not null and WeChat is
        // installed.
        return isWXAppInstalled(context, api) && api.isWXAppSupportAPI();
    }
}
