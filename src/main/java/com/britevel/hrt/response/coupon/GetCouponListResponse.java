/*
 * Holds one page of coupons from a list reply. parse renames the first quoted "data" key to
 * RETURN_DATA, so the base parse hands that value to setData as a string. setData reads
 * appCouponList, currentPage and totalPage from it, and getDataList and getCurrentPage expose the
 * result.
 */
package com.britevel.hrt.response.coupon;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.britevel.hrt.bean.coupon.CouponInfo;
import com.britevel.hrt.response.HrtBaseResponse;
import com.britevel.sdk.response.ResponseCodes;
import com.britevel.sdk.util.Logger;

import java.util.List;

/**
 * 如果返回的RETURN_DATA为[]空字符串，认为没有任何的优惠券数据
 */
public class GetCouponListResponse extends HrtBaseResponse {
	/** 当前页 */
	private int currentPage;
	/** 总页数 */
	private int totalPage;
	/** 优惠券列表 */
	private List<CouponInfo> data;

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public List<CouponInfo> getDataList() {
		return data;
	}

	@JSONField(name = "RETURN_DATA")
	public void setData(String value) {
		Logger.debugHrtLog("value=" + value);

		// A null or empty value also leaves the list null and both page numbers at zero, as does
		// an object without an appCouponList key.
		if (!TextUtils.isEmpty(value) && !value.equals("[]")) {
			JSONObject obj = JSON.parseObject(value);
			if (obj.containsKey("appCouponList")) {
				data = JSONObject.parseObject(
						obj.getString("appCouponList"),
						new TypeReference<List<CouponInfo>>() {
						});
				// Both page numbers are read only when the list key is present, so they always
				// come from the same object as the list.
				currentPage = obj.getInteger("currentPage");
				totalPage = obj.getInteger("totalPage");
			}
		}
	}

	@Override
	public ResponseCodes parse(String pData) {
		Logger.debugHrtLog("GetCouponListResponse data:" + pData);
		if (!TextUtils.isEmpty(pData) && pData.contains("data")) {
			// Renames the first quoted "data" key so the RETURN_DATA setter above is called.
			pData = pData.replaceFirst("(?<!\\\\)\"data\"\\s*:", "\"RETURN_DATA\":");
		}
		return super.parse(pData);
	}
}
