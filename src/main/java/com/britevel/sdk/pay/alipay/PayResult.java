package com.britevel.sdk.pay.alipay;

import java.util.Map;

/**
 * The result map Alipay's payV2 returns, read for its resultStatus ("9000" when paid) and memo
 * (the text Alipay gives for the outcome). A null map, or a missing key, leaves the value null.
 */
public class PayResult {

    private String resultStatus;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
