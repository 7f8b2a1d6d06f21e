package com.megvii.idcardlib;

/**
 * ScanActivity's holder of the SDK callback type com.c.a.a.g, on which nothing is called.
 */
final class ScanCallback implements com.c.a.a.g {
	final ScanActivity activity;

	ScanCallback(ScanActivity activity) {
		this.activity = activity;
	}
}
