package com.megvii.idcardlib;

/**
 * Registers the device id for the scan licence on a worker thread and reports to ScanActivity's
 * handler. The licence service belongs to the megvii SDK, which is not in the build, so the
 * registration always reports that no licence could be had.
 */
final class DeviceRegisterTask implements Runnable {
	final ScanActivity activity;
	final String uuid;

	DeviceRegisterTask(ScanActivity activity, String uuid) {
		this.activity = activity;
		this.uuid = uuid;
	}

	@Override
	public final void run() {
		activity.handler.sendEmptyMessage(ScanHandler.LICENSE_FAILED);
	}
}
