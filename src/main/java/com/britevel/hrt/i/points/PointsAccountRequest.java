/*
 * Builds the open-API JSON POST that queries a member's points balance for one fixed points type.
 * It uses the token the caller passes rather than a global login token.
 */
package com.britevel.hrt.i.points;

import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;
import com.britevel.sdk.util.CommonUtils;

/**
 * @Description 获取积分账户信息接口
 */
public final class PointsAccountRequest extends BaseRequest {

    public String token;

    public PointsAccountRequest(String token) {
        this.bodyType = ContentType.JSON_POST_NEW;
        this.requestMethod = HttpMethod.POST;
        this.token = token;
        // The legacy API id is overwritten by the version-2 id when AppConfig.isVersion2() is
        // true; prepareParams adds the same fields in both cases.
        this.setApiId("hrt.MP.Point.queryPointsAccount");
        if (AppConfig.isVersion2()) {
            this.setApiId("crt.pt.apps.EnquiryAccountBalance");
        }
        prepareParams();
    }

    @Override
    public String getUrl() {
        return ServerConfig.openApiUrl;
    }

    @Override
    protected void prepareParams() {

        addParam("token", token);
        addParam("pointsType", "100000");
        addParam("channelId", "APP");
        addParam("merchantCode", "1999000000001");
        addParam("sysId", "T0000001");
        addParam("transactionUuid", CommonUtils.generateUuid());
    }
}
