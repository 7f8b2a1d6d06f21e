/*
 * Builds the POST request that applies for a card and carries the delivery details from an
 * AddressInfo. The constructor stores the address and reads the session token from HrtApplication
 * before buildParams runs, since buildParams reads both fields. The member id comes from the
 * AddressInfo, not from HrtApplication, and the request goes to the shared open API URL.
 */
package com.britevel.hrt.request.cardparkage;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.AddressInfo;
import com.britevel.hrt.constants.ConfigCaches;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.netmanager.TaskEnum;
import com.britevel.sdk.utils.HrtLogUtils;
import com.britevel.sdk.utils.ToolBaseUtils;

public class CardApplyRequest extends HrtBaseRequest {


    AddressInfo mAddressInfo;
    public String token;

    public CardApplyRequest(AddressInfo addressInfo) {
        format = TaskEnum.ParamFormat.JSON_POST_NEW;
        requestMethod = TaskEnum.TaskRequestMothed.POST;
        mAddressInfo = addressInfo;
        token = HrtApplication.getToken();
        setApiId("hrt.MP.Member.cardapply");
        buildParams();
    }

    @Override
    public String fetchUrl() {
        String finalUrl = ConfigCaches.openApiUrl;
        HrtLogUtils.w("CardApplyRequest URL=" +finalUrl);
        return finalUrl;
    }

    @Override
    protected void buildParams() {
        addParam("transactionUuid", ToolBaseUtils.createSeq());
        addParam("recipientMobile", mAddressInfo.getRaMobilePhone());
        addParam("recipientName", mAddressInfo.getRaName());
        addParam("memberId",mAddressInfo.getmId());
        addParam("token",token);
        // The address is one string of trimmed province, city and district joined with no
        // separator, then the untrimmed detail. For example, "A ", " B", "C" and "D 1" give "ABCD
        // 1". Province, city and district must be non-null, or trim throws a NullPointerException.
        addParam("address",mAddressInfo.getProvince().trim()+mAddressInfo.getCity().trim()
                +mAddressInfo.getDistrict().trim()+mAddressInfo.getRaDetail());
    }


}
