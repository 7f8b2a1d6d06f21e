/*
 * Response whose data field carries two int counts from the server, purchaseNum and surpluseNum.
 */
package com.britevel.hrt.response.product;

import com.britevel.hrt.response.HrtBaseResponse;

public class LimitedProductResponse extends HrtBaseResponse {
    public LimitedCountInfo data;

    public static class LimitedCountInfo {
        public int purchaseNum;
        public int surpluseNum;
    }
}
