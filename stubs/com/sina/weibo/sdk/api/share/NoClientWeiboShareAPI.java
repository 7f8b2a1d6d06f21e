// Part of the stand-in for the Sina Weibo SDK, which is not served on Maven Central.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The share API that WeiboShareSDK hands out. No Weibo app can be reached, so it is never
 * installed, registering fails and no request is sent. handleWeiboResponse still reads a Weibo
 * answer from the intent extras, so a callback activity reports it like with the real SDK.
 */
final class NoClientWeiboShareAPI implements IWeiboShareAPI {
    /** Extras a Weibo answer carries. */
    static final String EXTRA_ERR_CODE = "_weibo_resp_errcode";
    static final String EXTRA_ERR_MSG = "_weibo_resp_errstr";
    static final String EXTRA_TRANSACTION = "_weibo_transaction";

    NoClientWeiboShareAPI() {
    }

    @Override
    public boolean isWeiboAppInstalled() {
        return false;
    }

    @Override
    public boolean registerApp() {
        return false;
    }

    @Override
    public boolean sendRequest(Activity activity, SendMessageToWeiboRequest request) {
        return false;
    }

    /**
     * Passes the answer found in the extras to handler.onResponse; intents without one return
     * false and call nothing.
     */
    @Override
    public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
        if (intent == null || handler == null) {
            return false;
        }
        Bundle extras = intent.getExtras();
        if (extras == null || !extras.containsKey(EXTRA_ERR_CODE)) {
            return false;
        }
        BaseResponse response = new BaseResponse();
        response.errCode = extras.getInt(EXTRA_ERR_CODE);
        response.errMsg = extras.getString(EXTRA_ERR_MSG);
        response.transaction = extras.getString(EXTRA_TRANSACTION);
        handler.onResponse(response);
        return true;
    }
}
