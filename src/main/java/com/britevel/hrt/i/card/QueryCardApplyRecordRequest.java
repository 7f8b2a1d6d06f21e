/*
 * Builds a JSON POST to ServerConfig.openApiUrl that queries card application records. The API id
 * depends on AppConfig.isVersion2(), and prepareParams, run from the constructor, adds the token,
 * a channel tag and a fresh UUID.
 */
package com.britevel.hrt.i.card;

import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;
import com.britevel.sdk.util.CommonUtils;

/**
 * 查询会员卡申请记录
 */
public final class QueryCardApplyRecordRequest extends BaseRequest {
    public QueryCardApplyRecordRequest(String mId) {
        bodyType = ContentType.JSON_POST_NEW;
        requestMethod = HttpMethod.POST;
        memberId = mId;
        setApiId("hrt.MP.Member.cardqueryApplyRecord");
        // When the version-2 flag is set, setApiId is called a second time with the version-2 id.
        if(AppConfig.isVersion2()){
            setApiId("crt.mb.apps.EnquiryCards");
        }
        prepareParams();
    }

    public String memberId;

    @Override
    public String getUrl() {
        return ServerConfig.openApiUrl;
    }

    @Override
    protected void prepareParams() {
        // This is fully qualified because the imported AppConfig is the hrt class, while the token
        // is read from the sdk class.
        addParam("token", com.britevel.sdk.config.AppConfig.loginToken);
        addParam("channelId", "APP");
        addParam("transactionUuid", CommonUtils.generateUuid());
    }
}
