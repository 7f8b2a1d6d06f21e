/*
 * Response built on BaseResponse2 rather than HrtBaseResponse, with its payload in a public
 * DailyPromotionResultInfo field.
 */
package com.britevel.hrt.response.product;

import com.britevel.hrt.bean.search.DailyPromotionResultInfo;
import com.britevel.sdk.response.BaseResponse2;

/**
 * @Description: 每日一促的实体类
 */

public class GetDailyPromotionResponse extends BaseResponse2 {
    public DailyPromotionResultInfo data;
}
