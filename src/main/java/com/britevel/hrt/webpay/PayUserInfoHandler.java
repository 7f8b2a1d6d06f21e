/*
 * Answers PayFragment's "getUserInfo" bridge call with a Result of code "0" holding a UserFeed
 * built from the global login token and the application's phone number, sent to the page as JSON.
 * The incoming payload is only logged, and the fragment is used only to look up the message
 * string.
 */
package com.britevel.hrt.webpay;

import com.alibaba.fastjson.JSON;
import com.britevel.hrt.R;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.bean.UserFeed;
import com.britevel.sdk.config.AppConfig;
import com.britevel.sdk.jsbridge.BridgeHandler;
import com.britevel.sdk.jsbridge.JsCallback;
import com.britevel.sdk.util.Logger;

final class PayUserInfoHandler implements BridgeHandler {
    final PayFragment fragment;

    PayUserInfoHandler(PayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handle(String s, JsCallback jsCallback) {
        Logger.debugHrtLog("handler = getUserInfo, data from web = " + s);
        Result<UserFeed> result = new Result<>();
        UserFeed user = new UserFeed();
        // A null token becomes an empty string so the token field is always present, while a null
        // phone is left unset on the UserFeed.
        if(AppConfig.loginToken != null){
            user.setToken(AppConfig.loginToken);
        }else{
            user.setToken("");
        }

        if(HrtApplication.getPhone() != null){
            user.setPhone(HrtApplication.getPhone());
        }
        result.setMsg(fragment.getResources().getString(R.string.sdk_pay_success));
        result.setCode("0");
        result.setData(user);
        Logger.debugHrtLog("getUserInfo :" + user.toString());
        jsCallback.onCallBack(JSON.toJSONString(result));
    }
}
