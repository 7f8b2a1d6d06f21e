package com.megvii.idcardlib;

import com.renlavik.base.activitys.BaseActivity;
import com.renlavik.net.BaseJsonCallback;
import com.renlavik.net.ResponseDecoder;

import java.io.File;
import java.util.Map;

/**
 * Callback of the ID card upload. BaseJsonCallback shows the progress and handles error statuses;
 * a successful upload (status "0") closes the scan screen.
 */
final class UploadCallback extends BaseJsonCallback {
	final ScanActivity scanActivity;

	UploadCallback(ScanActivity scanActivity, BaseActivity activity, String url, int method,
			Map<String, String> params, Map<String, File> files) {
		super(activity, url, method, params, files);
		this.scanActivity = scanActivity;
	}

	@Override
	public final void onSuccess(ResponseDecoder decoder) {
		scanActivity.finish();
	}
}
