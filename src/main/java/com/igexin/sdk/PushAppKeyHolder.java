/*
 * Holds the single PushAppKey, created when this class is first initialized.
 */
package com.igexin.sdk;

final class PushAppKeyHolder {
	static final PushAppKey instance = new PushAppKey((byte) 0);
}
