/*
 * Builds the JSON POST that asks how many of a limited product a member has already bought. The
 * constructor keeps the LimitedProductInfo, and prepareParams reads six of its fields into
 * parameters sent to the cached order-detail URL.
 */
package com.britevel.hrt.i.goods2;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.product.LimitedProductInfo;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;

/**
 * @Description 获取会员商品已购买数量
 */
public final class PurchaseNumRequest extends BaseRequest {

    private LimitedProductInfo product;

    /**
     * product must not be null, since prepareParams dereferences it during construction.
     */
    public PurchaseNumRequest(LimitedProductInfo product) {
        this.product = product;

        this.bodyType = ContentType.JSON_POST_NEW;
        this.requestMethod = HttpMethod.POST;
        prepareParams();
    }

    @Override
    public String getUrl() {
        String url = HrtApplication.serverConfig.getCache(ApiAction.ORDER_DETAIL.value);
        return url;
    }

    @Override
    protected void prepareParams() {
        addParam("goodsNum", product.goodsNum);
        addParam("gId", product.gId);
        addParam("mId", product.mId);
        // The token comes from the product object, not from AppConfig.loginToken as in the cart
        // requests.
        addParam("token", product.token);
        addParam("pdtId", product.pdtId);
        addParam("shopId", product.shopId);
        addParam("method", PurchaseNumRequest.this.getMethodName());
    }

    @Override
    public String getMethodName() {
        return "get.purchase.num";
    }
}
