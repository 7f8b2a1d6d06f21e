/*
 * Holds the address list returned after deleting an address. The parse method logs the raw body
 * and then delegates to the base class. fastjson routes the data key's text to the annotated
 * setter, which turns it into a list of AddressInfo.
 */
package com.britevel.hrt.response.address;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.britevel.hrt.bean.AddressInfo;
import com.britevel.hrt.response.HrtBaseResponse;
import com.britevel.sdk.response.ResponseCodes;
import com.britevel.sdk.util.Logger;

import java.util.List;

/**
 * 删除地址的Response
 */
public class DelAddressResponse extends HrtBaseResponse {


    /**
     * 返回的响应的数据
     */
    private List<AddressInfo> data;

    public List<AddressInfo> getData() {
        return data;
    }

    @Override
    public ResponseCodes parse(String bodyData) {
        Logger.debugHrtLog("DelAddressResponse data:" + bodyData);
        return super.parse(bodyData);
    }

    @JSONField(name = "data")
    public void setAddressList(String data) {
        // An empty object "{}" is not a JSON array, so it is skipped like empty text and data
        // stays null.
        if (!(TextUtils.isEmpty(data)) && !data.equals("{}")) {
            this.data = JSONObject.parseObject(data, new TypeReference<List<AddressInfo>>() {
            });
        }
    }

}
