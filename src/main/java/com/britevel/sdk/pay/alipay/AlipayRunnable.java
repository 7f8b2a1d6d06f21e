/*
 * Runs the blocking Alipay payV2 call off the main thread and hands the result map to the payer's
 * handler as message 1.
 */
package com.britevel.sdk.pay.alipay;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.britevel.sdk.util.Logger;

import java.util.Map;

final class AlipayRunnable implements Runnable {

	final AlipayPayer payer;
	final String orderInfo;

	AlipayRunnable(AlipayPayer payer, String orderInfo) {
		this.payer = payer;
		this.orderInfo = orderInfo;
	}

	@Override
	public final void run() {
		// The cast throws ClassCastException unless the payer's context is an Activity.
		final Map<String, String> map = new PayTask((Activity) payer.context)
				.payV2(orderInfo, true);

		Logger.debugWithTag("alipay result map:", map.toString());
		Message msg = new Message();
		msg.what = 1;
		msg.obj = map;
		payer.handler.sendMessage(msg);
	}

}
