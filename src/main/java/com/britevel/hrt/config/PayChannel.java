/*
 * Payment channel codes, each mapped to the string form held in value.
 */
package com.britevel.hrt.config;

public enum PayChannel {
    UNIONPAY("unionpay"),
    ALIPAY("aliPay"),
    DEPOSIT("deposit"),
    WEIXINPAY("weixinPay"),
    POINTPAY("pointPay"),
    CRPSYT("crPay");
    public final String value;

    private PayChannel(String value) {
        this.value = value;
    }
}
