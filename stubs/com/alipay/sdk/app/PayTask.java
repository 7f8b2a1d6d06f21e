// Stand-in for the Alipay SDK class com.alipay.sdk.app.PayTask; the real SDK is not served on
// Maven Central.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * No Alipay client can be reached, so nothing is ever paid: every payment answers resultStatus
 * "6001", the status Alipay gives when the user leaves the payment.
 */
public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the result map Alipay gives: resultStatus, result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
