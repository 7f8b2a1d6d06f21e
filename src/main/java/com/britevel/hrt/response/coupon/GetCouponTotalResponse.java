/*
 * Wraps a coupon total reply: parse renames the first quoted "data" key to RETURN_DATA before the
 * base parse, so the annotated field receives a CouponTotalInfo that getData returns.
 */
package com.britevel.hrt.response.coupon;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.britevel.hrt.bean.coupon.CouponTotalInfo;
import com.britevel.hrt.response.HrtBaseResponse;
import com.britevel.sdk.response.ResponseCodes;
import com.britevel.sdk.util.Logger;

public class GetCouponTotalResponse extends HrtBaseResponse {
	/**
	 * This field is filled only under the RETURN_DATA name, which the rename in parse supplies.
	 */
	@JSONField(name = "RETURN_DATA")
	private CouponTotalInfo data;

	public CouponTotalInfo getData() {
		return data;
	}

	public void setData(CouponTotalInfo data) {
		this.data = data;
	}

	@Override
	public ResponseCodes parse(String pData) {
		Logger.debugHrtLog("GetCouponTotalResponse data:" + pData);
		if (!TextUtils.isEmpty(pData) && pData.contains("data")) {
			// Only the first quoted "data" key is renamed to RETURN_DATA, so the annotated field
			// receives it.
			pData = pData.replaceFirst("(?<!\\\\)\"data\"\\s*:", "\"RETURN_DATA\":");
		}
		return super.parse(pData);
	}

}
