/*
 * Builds a JSON POST for logistics details by tracking number. It is sent to the cached
 * ORDER_DETAIL URL, and the method parameter selects the operation.
 */
package com.britevel.hrt.i.card;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;

/**
 * 获取物流详情
 */
public final class GetLogisticsRequest extends BaseRequest {
    private String logiNo;
    private String courierName;
    /**
     * Both fields are assigned before prepareParams, which reads them during construction.
     */
    public GetLogisticsRequest(String logiNo,String courierName){
        this.logiNo = logiNo;
        this.courierName = courierName;
        bodyType = ContentType.JSON_POST_NEW;
        requestMethod = HttpMethod.POST;
        setApiId("xx.xx.xxx");
        prepareParams();
    }

    @Override
    public String getUrl() {
        return HrtApplication.serverConfig.getCache(ApiAction.ORDER_DETAIL.value);
    }

    @Override
    protected void prepareParams() {
        addParam("odLogiNo",logiNo);
        addParam("method","get.logistics.by.logi.no");
        // Only the courier name matching this literal is replaced by the key 'zhongtong'; any
        // other name is sent unchanged. The field itself is overwritten.
        if(courierName.equals("中通")){
            courierName = "zhongtong";
        }
        addParam("lcKuaidi100Name",courierName);
    }
}
