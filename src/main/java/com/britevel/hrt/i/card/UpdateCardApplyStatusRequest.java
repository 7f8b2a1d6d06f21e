/*
 * Builds a JSON POST to ServerConfig.openApiUrl that updates the status of one card application,
 * identified by applyId. It sets a single API id with no version check.
 */
package com.britevel.hrt.i.card;

import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;

/**
 * 更新会员卡申请状态
 */

public final class UpdateCardApplyStatusRequest extends BaseRequest {

    public UpdateCardApplyStatusRequest(String applyId) {
        bodyType = ContentType.JSON_POST_NEW;
        requestMethod = HttpMethod.POST;
        // This is assigned before prepareParams, which reads it.
        this.applyId = applyId;
        setApiId("crt.mb.apps.UpdateCardApplyStatus");
        prepareParams();
    }

    public String applyId;

    @Override
    public String getUrl() {
        return ServerConfig.openApiUrl;
    }

    @Override
    protected void prepareParams() {
        addParam("applyId", applyId);
        addParam("channelId","APP");
    }
}
