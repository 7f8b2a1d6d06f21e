/*
 * Logs the raw reply to the address list request and passes it to the inherited parser. The value
 * under data reaches setAddressList but is not stored, so the class adds no fields of its own.
 */
package com.britevel.hrt.response.cardparkage;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.britevel.hrt.response.HrtBaseResponse;
import com.britevel.sdk.response.ResponseCodes;
import com.britevel.sdk.util.Logger;

/**
 * Description 会员申请地址列表返回信息<br>
 */
public class CardApplyResponse extends HrtBaseResponse {


    @Override
    public ResponseCodes parse(String data) {
        Logger.debugHrtLog("CardApplyResponse data:" + data);
        return super.parse(data);
    }

    @JSONField(name = "data")
    public void setAddressList(String data) {
        TextUtils.isEmpty(data);
    }
}
