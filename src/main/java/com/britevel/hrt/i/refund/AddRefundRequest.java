/*
 * Builds a refund application sent to the cached ORDER_DETAIL URL. It carries fixed method and
 * token parameters, followed by every entry of a caller-supplied map.
 */
package com.britevel.hrt.i.refund;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.request.BaseRequest;

import java.util.Map;

/**
 * 添加退款申请
 */
public final class AddRefundRequest extends BaseRequest {
    private Map<String, String> params;
    public AddRefundRequest(Map<String, String> params){
        this.params = params;
        setApiId("xx.xx.xxx");
        prepareParams();
    }

    @Override
    public String getUrl() {
        return HrtApplication.serverConfig.getCache(ApiAction.ORDER_DETAIL.value);
    }

    @Override
    protected void prepareParams() {
        addParam("method","add.order.refund");
        addParam("token", AppConfig.loginToken);
        // A null map adds nothing. Entries come after method and token, so a map key with either
        // of those names is passed to addParam a second time.
        if(params != null){
            for(String key:params.keySet()){
                addParam(key,params.get(key));
            }
        }
    }

}
