/*
 * Handles the Alipay result on the handler's thread. Message 1 carries the SDK result map; status
 * 9000 shows a success toast and posts EVENT_ALIPAY_PAY_SUCC on EventBus, and any other status
 * shows the memo with its full-width full stops removed.
 */
package com.britevel.sdk.pay.alipay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.util.ToastUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

final class AlipayHandler extends Handler {

	final AlipayPayer payer;

	AlipayHandler(AlipayPayer payer) {
		this.payer = payer;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Any exception, such as a null memo or a wrong object type, is printed and swallowed.
		try {
			switch (msg.what) {
			case 1:
				@SuppressWarnings("unchecked")
				Map<String, String> map = (Map<String, String>) msg.obj;
				PayResult result = new PayResult(map);

				if (TextUtils.equals(result.getResultStatus(), "9000")) {
					ToastUtils.showToastTextIfContext(payer.context, "支付成功");
					EventBus.getDefault().post(new EventMessage(EventMessage.EVENT_ALIPAY_PAY_SUCC));
				} else {
					ToastUtils.showCloseToastText(payer.context,
							result.getMemo().replace("。", ""));
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
