/*
 * JVM class initialization builds the instance once, on first access.
 */
package com.britevel.sdk.push;

final class PushManagerHolder {

	static final PushManager instance = new PushManager();
}
