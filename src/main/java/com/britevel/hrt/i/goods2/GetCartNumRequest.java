/*
 * Builds the JSON POST that asks for the cart item count, sending only the login token and the
 * method name. It targets the same cached cart URL as AddCartRequest and differs from it only in
 * the method value.
 */
package com.britevel.hrt.i.goods2;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;

/**
 * @Description 获取购物车数量
 */
public final class GetCartNumRequest extends BaseRequest {


    public GetCartNumRequest() {
        this.bodyType = ContentType.JSON_POST_NEW;
        this.requestMethod = HttpMethod.POST;
        prepareParams();
    }

    @Override
    public String getUrl() {
        String url = HrtApplication.serverConfig.getCache(ApiAction.CART.value);
        return url;
    }

    @Override
    protected void prepareParams() {
        //token
        addParam("token", AppConfig.loginToken);
        // The method value selects the operation at the shared cart URL.
        addParam("method", GetCartNumRequest.this.getMethodName());
    }

    @Override
    public String getMethodName() {
        return "fx.get.cart.num";
    }
}
