// Part of the stand-in for the WeChat SDK (old com.tencent.mm.sdk line), which is not served on
// Maven Central.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * The IWXAPI that WXAPIFactory hands out. No WeChat app can be reached, so it is never
 * installed, registering fails and no request is sent. handleIntent still reads a WeChat answer
 * from the intent extras, so a callback activity reports it like with the real SDK.
 */
final class NoClientWXAPI implements IWXAPI {
    /** Extras a WeChat answer carries. */
    static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
    static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    static final String EXTRA_ERR_STR = "_wxapi_baseresp_errstr";
    static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";
    static final String EXTRA_OPEN_ID = "_wxapi_baseresp_openId";
    static final String EXTRA_AUTH_CODE = "_wxapi_sendauth_resp_token";
    static final String EXTRA_AUTH_STATE = "_wxapi_sendauth_resp_state";

    NoClientWXAPI() {
    }

    @Override
    public boolean registerApp(String appId) {
        return false;
    }

    @Override
    public boolean isWXAppInstalled() {
        return false;
    }

    @Override
    public boolean isWXAppSupportAPI() {
        return false;
    }

    @Override
    public boolean sendReq(com.tencent.mm.sdk.modelbase.BaseReq req) {
        return false;
    }

    /**
     * Builds the answer of a login (type 1) or share (type 2) from the extras and passes it to
     * handler.onResp. Intents without such an answer return false and call nothing.
     */
    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || handler == null) {
            return false;
        }
        Bundle extras = intent.getExtras();
        if (extras == null || !extras.containsKey(EXTRA_COMMAND_TYPE)) {
            return false;
        }
        BaseResp resp;
        int type = extras.getInt(EXTRA_COMMAND_TYPE);
        if (type == 1) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = extras.getString(EXTRA_AUTH_CODE);
            auth.state = extras.getString(EXTRA_AUTH_STATE);
            resp = auth;
        } else if (type == 2) {
            resp = new SendMessageToWX.Resp();
        } else {
            return false;
        }
        resp.errCode = extras.getInt(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
        resp.errStr = extras.getString(EXTRA_ERR_STR);
        resp.transaction = extras.getString(EXTRA_TRANSACTION);
        resp.openId = extras.getString(EXTRA_OPEN_ID);
        handler.onResp(resp);
        return true;
    }
}
