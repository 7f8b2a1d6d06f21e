/*
 * Builds the open-API JSON POST that looks up member records that may belong together, searched by
 * name, certificate number or card number. It sends the same token, fixed system, merchant and
 * channel codes, and UUID as CombineMemberRequest, and adds each search field only when it is
 * present.
 */
package com.britevel.hrt.i.member2;

import android.text.TextUtils;

import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.config.AppConfig;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;
import com.britevel.sdk.util.CommonUtils;

/**
 * @Description : 获取疑似关联信息
 */
public final class QuerySuspectCombineInfoRequest extends BaseRequest {
    private String memberName;
    private String certificateNo;
    private String cardNo;

    public QuerySuspectCombineInfoRequest(String memberName, String certificateNo, String cardNo) {
        this.bodyType = ContentType.JSON_POST_NEW;
        this.requestMethod = HttpMethod.POST;
        this.memberName = memberName;
        this.certificateNo = certificateNo;
        this.cardNo = cardNo;
        this.setApiId("crt.mb.apps.QuerySuspectCombineInfo");
        prepareParams();
    }

    @Override
    public String getUrl() {
        // Non-release builds get an empty URL.
        return ServerConfig.releaseBuild ? ServerConfig.openApiUrl : "";
    }

    @Override
    protected void prepareParams() {
        addParam("token", AppConfig.loginToken);
        addParam("sysId", "T0000001");
        addParam("merchantCode", "1999000000001");
        addParam("channelId", "APP");
        addParam("transactionUuid", CommonUtils.generateUuid());

        // TextUtils.isEmpty treats null and the empty string alike, so a caller can pass null for
        // any search field. With all three fields empty, only the fixed fields are sent.
        if (!TextUtils.isEmpty(memberName)) {
            addParam("memberName", memberName);
        }
        if (!TextUtils.isEmpty(certificateNo)) {
            addParam("certificateNo", certificateNo);
        }
        if (!TextUtils.isEmpty(cardNo)) {
            addParam("cardNo", cardNo);
        }

    }
}
