/*
 * Opens the order confirmation page from the local offline resources. It is opened either with a
 * product and count for getBuyGoods, or with no product at all.
 */
package com.britevel.hrt.activity.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.helper.AppPaths;
import com.britevel.hrt.response.product.GetProductDetailResponse;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.StringUtils;

import java.io.File;

public class SubmitOrderWebActivity extends PrivateWebActivity implements View.OnClickListener {

    /**
     * Computed once when the class loads, using the offline directory at that time.
     */
    private static String confirmUrl = "file://" + AppPaths.getOfflineDir() + File.separator + "assets/confirm.html";

    public static void startWithBean(Activity activity, GetProductDetailResponse.DataBean productDetail, int buyCount) {
        // Without a login token nothing is started, and the caller gets no signal.
        if (!StringUtils.isEmpty(HrtApplication.getToken())) {
            Intent intent = new Intent(activity, SubmitOrderWebActivity.class);
            intent.putExtra("com.britevel.hrt.EXTRA_INFO1", confirmUrl);
            intent.putExtra("com.britevel.hrt.EXTRA_INFO2", "确认订单");
            intent.putExtra("com.britevel.hrt.EXTRA_INFO3", productDetail);
            intent.putExtra("com.britevel.hrt.EXTRA_INFO4", buyCount);
            activity.startActivity(intent);
        }
    }

    /**
     * There are no product extras, so PrivateWebActivity leaves productDetail null and buyCount 0,
     * and getBuyGoods then sends an empty parameter string.
     */
    public static void startDefault(Context context) {
        Logger.debugHrtLog("CartWebActivity" + " URL:" + confirmUrl);
        Intent intent = new Intent(context, SubmitOrderWebActivity.class);
        intent.putExtra("com.britevel.hrt.EXTRA_INFO1", confirmUrl);
        intent.putExtra("com.britevel.hrt.EXTRA_INFO2", "确认订单");
        context.startActivity(intent);
    }
}
