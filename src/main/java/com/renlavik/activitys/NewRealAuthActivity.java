/*
 * Live-detection version of the real-name photo screen. The selfie (type 3) is taken by
 * PictureActivity, whose returned EntityBean says whether the body check passed and carries base64
 * data sent as "htjc_data". Front and back photos still go through the parent. onAttachedToWindow
 * switches the upload endpoint and clears addPhotoFlag. The selfie preview, and so the submit
 * button, depend on a passing check rather than on the file.
 */
package com.renlavik.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renlavik.base.analytics.DialogUtils;
import com.renlavik.base.result.ApiResult;
import com.renlavik.net.ApiEndpoint;
import com.ident.res.IdRes;
import com.ident.res.StringRes;
import com.dalvavex.szt.activity.pic.PictureActivity;
import com.dalvavex.szt.bean.EntityBean;
import com.dalvavex.szt.util.FileUtil;

import java.util.Map;

public class NewRealAuthActivity extends RealAuthActivity {
	/**
	 * Differs from the parent's request code 1, so onActivityResult can tell a live-detection
	 * result apart.
	 */
	final int pictureRequestCode = 10086;
	boolean bodyCheckPassed = false;
	EntityBean entity;
	int failCount = 0;
	/**
	 * Replaced in onCreate by the "liveIdentifyCount" extra when it parses; it is the number of
	 * failures before the warning dialog.
	 */
	int failLimit = 1;
	TextView tipView;

	@Override
	public final void takePicture() {
		/** 对拍照类型进行分检 */
		if (takePictureType != 3) {
			super.takePicture();
		} else {
			Intent intent = new Intent(this, PictureActivity.class);
			intent.putExtra(PictureActivity.PHOTO_SAVE_PATH, pendingPhotoPath);
			startActivityForResult(intent, pictureRequestCode);
		}
	}

	@Override
	protected final boolean showIfFileExists(View container, String photoPath) {
		boolean ret = false;
		if (container == selfieView) {
			// Shown only after a passing check, so updateSubmitState enables submit only when
			// front and back files exist and the check has passed.
			selfieView.setVisibility(bodyCheckPassed ? View.VISIBLE : View.INVISIBLE);
			ret = bodyCheckPassed;
		} else {
			ret = super.showIfFileExists(container, photoPath);
		}
		return ret;
	}

	/**
	 * 按返回的状态码处理活体认证上传结果
	 */
	@Override
	protected final boolean handleResponse(ApiResult result) {
		// Returns true when the result was handled. Success resets and opens the success screen.
		// Fail and "4" show the message and reset. "2" resets, then the parent opens the wallet
		// result. "3" shows the message with a confirm listener but keeps state. Null gives a
		// retry dialog. Any other status returns false.
		boolean isDone = true;
		// This branch applies only to a non-null result while uploadAction still holds the parent's endpoint.
		// onAttachedToWindow replaces it, so normally the status codes below are used.
		if (result != null && ApiEndpoint.KEY_UPLOAD_REAL_NAME_AUTH.toString().equals(uploadAction)) {
			isDone = super.handleResponse(result);
		} else if (result == null) {
			DialogUtils.showDialog(this, StringRes.request_failed, false,
					new NewRealAuthRetryClickListener(this));
		} else if (result.status.equalsIgnoreCase(ApiResult.STATUS_SUCCESS)) {
			// Resetting before finishing deletes the cached photos.
			resetState();
			Intent intent = new Intent(this, ResultActivity.class);
			intent.putExtra("tip", getString(StringRes.live_auth_success));
			startActivity(intent);
			finish();
		} else if (result.status.equalsIgnoreCase(ApiResult.STATUS_FAIL)) {
			DialogUtils.showDialog(this, result.errorMsg);
			resetState();
		} else if (result.status.equalsIgnoreCase("2")) {
			resetState();
			isDone = super.handleResponse(result);
		} else if (result.status.equalsIgnoreCase("3")) {
			DialogUtils.showDialog(this, result.errorMsg, false,
					new NewRealAuthConfirmClickListener(this));
		} else if (result.status.equalsIgnoreCase("4")) {
			DialogUtils.showDialog(this, result.errorMsg);
			resetState();
		} else {
			isDone = false;
		}
		return isDone;
	}

	@Override
	protected final void updateSubmitState() {
		super.updateSubmitState();
		// Hides the notice after every refresh.
		noticeView.setVisibility(View.GONE);
	}

	@Override
	protected final void uploadImages() {
		super.uploadImages();
	}

	@Override
	protected final Map<String, String> createRequestParams() {
		Map<String, String> parts = super.createRequestParams();
		// entity is set by a selfie result, and submit is only enabled after a passing check.
		parts.put("htjc_data", entity.getStrDataPhotoBase64());
		return parts;
	}

	final void resetState() {
		bodyCheckPassed = false;
		if (entity != null) {
			entity.setStrDataPhotoBase64("");
		}
		deleteCachedPhotos();
		updateSubmitState();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == pictureRequestCode) {
			// Returning early also skips the parent's handling, including deleting the pending
			// file on cancel.
			if (data == null || data.getExtras() == null || data.getExtras().isEmpty()) {
				return;
			}
			entity = (EntityBean) data.getSerializableExtra(FileUtil.APP_RESULT);
			bodyCheckPassed = entity.isBodyCheckSussess();
			// Rewritten to 1 so the parent refreshes the previews when resultCode is RESULT_OK.
			requestCode = 1;// 交由父类按拍照结果处理
			if (!bodyCheckPassed) {
				failCount++;
			}
			// Only failures count, and a pass does not clear the count. With failLimit 3 the
			// dialog appears on the 3rd failure, then the counter restarts at 0.
			if (failCount > 0 && failCount % failLimit == 0) {
				DialogUtils.showDialog(this, StringRes.live_check_failed, false,
						new NewRealAuthUploadClickListener(this));
				failCount = 0;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		addPhotoFlag = false;
		// Runs after onCreate and replaces the parent's endpoint; handleResponse relies on this to
		// use the status branches.
		uploadAction = ApiEndpoint.KEY_UPLOAD_REAL_NAME_AUTH2.toString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tipView = (TextView) findViewById(IdRes.live_tip);
		tipView.setText(StringRes.live_auth_tip);
		/** 活体失败次数达到该值时弹框提示 */
		try {
			// A missing extra makes parseInt throw NumberFormatException too, so the default of 1
			// stays.
			failLimit = Integer.parseInt(getIntent().getStringExtra("liveIdentifyCount"));
		} catch (NumberFormatException e) {
			// keep the default limit
		}
	}
}
