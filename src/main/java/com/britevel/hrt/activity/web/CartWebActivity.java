/*
 * Opens the cart web page as a PrivateWebActivity, either from a local file path looked up in the
 * database or from a URL the caller supplies. Both entry points put the URL in extra 1 and a fixed
 * title in extra 2, which CommonWebActivity.loadIntentData reads back.
 */
package com.britevel.hrt.activity.web;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.database.HrtDatabaseHelper;
import com.britevel.sdk.util.Logger;

public class CartWebActivity extends PrivateWebActivity implements View.OnClickListener {

    public static void start(Context context) {
        HrtDatabaseHelper helper = (HrtDatabaseHelper) HrtDatabaseHelper.getInstance(HrtApplication.instance);
        String url = helper.getBootFilePath("id", "9527");
        if (!TextUtils.isEmpty(url)) {
            url = "file://" + url;
        } else {
            url = null;
        }

        Logger.debugHrtLog("CartWebActivity" + " URL:" + url);
        Intent intent = new Intent(context, CartWebActivity.class);
        intent.putExtra("com.britevel.hrt.EXTRA_INFO1", url);
        intent.putExtra("com.britevel.hrt.EXTRA_INFO2", "购物车");
        context.startActivity(intent);
    }

    public static void startWithUrl(Context context, String url) {
        Logger.debugHrtLog("CartWebActivity" + " URL:" + url);
        Intent intent = new Intent(context, CartWebActivity.class);
        intent.putExtra("com.britevel.hrt.EXTRA_INFO1", url);
        intent.putExtra("com.britevel.hrt.EXTRA_INFO2", "购物车");
        context.startActivity(intent);
    }

}
