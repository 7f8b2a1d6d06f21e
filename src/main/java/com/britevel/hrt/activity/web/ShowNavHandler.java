/*
 * Handles a page's navigation request. It stores the destination text and coordinates in the
 * activity's storeItem, shows the map chooser, and answers with the app's user feed.
 */
package com.britevel.hrt.activity.web;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.R;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.product.StoreInfo;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.bean.UserFeed;
import com.britevel.sdk.jsbridge.BridgeHandler;
import com.britevel.sdk.jsbridge.JsCallback;
import com.britevel.sdk.util.Logger;

final class ShowNavHandler implements BridgeHandler {
    final CommonWebActivity activity;

    ShowNavHandler(CommonWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handle(String data, JsCallback callback) {
        Logger.debugHrtLog("handler = goUrl, data from web = " + data);
        JSONObject object = JSON.parseObject(data);
        // The item is created once and then reused, so each call overwrites the previous
        // destination; missing keys become null.
        if (this.activity.storeItem == null) {
            this.activity.storeItem = new StoreInfo.StoreItem();
        }
        this.activity.storeItem.storeAddressDetail = object.getString("destination");
        this.activity.storeItem.storeLatitude = object.getString("latitude");
        this.activity.storeItem.storeLongitude = object.getString("longitude");
        // storeItem is filled before the dialog opens because the map openers read it when an item
        // is clicked.
        CommonWebActivity.showMapSelectDialog(this.activity);
        UserFeed userFeed = HrtApplication.getUserFeed();
        // With keepUserInfo false, token, phone and level are set to null on the object
        // HrtApplication returns, before it is sent.
        if (!this.activity.keepUserInfo) {
            userFeed.setToken(null);
            userFeed.setPhone(null);
            userFeed.setLevel(null);
        }
        Result result = new Result();
        result.setMsg(this.activity.getResources().getString(R.string.msg_web_call_back_success));
        result.setCode("0");
        result.setData(userFeed);
        Logger.debugHrtLog("showNav : user info sent");
        callback.onCallBack(JSON.toJSONString(result));
    }
}
