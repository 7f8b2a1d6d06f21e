/*
 * Base class for this app's network responses; the constructors preset the inherited code or
 * debug_data_order.
 */
package com.britevel.hrt.response;

import com.britevel.sdk.netmanager.response.BaseResponse;

/**
 * 这是 Hrt 项目中的网络请求的反馈
 */
public class HrtBaseResponse extends BaseResponse {

    public HrtBaseResponse(int code) {
        this.code = code;
    }

    public HrtBaseResponse() {
        debug_data_order = 0;
    }
}
