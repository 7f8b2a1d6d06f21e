/*
 * Carries only what the base response parses; it adds no fields or parsing of its own.
 */
package com.britevel.hrt.response.coupon;

import com.britevel.hrt.response.HrtBaseResponse;

public class UseCouponInShopResponse extends HrtBaseResponse {
	
	public UseCouponInShopResponse() {
		super();
	}

}
