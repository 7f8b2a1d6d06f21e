/*
 * Builds the JSON POST that adds a goods item to the cart. The constructor stores the five values,
 * fixes the body type and method, then calls prepareParams, which copies the values into the
 * parameter set along with the login token and the method name. The URL comes from the server
 * config cache under the cart action key, which the cart-count request also uses.
 */
package com.britevel.hrt.i.goods2;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;

/**
 * 添加购物车
 */
public final class AddCartRequest extends BaseRequest {
    private int goodsId;
    private int num;
    private String productId;
    private int shopId;
    private int purchaseType;


    /**
     * The fields are assigned before prepareParams, which reads each field once at that point.
     */
    public AddCartRequest(int goodsId, int num, String productId, int shopId, int purchaseType) {
        this.goodsId = goodsId;
        this.num = num;
        this.productId = productId;
        this.shopId = shopId;
        this.purchaseType = purchaseType;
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
        addParam("gId", goodsId);
        addParam("num", num);
        addParam("pdtId", productId);
        addParam("shopId", shopId);
        addParam("purchaseType", purchaseType);
        //token
        addParam("token", AppConfig.loginToken);
        addParam("method", AddCartRequest.this.getMethodName());
    }

    @Override
    public String getMethodName() {
        return "fx.add.cart";
    }
}
