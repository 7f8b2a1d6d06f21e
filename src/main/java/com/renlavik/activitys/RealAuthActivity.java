/*
 * Real-name verification screen that collects three photos: ID front, ID back and a selfie. Each
 * is taken by TakePictureActivity into a fixed file under the app-private Pictures directory. A
 * preview shows only while its file exists, and submit is enabled only when all three exist.
 * Submit posts the files as "upSide", "downSide" and "selfImg", with the base params, sid, device
 * description and channel, to uploadAction. The photo directory is wiped on create and on destroy.
 */
package com.renlavik.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renlavik.base.activitys.BaseActivity;
import com.renlavik.base.analytics.EventBus2;
import com.renlavik.base.result.ApiResult;
import com.renlavik.net.ApiEndpoint;
import com.renlavik.net.HttpClient;
import com.renlavik.net.HttpMethod;
import com.renlavik.utils.CommonUtils;
import com.ident.res.IdRes;
import com.ident.res.LayoutRes;
import com.ident.res.StringRes;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class RealAuthActivity extends BaseActivity implements View.OnClickListener {
	/** 选择的拍照类型 */
	protected int takePictureType;
	/** 选择类型对应的照片路径 */
	protected String pendingPhotoPath;

	/**
	 * Bare file names until onCreate turns them into absolute paths inside cacheDir.
	 */
	public String frontPhotoPath = "upSide.JPG";
	public String backPhotoPath = "downSide.JPG";
	public String selfiePhotoPath = "selfImg.JPG";

	int optionType = -1;
	/** 控制拍照的Activity */
	protected boolean addPhotoFlag = true;
	/** 上传接口 */
	protected String uploadAction = ApiEndpoint.KEY_UPLOAD_REAL_NAME_AUTH.toString();
	/** 前端图片、后端图片、自拍照 */
	private View frontView, backView;
	protected View submitButton, selfieView;
	protected TextView noticeView;
	private String cacheDir;

	/**
	 * onClick sets takePictureType and pendingPhotoPath before calling this; request code 1 is the
	 * one onActivityResult refreshes on.
	 */
	public void takePicture() {
		Intent intent = new Intent(this, TakePictureActivity.class);
		intent.putExtra("photo_add_flag_status", addPhotoFlag);
		intent.putExtra("activityName", "RealAuthActivity");
		intent.putExtra("TakePictureType", takePictureType);
		intent.putExtra("savePath", this.pendingPhotoPath);
		startActivityForResult(intent, 1);
	}

	/**
	 * Deletes every file in cacheDir except the one whose absolute path equals target; an empty or
	 * null target deletes them all.
	 */
	protected final void deleteOtherPhotos(String target) {
		if (TextUtils.isEmpty(cacheDir)) {
			return;
		}
		File cache = new File(cacheDir);
		File[] files = cache.listFiles();
		if (files != null && files.length != 0) {
			for (File photo : files) {
				if (photo == null || !photo.exists()) {
					continue;
				}
				if (!TextUtils.isEmpty(target)) {
					if (!photo.getAbsolutePath().equals(target)) {
						photo.delete();
					}
				} else {
					photo.delete();
				}
			}
		}
	}

	protected boolean showIfFileExists(View container, String photoPath) {
		boolean ret = false;
		File file = new File(photoPath);
		if (file.exists()) {
			container.setVisibility(View.VISIBLE);
			ret = true;
		} else {
			container.setVisibility(View.INVISIBLE);
		}
		return ret;
	}

	/**
	 * Success and status "2" both open the result screen with the wallet jump and finish; any
	 * other status returns false with no UI.
	 */
	protected boolean handleResponse(ApiResult result) {
		boolean isDone = false;
		if (result.status.equalsIgnoreCase(ApiResult.STATUS_SUCCESS) || result.status.equalsIgnoreCase("2")) {
			Intent intent = new Intent(this, ResultActivity.class);
			intent.putExtra("jump_to", "go_to_wallet_page");
			intent.putExtra("tip", getString(StringRes.real_auth_success));
			startActivity(intent);
			finish();
			isDone = true;
		}
		return isDone;
	}

	protected void updateSubmitState() {
		boolean frontShown = showIfFileExists(frontView, frontPhotoPath);
		boolean backShown = showIfFileExists(backView, backPhotoPath);
		boolean selfieShown = showIfFileExists(selfieView, selfiePhotoPath);
		// Submit needs all three files, and subclasses can tighten this by overriding
		// showIfFileExists.
		if (frontShown && backShown && selfieShown) {
			submitButton.setEnabled(true);
		} else {
			submitButton.setEnabled(false);
		}
	}

	protected void uploadImages() {
		Map<String, String> parts = createRequestParams();

		Map<String, File> files = new HashMap<String, File>();
		files.put("upSide", new File(frontPhotoPath));
		files.put("downSide", new File(backPhotoPath));
		files.put("selfImg", new File(selfiePhotoPath));

		// The callback gets the same endpoint, parameters and files that are sent.
		HttpClient.request(uploadAction, HttpMethod.POST, parts, files, new RealAuthRequest(this,
				this, uploadAction, HttpMethod.POST, parts, files));
	}

	protected Map<String, String> createRequestParams() {
		/** 通用请求参数 */
		Map<String, String> parts = CommonUtils.getBaseParams();
		/** sid 业务标识 */
		parts.put("sid", getIntent().getStringExtra("sid"));
		/** 手机系统与型号信息describe the phone model; */
		parts.put("mobileTypeDesc", CommonUtils.getMobileTypeDesc());
		/** 通道信息 */
		parts.put("channel", "HRT");
		return parts;
	}

	protected final void deleteCachedPhotos() {
		if (cacheDir != null) {
			CommonUtils.deleteDir(new File(cacheDir));
		}
	}

	@Override
	public void finish() {
		EventBus2.getInstance().publish("web_no_refresh", null);
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_CANCELED) {
			// Cancelling a retake deletes the photo already at that path, so its preview
			// disappears and submit turns off.
			File file = new File(pendingPhotoPath);
			file.delete();
			updateSubmitState();
		}
		if (1 == requestCode && resultCode == RESULT_OK) {
			updateSubmitState();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
		// Reset first so a click on any other view leaves no stale type or path.
		takePictureType = 0;
		pendingPhotoPath = null;
		int id = view.getId();
		if (id == IdRes.front_photo_button) {
			takePictureType = 1;
			pendingPhotoPath = frontPhotoPath;
			takePicture();
		} else if (id == IdRes.back_photo_button) {
			takePictureType = 2;
			pendingPhotoPath = backPhotoPath;
			takePicture();
		} else if (id == IdRes.selfie_button) {
			takePictureType = 3;
			pendingPhotoPath = selfiePhotoPath;
			takePicture();
		} else if (id == IdRes.submit_button) {
			uploadImages();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activity_real_auth);
		noticeView = (TextView) findViewById(IdRes.notice_text);
		noticeView.setVisibility(View.GONE);
		Intent intent = getIntent();
		optionType = intent.getIntExtra("option_type", -1);
		findViewById(IdRes.front_photo_button).setOnClickListener(this);
		findViewById(IdRes.back_photo_button).setOnClickListener(this);
		findViewById(IdRes.selfie_button).setOnClickListener(this);
		submitButton = findViewById(IdRes.submit_button);
		submitButton.setOnClickListener(this);
		frontView = findViewById(IdRes.front_photo);
		backView = findViewById(IdRes.back_photo);
		selfieView = findViewById(IdRes.selfie_photo);
		// Resolves to an entry named after the Pictures directory inside the app's private files
		// directory.
		File parent = getFileStreamPath(Environment.DIRECTORY_PICTURES);
		cacheDir = parent.getPath();
		// Wiped before anything is taken, so every visit starts with no photos and submit
		// disabled.
		deleteCachedPhotos();
		File file = new File(cacheDir);
		if (!file.exists()) {
			file.mkdirs();
		}
		// If the directory could not be made, path stays null and the File constructor falls back
		// to the bare file name.
		String path = null;
		if (file.exists()) {
			path = file.getPath();
		}
		frontPhotoPath = new File(path, frontPhotoPath).getAbsolutePath();
		backPhotoPath = new File(path, backPhotoPath).getAbsolutePath();
		selfiePhotoPath = new File(path, selfiePhotoPath).getAbsolutePath();
		updateSubmitState();
	}

	@Override
	protected void onDestroy() {
		deleteCachedPhotos();
		super.onDestroy();
	}
}
