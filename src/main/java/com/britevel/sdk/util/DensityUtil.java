/*
 * Converts a dp length to whole pixels for the current screen; dpToPx does the arithmetic and the
 * three other names forward to it.
 */
package com.britevel.sdk.util;

import android.content.Context;

/**
 * dp 与像素换算。四个名字是同一换算：按屏幕密度乘算，四舍五入到整数像素。
 */
public class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5.0, so 5 px.
        return (int) (dp * density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
