/*
 * Builds a paged request for the current user's refund list under method
 * get.user.or.refund.info.list. It is posted to the ORDER_DETAIL config URL with the user id and
 * token from HrtConstants.
 */
package com.britevel.hrt.request.aftersale;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.constants.HrtConstants;
import com.britevel.hrt.request.HrtBaseRequest;

public class GetRefundListRequest extends HrtBaseRequest {

    /**
     * Page number and page size are kept as strings and sent unchanged, with no range check made
     * here.
     */
    private String page;
    private String pageSize;

    public GetRefundListRequest(String page,String pageSize) {
        this.page = page;
        this.pageSize = pageSize;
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
        addParam("token",HrtConstants.HRT_TOKEN);
        addParam("method","get.user.or.refund.info.list");
        addParam("page",page);
        addParam("pageSize",pageSize);
    }
}
