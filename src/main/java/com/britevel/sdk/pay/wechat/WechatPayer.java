/*
 * Sends a WeChat Pay request. Each pay call makes a new IWXAPI, and only when AppUtil reports
 * WeChat available and the order text is non-null does it parse that JSON into a PayReq, register
 * AppConfig.appId and send the request.
 */
package com.britevel.sdk.pay.wechat;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.britevel.sdk.config.AppConfig;
import com.britevel.sdk.util.AppUtil;
import com.britevel.sdk.util.Logger;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public final class WechatPayer {

	private Context context;
	private IWXAPI api;
	
	private String orderInfo;

	public WechatPayer(Context context) {
		this.context = context;
	}
	
	public final void pay(String orderInfo) {
		api = WXAPIFactory.createWXAPI(context, null);
		if (AppUtil.isWechatAvailable(context, api)) {
			this.orderInfo = orderInfo;
			if (this.orderInfo != null) {
				PayReq req = JSON.parseObject(this.orderInfo, PayReq.class);
				api.registerApp(AppConfig.appId);
				api.sendReq(req);
			}
		}

		// Logged whether or not a request was sent.
		Logger.debugWithTag("WechatPay", "orderInfo: " + orderInfo);
	}
}
