/*
 * Holds the address list returned after adding an address. fastjson sends the text of the
 * response's data key to the annotated setter, which parses it into a list of AddressInfo. The
 * parse method only delegates to the base class.
 */
package com.britevel.hrt.response.address;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.britevel.hrt.bean.AddressInfo;
import com.britevel.hrt.response.HrtBaseResponse;
import com.britevel.sdk.response.ResponseCodes;

import java.util.List;

/**
 * 添加的reponse
 */
public class AddAddressResponse extends HrtBaseResponse {

    /**
     * 返回的响应的数据
     */
    private List<AddressInfo> data;

    public List<AddressInfo> getData() {
        return data;
    }

    @Override
    public ResponseCodes parse(String bodyData) {
        return super.parse(bodyData);
    }

    @JSONField(name = "data")
    public void setAddressList(String data) {
        // Null or empty text leaves data null, so callers of getData must handle null.
        if (!(TextUtils.isEmpty(data))) {
            this.data = JSONObject.parseObject(data, new TypeReference<List<AddressInfo>>() {
            });
        }
    }
}
