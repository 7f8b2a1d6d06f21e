/*
 * Starts each Alipay payment on a new thread, and the result comes back through a handler bound to
 * the Looper of the thread that constructed the payer. The context must be an Activity.
 */
package com.britevel.sdk.pay.alipay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

public final class AlipayPayer {
	
	Context context;

	public AlipayPayer(Context context) {
		this.context = context;
	}
	
	public final void pay(String orderInfo) {
		AlipayRunnable runnable = new AlipayRunnable(this, orderInfo);
		Thread payThread = new Thread(runnable);
		payThread.start();
	}
	
	/**
	 * 接收支付结果
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new AlipayHandler(this);
}
