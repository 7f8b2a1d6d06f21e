/*
 * Builds a request asking whether the logged-in member has a payment password set. The constructor
 * sets the API id and at once fills the parameters from the static login values in HrtConstants.
 * fetchUrl sends the request to the shared open API address.
 */
package com.britevel.hrt.request.pay;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.ConfigCaches;
import com.britevel.hrt.constants.HrtConstants;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.utils.ToolBaseUtils;

public class CheckPayPwdExistRequest extends HrtBaseRequest {
    public String mId;
    public String token;

    /**
     * 新HRT验证zaifu支付密码是否存在
     */
    public CheckPayPwdExistRequest() {
        setApiId("hrt.MP.Member.CheckPayPWDExist");
        buildParams();
    }

    @Override
    public String fetchUrl() {
        String url = ConfigCaches.openApiUrl;
        return url;
    }

    @Override
    protected void buildParams() {
        // The member id and token are read from HrtConstants when the object is built, so a
        // request created before login carries whatever those fields held at that moment.
        addParam("memberId", HrtConstants.HRT_USERID);
        addParam("token", HrtConstants.HRT_TOKEN);
        addParam("channelId", "ANDROID");
        addParam("sysId", "ANDROID");
        addParam("transactionUuid", ToolBaseUtils.createSeq());
        addParam("appVersion", ToolBaseUtils.getVersionBuild(HrtApplication.getInstance()));
    }
}
