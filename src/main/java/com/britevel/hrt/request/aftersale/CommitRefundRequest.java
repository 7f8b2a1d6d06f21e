/*
 * Builds the request that submits a refund application under method add.order.refund and sends it
 * to the ORDER_DETAIL config URL. Fixed memberId, method and token parameters come first, then
 * each entry of the caller's map is copied in as a parameter.
 */
package com.britevel.hrt.request.aftersale;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.constants.HrtConstants;
import com.britevel.hrt.request.HrtBaseRequest;

import java.util.Map;
import java.util.Set;

public class CommitRefundRequest extends HrtBaseRequest {

    private Map<String, String> params;

    public CommitRefundRequest(Map<String, String> params) {
        this.params = params;
        this.setApiId("xx.xx.xxx");
        buildParams();
    }

    @Override
    public String fetchUrl() {
        return HrtApplication.mConfigCaches.get(Enums.RequestMethod.ORDER_DETAIL.value);
    }

    @Override
    protected void buildParams() {
        addParam("memberId",HrtConstants.HRT_USERID);
        addParam("method","add.order.refund");
        addParam("token",HrtConstants.HRT_TOKEN);
        // A null map sends only the three fixed parameters. A map key equal to one of them is
        // passed to addParam a second time.
        if (null != params) {
            Set<String>keys = params.keySet();
            for (String key : keys) {
                addParam(key,params.get(key));
            }
        }
    }
}
