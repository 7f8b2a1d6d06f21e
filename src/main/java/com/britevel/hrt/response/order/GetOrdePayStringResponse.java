/*
 * Wraps the reply that carries a payment credential. The nested bean's postParam is the request
 * string handed to the payment channel, and data stays null until setData fills it.
 */
package com.britevel.hrt.response.order;

import com.britevel.hrt.response.HrtBaseResponse;
import com.britevel.sdk.bean.BaseBean;

/**
 * 支付凭证：postParam 是交给支付渠道（支付宝、微信、华润支付）的请求串。
 */
public class GetOrdePayStringResponse extends HrtBaseResponse {

    public static class PayStringBean extends BaseBean {
        private String postParam;

        public String getPostParam() {
            return postParam;
        }

        public void setPostParam(String postParam) {
            this.postParam = postParam;
        }
    }

    private PayStringBean data;

    public PayStringBean getData() {
        return data;
    }

    public void setData(PayStringBean data) {
        this.data = data;
    }
}
