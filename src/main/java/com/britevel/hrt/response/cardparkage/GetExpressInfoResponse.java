/*
 * Holds delivery trace entries for a card shipment, parsed from the data value into a list of
 * OrderTraceBean; parse only logs the reply before delegating.
 */
package com.britevel.hrt.response.cardparkage;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.britevel.hrt.bean.order.OrderTraceBean;
import com.britevel.hrt.response.HrtBaseResponse;
import com.britevel.sdk.response.ResponseCodes;
import com.britevel.sdk.util.Logger;

import java.util.List;

public class GetExpressInfoResponse extends HrtBaseResponse {

    private List<OrderTraceBean> data;

    public List<OrderTraceBean> getData() {
        return data;
    }

    @Override
    public ResponseCodes parse(String json) {
        Logger.debugHrtLog("GetExpressInfoResponse data:" + json);
        return super.parse(json);
    }

    @JSONField(name = "data")
    public void setOrderTraceList(String data) {
        // Values of eight characters or fewer are skipped, so "[]" (length 2) leaves data null and
        // does not produce an empty list.
        if (!TextUtils.isEmpty(data) && data.length() > 8) {
            this.data = JSONObject.parseObject(data, new TypeReference<List<OrderTraceBean>>() {
            });
        }
    }
}
