/*
 * Bridge handler that reads an orderId from the page's JSON and, when one is present, opens
 * OrderPayActivity for that order and closes the web activity. Every path answers the callback
 * with a Result: code "0" when the order page was opened, and code "-1" when the id is missing or
 * empty or the data is not valid JSON.
 */
package com.britevel.hrt.activity.web;

import android.content.Intent;

import com.britevel.hrt.R;
import com.britevel.hrt.activity.order.OrderPayActivity;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.jsbridge.BridgeHandler;
import com.britevel.sdk.jsbridge.JsCallback;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class GoPurchaseHandler implements BridgeHandler {

    final PrivateWebActivity activity;

    GoPurchaseHandler(final PrivateWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handle(final String data, final JsCallback callback) {
        Logger.debugHrtLog("handler = goPurchaseVC, data from web = " + data);
        final Result result = new Result();
        try {
            final JSONObject object = new JSONObject(data);
            // isNull is true both for an absent key and for a JSON null, so {} and
            // {"orderId":null} both leave the id null and lead to the error reply.
            String orderId = object.isNull("orderId") ? null : object.getString("orderId");
            if (StringUtils.isEmpty(orderId)) {
                orderId = null;
            }


            if (!StringUtils.isEmpty(orderId)) {
                result.setMsg(activity.getResources().getString(R.string.hrt_success));
                result.setCode("0");
                final Intent intent = new Intent(activity, OrderPayActivity.class);
                intent.putExtra("go_order_to_pay", orderId);
                // SINGLE_TOP reuses an OrderPayActivity already on top of the stack instead of
                // stacking a second copy; the id travels in the go_order_to_pay extra.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                activity.finish();
            } else {
                result.setMsg(activity.getResources().getString(R.string.hrt_param_error));
                result.setCode("-1");
                result.setMsg("参数错误");
            }
            callback.onCallBack(com.alibaba.fastjson.JSON.toJSONString(result));
        } catch (JSONException e) {

            e.printStackTrace();
            result.setMsg(activity.getResources().getString(R.string.hrt_param_error));
            result.setCode("-1");
            callback.onCallBack(com.alibaba.fastjson.JSON.toJSONString(result));
        }
    }
}
