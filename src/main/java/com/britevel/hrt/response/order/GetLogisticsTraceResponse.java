/*
 * Carries a logistics trace reply whose data value is turned into a list of trace beans by a
 * string setter. Parsing of the rest of the reply is passed straight to the base response.
 */
package com.britevel.hrt.response.order;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.britevel.hrt.bean.order.OrderTraceBean;
import com.britevel.hrt.response.HrtBaseResponse;
import com.britevel.sdk.response.ResponseCodes;

import java.util.List;

public class GetLogisticsTraceResponse extends HrtBaseResponse {

    @JSONField(name = "data")
    private List<OrderTraceBean>    data;
    @Override
    public ResponseCodes parse(String response) {
        return super.parse(response);
    }

    // the "data" field arrives as a JSON string and is parsed into the trace list
    @JSONField(name = "data")
    public void setOrderTraceList(String data){
        // Strings that are null, empty or no longer than 8 characters are skipped. For "[]", whose
        // length is 2, data stays null and getData then returns null.
        if(!TextUtils.isEmpty(data) && data.length() > 8) {
            this.data = JSONObject.parseObject(data, new TypeReference<List<OrderTraceBean>>(){});
        }
    }

    public List<OrderTraceBean> getData() {
        return data;
    }
}
