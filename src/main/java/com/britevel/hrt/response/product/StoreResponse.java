/*
 * Response carrying a single StoreInfo in its public data field.
 */
package com.britevel.hrt.response.product;

import com.britevel.hrt.bean.product.StoreInfo;
import com.britevel.hrt.response.HrtBaseResponse;

/**
 * 查看该商品是否支持门店自提
 */

public class StoreResponse extends HrtBaseResponse {
    public StoreInfo data;
}
