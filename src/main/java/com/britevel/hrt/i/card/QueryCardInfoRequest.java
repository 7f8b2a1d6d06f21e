/*
 * Builds a JSON POST to ServerConfig.openApiUrl that queries membership card information. It uses
 * a version-dependent API id, and its parameters are set from the constructor.
 */
package com.britevel.hrt.i.card;

import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;

/**
 * 查询会员卡信息
 */
public final class QueryCardInfoRequest extends BaseRequest {

    public QueryCardInfoRequest(String cardNo) {
        bodyType = ContentType.JSON_POST_NEW;
        requestMethod = HttpMethod.POST;
        this.cardNo = cardNo;
        setApiId("hrt.MP.Member.cardqueryCardInfo");
        if(AppConfig.isVersion2()){
            setApiId("crt.mb.apps.EnquriyCardInfo");
        }
        prepareParams();
    }

    public String cardNo;

    @Override
    public String getUrl() {
        return ServerConfig.openApiUrl;
    }

    @Override
    protected void prepareParams() {
        // A fixed merchant code is sent with every request of this type.
        addParam("merchantCode", "1999000000001");
        // The token is read from the sdk AppConfig, not the imported hrt one, at construction
        // time.
        addParam("token", com.britevel.sdk.config.AppConfig.loginToken);
    }
}
