/*
 * Parses a card list reply. parse logs the JSON, renames the first unescaped data key to
 * RETURN_DATA and delegates. setData, bound to that name, then turns the cardList entry of the
 * payload into a list of CardInfo returned by getCardList.
 */
package com.britevel.hrt.response.cardparkage;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.britevel.hrt.bean.cardpackage.CardInfo;
import com.britevel.hrt.response.HrtBaseResponse;
import com.britevel.sdk.response.ResponseCodes;
import com.britevel.sdk.util.Logger;

import java.util.List;

/**
 * Description 会员卡列表返回信息<br>
 */
public class GetCardListResponse extends HrtBaseResponse {

    private List<CardInfo> cardList;

    public List<CardInfo> getCardList() {
        return cardList;
    }

    @Override
    public ResponseCodes parse(String data) {
        Logger.debugHrtLog("GetCardListResponse data:" + data);
        //替换data为RETURN_DATA
        if (!TextUtils.isEmpty(data) && data.contains("data")) {
            data = data.replaceFirst("(?<!\\\\)\"data\"\\s*:", "\"RETURN_DATA\":");
        }
        return super.parse(data);
    }

    public void setCardList(List<CardInfo> cardList) {
        this.cardList = cardList;
    }

    @JSONField(name = "RETURN_DATA")
    public void setData(String data) {
        // A null or empty payload returns before any parsing. A payload without a cardList key
        // leaves cardList at its earlier value, which is null unless setCardList was called.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        JSONObject object = JSON.parseObject(data);
        if (object.containsKey("cardList")) {
            cardList = JSONObject.parseObject(object.getString("cardList"), new TypeReference<List<CardInfo>>() {
            });
        }
    }
}
