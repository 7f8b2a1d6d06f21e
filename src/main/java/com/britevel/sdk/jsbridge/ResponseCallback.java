/*
 * Turns a handler's reply into a response message and queues it on the web view. Its responseId is
 * the page's original callbackId, which lets the page match the reply to its request.
 */
package com.britevel.sdk.jsbridge;

final class ResponseCallback implements JsCallback {

	final MessageQueueCallback outer;
	final String callbackId;

	ResponseCallback(MessageQueueCallback outer, String callbackId) {
		this.outer = outer;
		this.callbackId = callbackId;
	}

	@Override
	public void onCallBack(String data) {

		BridgeMessage responseMsg = new BridgeMessage();
		responseMsg.setResponseId(callbackId);
		responseMsg.setResponseData(data);


		outer.webView.queueMessage(responseMsg);

	}
}
