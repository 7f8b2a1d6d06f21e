/*
 * Bridge handler that lets a page pick or add a delivery address. It stores the callback in
 * addressCallback, which PrivateWebActivity.onActivityResult answers when the started screen
 * returns a result.
 */
package com.britevel.hrt.activity.web;

import com.britevel.hrt.activity.address.AddAddressActivity;
import com.britevel.hrt.activity.address.AddressListActivity;
import com.britevel.sdk.jsbridge.BridgeHandler;
import com.britevel.sdk.jsbridge.JsCallback;
import com.britevel.sdk.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class GetAddressHandler implements BridgeHandler {
    final PrivateWebActivity activity;

    GetAddressHandler(PrivateWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handle(String data, JsCallback callback) {
        try {
            Logger.debugHrtLog("handler = getAddress, data from web = " + data);
            JSONObject object = new JSONObject(data);
            // Type 1 opens the address list with request code 10011, which onActivityResult
            // handles; any other type opens the add screen. Without "type", or with bad JSON, the
            // callback is not stored and is never answered.
            if (!object.isNull("type")) {
                this.activity.addressCallback = callback;
                if (object.getInt("type") == 1) {
                    AddressListActivity.start(this.activity, 10011);
                } else {
                    AddAddressActivity.start(this.activity);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
