/*
 * Holds the single PushManager, created when this class is first initialized.
 */
package com.igexin.sdk;

final class PushManagerHolder {
	static final PushManager instance = new PushManager((byte) 0);
}
