package com.britevel.hrt.response.coupon;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.britevel.hrt.bean.coupon.CouponInfo;
import com.britevel.hrt.response.HrtBaseResponse;
import com.britevel.sdk.response.ResponseCodes;
import com.britevel.sdk.util.Logger;

/**
 * Response for a single coupon; its payload is read into the CouponInfo field bound to
 * RETURN_DATA.
 */
public class GetCouponDetailResponse extends HrtBaseResponse {
	@JSONField(name = "RETURN_DATA")
	private CouponInfo data;
	
	public CouponInfo getData() {
		return data;
	}

	public void setData(CouponInfo data) {
		this.data = data;
	}

	@Override
	public ResponseCodes parse(String pData) {
		Logger.debugHrtLog("GetCouponDetailResponse data:" + pData);
		if (!TextUtils.isEmpty(pData) && pData.contains("data")) {
			// Only the first quoted "data" key is renamed to RETURN_DATA, so the annotated field
			// receives it; later occurrences stay as they are.
			pData = pData.replaceFirst("(?<!\\\\)\"data\"\\s*:", "\"RETURN_DATA\":");
		}
		return super.parse(pData);
	}

}
