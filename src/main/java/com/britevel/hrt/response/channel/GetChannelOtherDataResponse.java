/*
 * Channel goods feed reply: a list of FeedGoods stored through setData and returned by getData.
 * parse logs the raw JSON before the inherited parser runs.
 */
package com.britevel.hrt.response.channel;

import com.britevel.hrt.response.HrtBaseResponse;
import com.britevel.sdk.response.ResponseCodes;
import com.britevel.sdk.util.Logger;

import java.util.List;

/**
 * Description 频道商品数据的返回信息<br>
 */
public class GetChannelOtherDataResponse extends HrtBaseResponse {

    private List<FeedGoods> data;

    public List<FeedGoods> getData() {
        return data;
    }

    @Override
    public ResponseCodes parse(String json) {
        Logger.debugHrtLog("GetChannelOtherDataResponse data:" + json);
        return super.parse(json);
    }

    public void setData(List<FeedGoods> data) {
        this.data = data;
    }

    /**
     * Plain holder for one feed item. Every field is public; most are strings, and only
     * spMultiplePoint and pdtSalePoint are typed as int.
     */
    public static final class FeedGoods {
        public String name;
        public String detailCreateTime;
        public String goodsID;
        public String price;
        public String points;
        public String picture;
        public String saleNum;
        public String point;
        public int spMultiplePoint;
        public int pdtSalePoint;
    }

}
