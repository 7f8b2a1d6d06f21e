/*
 * Answers the getBuyGoods call with the product and count passed to PrivateWebActivity, encoded as
 * one parameter string plus a goods-type bit mask.
 */
package com.britevel.hrt.activity.web;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.R;
import com.britevel.hrt.bean.JsBean.JsBugGoodInfo;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.jsbridge.BridgeHandler;
import com.britevel.sdk.jsbridge.JsCallback;
import com.britevel.sdk.util.Logger;

final class GetBuyGoodsHandler implements BridgeHandler {
    final PrivateWebActivity activity;

    GetBuyGoodsHandler(PrivateWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handle(String data, JsCallback callback) {
        activity.callback = callback;
        Logger.debugHrtLog("handler = getBuyGoods, data from web = " + data);
        JsBugGoodInfo goodInfo = new JsBugGoodInfo();
        // Stays empty when no product was passed, as on a page opened by startDefault, so the page
        // gets "param":"".
        StringBuffer param = new StringBuffer("");
        if (this.activity.productDetail != null) {
            goodInfo.gId = this.activity.productDetail.getGoodsId();
            goodInfo.shopId = this.activity.productDetail.getShopInfo().getShopId();
            goodInfo.pdtId = this.activity.productDetail.getPdtId();
            goodInfo.count = "" + this.activity.buyCount;
            // The format is shopId,goodsId,pdtId,count,purcharseType followed by ";", e.g.
            // "12,345,678,2,1;".
            param.append(goodInfo.shopId + "," + goodInfo.gId + "," + goodInfo.pdtId + "," + goodInfo.count + "," + this.activity.productDetail.purcharseType + ";");
        }
        Result result = new Result();
        result.setMsg(this.activity.getResources().getString(R.string.msg_web_call_back_success));
        result.setCode("0");
        // The type starts at 1 (normal). Virtual replaces it with 2 and self pickup ORs in 4, so a
        // virtual self-pickup product gives 6 and a normal self-pickup one gives 5.
        int goodType = 1;
        Logger.debugHrtLog("GOODS_NORMAL=1GOODS_VIRTUAL=2GOODS_SELF_PICK=4");
        if (this.activity.productDetail != null && this.activity.productDetail.getIsVirtual() == 1) {
            goodType = 2;
            Logger.debugHrtLog("是虚拟商品");
        }
        if (this.activity.productDetail != null && this.activity.productDetail.getSelfDeliveryOpt() == 1) {
            goodType |= 4;
            Logger.debugHrtLog("自提商品");
        }
        // Built as JSON text and parsed back so the data is a JSON object, e.g.
        // {"param":"12,345,678,2,1;","goodsType":5}.
        result.setData(JSONObject.parseObject(String.format("{\"param\":\"%s\",\"goodsType\":%s}", param, goodType)));
        Logger.debugHrtLog("getBuyGoods :" + JSON.toJSONString(result));
        callback.onCallBack(JSON.toJSONString(result));
    }
}
