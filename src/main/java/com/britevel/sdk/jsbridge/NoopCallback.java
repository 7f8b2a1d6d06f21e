/*
 * The reply target for page requests that gave no callbackId; it discards whatever is passed to
 * it.
 */
package com.britevel.sdk.jsbridge;

final class NoopCallback implements JsCallback {
	final MessageQueueCallback outer;

	NoopCallback(MessageQueueCallback outer){ this.outer = outer;}

	@Override
	public void onCallBack(String data) {

	}
}
