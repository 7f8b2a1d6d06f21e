/*
 * Receives the page's flushed message queue as JSON text and dispatches each parsed BridgeMessage.
 * A reply with a responseId is handed to the callback registered under that id in
 * webView.responseCallbacks. A request goes to the handler registered by handlerName, or to
 * defaultHandler when there is no name. The handler answers through a ResponseCallback when the
 * page gave a callbackId, otherwise through a NoopCallback.
 */
package com.britevel.sdk.jsbridge;

import android.text.TextUtils;

import com.britevel.sdk.util.Logger;

import java.util.List;

final class MessageQueueCallback implements JsCallback {
	final BridgeWebView webView;

	MessageQueueCallback(BridgeWebView webView){ this.webView = webView;}

	@Override
	public final void onCallBack(String data) {

		// deserializeMessage
		Logger.debugLog("flushMessageQueue onCallBack data = " + data);
		List<BridgeMessage> list = null;
		try {
			list = BridgeMessage.parseList(data);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		// parseList yields an empty list on malformed JSON, so nothing is dispatched.
		if (list.size() == 0)
			return;

		for (int i = 0; i < list.size(); i++) {

			BridgeMessage m = list.get(i);
			String responseId = m.getResponseId();
			// 是否是response

			// 如果是response
			if (!TextUtils.isEmpty(responseId)) {

				JsCallback function = webView.responseCallbacks.get(responseId);
				String responseData = m.getResponseData();

				function.onCallBack(responseData);

				// The callback is removed after it runs, so each registered reply callback fires
				// at most once.
				webView.responseCallbacks.remove(responseId);

			} else {

				// 不是response
				JsCallback responseFunction;

				// 如果有回调Id
				final String callbackId = m.getCallbackId();

				if (!TextUtils.isEmpty(callbackId)) {

					responseFunction = new ResponseCallback(this, callbackId);

				} else {

					responseFunction = new NoopCallback(this);

				}

				BridgeHandler handler;
				if (!TextUtils.isEmpty(m.getHandlerName())) {
					// A name with no registered handler gives null, and the message is then
					// dropped without any reply.
					handler = webView.messageHandlers.get(m.getHandlerName());
				} else {
					handler = webView.defaultHandler;
				}

				if (handler != null) {
					handler.handle(m.getData(), responseFunction);

				}
			}
		}
	}
}
