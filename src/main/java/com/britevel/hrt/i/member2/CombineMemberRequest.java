/*
 * Builds the open-API JSON POST that submits member ids to be combined. prepareParams adds the SDK
 * login token, fixed system, merchant and channel codes, a fresh transaction UUID, and the ids
 * wrapped as CommitRelateDataBean objects.
 */
package com.britevel.hrt.i.member2;

import com.alibaba.fastjson.JSON;
import com.britevel.hrt.bean.peronal.CommitRelateDataBean;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.config.AppConfig;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;
import com.britevel.sdk.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 提交关联信息
 */
public final class CombineMemberRequest extends BaseRequest {
    private List<String> memberIds;

    public CombineMemberRequest(List<String> memberIds) {
        this.bodyType = ContentType.JSON_POST_NEW;
        this.requestMethod = HttpMethod.POST;
        this.memberIds = memberIds;
        this.setApiId("crt.mb.apps.CombMember");
        prepareParams();
    }

    @Override
    public String getUrl() {
        // Only release builds get the open API URL; any other build gets an empty string.
        return ServerConfig.releaseBuild ? ServerConfig.openApiUrl : "";
    }

    @Override
    protected void prepareParams() {

        addParam("token", AppConfig.loginToken);
        addParam("sysId", "T0000001");
        addParam("merchantCode", "1999000000001");
        addParam("channelId", "APP");
        addParam("transactionUuid", CommonUtils.generateUuid());

        List<CommitRelateDataBean> dataBeans = new ArrayList<>();
        // memberIds must not be null. An empty list leaves memberList out entirely, and two ids
        // become two beans that fastjson converts to a JSON array.
        for (int i = 0; i < memberIds.size(); i++) {
            CommitRelateDataBean dataBean = new CommitRelateDataBean();
            dataBean.setMemberId(memberIds.get(i));
            dataBeans.add(dataBean);

        }

        if (dataBeans.size() > 0) {
            addParam("memberList", JSON.toJSON(dataBeans));
        }

    }
}
