/*
 * Hosts an embedded camera screen, checks each captured frame with a native face check, and once a
 * frame is accepted lets the user move on to an authentication screen whose result is passed back
 * to the caller. On each resume, onResume embeds CameraViewActivity through the
 * LocalActivityManager and registers this activity as its after-picture callback. The camera
 * button's current text is the screen's state: it either takes a picture or returns to preview.
 * The camera view then calls AfterTakePicture, which runs _CheckSelfPhoto and switches state
 * through _IsNextOperationAbled.
 */
package com.dalvavex.szt.activity.pic;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavex.szt.bean.EntityBean;
import com.dalvavex.szt.instance.AfterPictureInterfaceCallBack;
import com.dalvavex.szt.util.App;
import com.dalvavex.szt.util.BmpUtil;
import com.dalvavex.szt.util.DisplayUtil;
import com.dalvavex.szt.util.FileUtil;
import com.dalvavex.szt.util.Frame;
import com.dalvavex.szt.util.GrayBmpUtil;
import com.dalvavex.szt.util.InvokeSoLib;
import com.dalvavex.szt.util.MResource;
import com.dalvavex.szt.view.DrawImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PictureActivity extends BaseActivityGroup implements
		OnClickListener, AfterPictureInterfaceCallBack {
	public static final String TAG = "pictureActivity";

	/**
	 * Number of failed checks since the last accepted frame; reset to zero when the next step is
	 * enabled.
	 */
	private short iCheckPhotoCount = 0;
	/**
	 * After this many failed checks in a row, the next step is enabled even without an accepted
	 * frame.
	 */
	private short iTotalCheckCount = 10000;

	/**
	 * Longest side, in pixels, allowed for a frame passed to the native check; a 640x480 frame is
	 * scaled by 320/640 = 0.5 to 320x240.
	 */
	public static final float MAX_SO_PHOTO_SUPPORT_SIZE = 320.0F;

	/**
	 * Intent extra key; when present, the checked frame is also written as a JPEG file to the path
	 * it holds.
	 */
	public static final String PHOTO_SAVE_PATH = "photo_path";

	public static final String JPEGBUF_KEY = "jpgBuf";

	private Intent CameraViewIntent;
	private Button mCameraBtn = null;
	/**
	 * Embedded camera activity taken from the local activity manager; it supplies the current
	 * frame and runs preview, capture, torch and camera switching.
	 */
	private CameraViewActivity mCameraView;
	/**
	 * Overlay on the camera view that draws the centred target rectangle; hidden while a frame is
	 * accepted.
	 */
	private DrawImageView mGreenSurface = null;

	/**
	 * Treated as disabled while at half alpha and not clickable, and as enabled at full alpha.
	 */
	private TextView mNextBtn = null;

	public static final float ALPHA_FULL = 1.0F;
	public static final float ALPHA_HALF = 0.5F;
	
	/**
	 * Target rectangle size, set in onCreate before _CreateCameraView reads it on resume.
	 */
	public static int DST_CENTER_RECT_WIDTH;
	public static int DST_CENTER_RECT_HEIGHT;

	private TextView mOpenLightTv;
	/**
	 * Current torch state, flipped on each light button click.
	 */
	private boolean openLight = false;
	/**
	 * When true, a switch click calls changeCamera with back then front facing and shows the light
	 * button; when false it does the reverse and hides the light button.
	 */
	private boolean changeCamera = true;

	/**
	 * Returns false when the native library or a current frame is missing. Otherwise it scales the
	 * frame, optionally saves it, and passes its gray image to the native check. On result 0 the
	 * frame, reduced to at most 240 px wide, is handed to the native library as JPEG bytes and
	 * true is returned. On any other result a toast is shown, the frame is recycled, and false is
	 * returned.
	 */
	@TargetApi(11)
	private boolean _CheckSelfPhoto() {
		if (InvokeSoLib.getInstance() == null) {
			return false;
		} else {
			Bitmap bmpCurFrame = mCameraView.getCurFrame();
			if (bmpCurFrame == null) {
				return false;
			}
			GrayBmpUtil gbmpLatestFrame = new GrayBmpUtil();

			// Holds the longer side of the frame, which is what the size limit is compared
			// against.
			int iWidOrHei = 0;
			if (bmpCurFrame.getHeight() >= bmpCurFrame.getWidth()) {
				iWidOrHei = bmpCurFrame.getHeight();
			} else {
				iWidOrHei = bmpCurFrame.getWidth();
			}
			if (iWidOrHei > MAX_SO_PHOTO_SUPPORT_SIZE) {
				bmpCurFrame = BmpUtil
						.getScaleBitmap(
								bmpCurFrame,
								MAX_SO_PHOTO_SUPPORT_SIZE / iWidOrHei,
								MAX_SO_PHOTO_SUPPORT_SIZE / iWidOrHei);
			}

			// Saving happens after scaling, so the file holds the reduced frame, not the full
			// camera frame.
			Intent unpackIntent = getIntent();
			if (unpackIntent != null && unpackIntent.getExtras() != null
					&& unpackIntent.getExtras().containsKey(PHOTO_SAVE_PATH)) {
				FileOutputStream fosCurFrame = null;
				String strSavePath = unpackIntent
						.getStringExtra(PHOTO_SAVE_PATH);
				File fSavePhoto = new File(strSavePath);
				fSavePhoto.getParentFile().mkdirs();
				try {
					fSavePhoto.createNewFile();
					fosCurFrame = new FileOutputStream(fSavePhoto);
					// Written at quality 100; an IOException is only printed in debug builds and
					// the check still runs.
					bmpCurFrame.compress(CompressFormat.JPEG, 100, fosCurFrame);
				} catch (IOException e) {
					if (SDK_CONSTS.isDebug) {
						e.printStackTrace();
					}
				} finally {
					if (fosCurFrame != null) {
						try {
							fosCurFrame.flush();
							fosCurFrame.close();
						} catch (IOException e) {
							if (SDK_CONSTS.isDebug) {
								e.printStackTrace();
							}
						}
					}
				}
			}

			gbmpLatestFrame.PutImg(bmpCurFrame);
			int iRet = InvokeSoLib.getInstance().checkSelfPhotoGrayBuffer(
					gbmpLatestFrame.getGrayImg(),
					gbmpLatestFrame.getGrayWidth(),
					gbmpLatestFrame.getGrayHeight());
			if (SDK_CONSTS.isDebug) {
				Log.i("CameraPreview", "========" + iRet);
			}
			// result codes of the native self-photo check
			switch (iRet) {
			case 0: {
				// A 320x240 frame is scaled by 240/320 = 0.75 to 240x180; frames at most 240 wide
				// are kept as they are.
				if (bmpCurFrame.getWidth() > 240) {
					bmpCurFrame = BmpUtil.getScaleBitmap(bmpCurFrame,
							240.0f / bmpCurFrame.getWidth(),
							240.0f / bmpCurFrame.getWidth());
				}
				InvokeSoLib.getInstance().setSelfPhotoJpgBuffer(
						BmpUtil.Bitmap2Bytes(bmpCurFrame));
			}
				// Returns without recycling, so the accepted frame stays usable.
				return true;

			case 1:
				Frame.getInstence().showToast(PictureActivity.this,
						"人脸过小，请近距离拍照");
				break;
			case 2:
				Frame.getInstence().showToast(PictureActivity.this,
						"姿态不正确，请正对摄像头拍照");
				break;
			case 3:
			// Codes 3 and 6 share the same face-position hint.
			case 6:
				Frame.getInstence().showToast(PictureActivity.this,
						"人脸位置不正确，请对准头像框拍照");
				break;
			case 4:
				Frame.getInstence().showToast(PictureActivity.this,
						"检测到多张人脸，只能拍取单个人脸");
				break;
			case 5:
				Frame.getInstence().showToast(PictureActivity.this,
						"检测人脸失败，请对准头像框拍照");
				break;
			case 7:
				Frame.getInstence().showToast(PictureActivity.this, "光线过暗，请重新拍摄");
				break;
			case 8:
				Frame.getInstence().showToast(PictureActivity.this, "侧面光线过强，请重新拍摄");
				break;

			// Any other code, including negative ones, gets a generic error toast.
			default:
				Frame.getInstence().showToast(PictureActivity.this, "检测自拍照发生错误！");
				break;
			}
			// Recycling and clearing the camera view's frame makes the next capture start from a
			// fresh frame.
			if (!bmpCurFrame.isRecycled()) {
				bmpCurFrame.recycle();
			}
			mCameraView.setmCurFrame(null);
			return false;
		}
	}

	/**
	 * Starts or reuses CameraViewActivity under its fixed name and places its window's decor view
	 * in the container. It returns false when the manager, the container or the camera activity is
	 * missing; onResume then exits the app.
	 */
	private boolean _CreateCameraView() {
		LocalActivityManager oLActivityManager = this.getLocalActivityManager();
		if (oLActivityManager == null) {
			return false;
		}
		CameraViewIntent = new Intent(this, CameraViewActivity.class);
		CameraViewIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		oLActivityManager.startActivity(CameraViewActivity.CAMERAACTIVITYNAME,
				CameraViewIntent);

		FrameLayout frameLayout = (FrameLayout) findViewById(MResource
				.getIdByName(getApplicationContext(), "id",
						"CameraActivity_TakeInfo"));
		if (frameLayout == null) {
			return false;
		}
		// Runs on every resume; clearing first stops the same decor view from being added a second
		// time, which Android rejects for a view that already has a parent.
		frameLayout.removeAllViews();
		mCameraView = (CameraViewActivity) oLActivityManager
				.getActivity(CameraViewActivity.CAMERAACTIVITYNAME);
		if (mCameraView != null) {
			mCameraView.setmCurFrame(null);
			// Registers this activity as the capture callback only when none is set, so repeated
			// resumes keep a single callback.
			if (mCameraView.getAfterPictureCallback() == null) {
				mCameraView.setAfterPictureCallback(this);
			}

			mGreenSurface = (DrawImageView) mCameraView.findViewById(MResource
					.getIdByName(getApplicationContext(), "id", "GreenSurface"));

			 // No reference view is passed, so the rectangle is centred on the whole screen.
			 Rect rect = _createCenterScreenRect(DST_CENTER_RECT_WIDTH,
			 DST_CENTER_RECT_HEIGHT, null);
			 mGreenSurface.setCenterRect(rect);

			if (mGreenSurface != null) {
				FrameLayout.LayoutParams camArea = (FrameLayout.LayoutParams) mGreenSurface
						.getLayoutParams();
				camArea.setMargins(0, 0, 0, 0);
				mGreenSurface.setLayoutParams(camArea);
				mGreenSurface.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				mGreenSurface.setVisibility(View.VISIBLE);
			}
			frameLayout.addView(mCameraView.getWindow().getDecorView());
			return true;
		}
		return false;
	}

	/**
	 * True puts the screen in the accepted state: counter reset, overlay hidden, button set to the
	 * preview label, next enabled, and a toast shown. False restarts preview, clears the frame,
	 * shows the overlay, sets the capture label and disables next. Both paths re-enable the camera
	 * button that _OnCameraBtnClick disabled.
	 */
	@TargetApi(11)
	private void _IsNextOperationAbled(boolean bEnabled) {
		if (mCameraView != null) {
			if (bEnabled) {
				iCheckPhotoCount = 0;
				mGreenSurface.setVisibility(View.INVISIBLE);
				mCameraBtn.setText(MResource.getIdByName(
						getApplicationContext(), "string",
						"camera_preview_btn"));
				mNextBtn.setAlpha(ALPHA_FULL);
				mNextBtn.setClickable(true);
				Frame.getInstence().showToast(
						PictureActivity.this,
						MResource.getIdByName(getApplicationContext(),
								"string", "picture_next"));
			} else {
				mCameraView.startPreview();
				mCameraView.setmCurFrame(null);
				mGreenSurface.setVisibility(View.VISIBLE);
				mCameraBtn.setText(MResource.getIdByName(
						getApplicationContext(), "string",
						"camera_capture_btn"));
				mNextBtn.setAlpha(ALPHA_HALF);
				mNextBtn.setClickable(false);
			}
			mCameraBtn.setClickable(true);
		}
	}

	/**
	 * The button stays unclickable until _IsNextOperationAbled runs, which blocks repeat taps
	 * during a capture. Its label decides the action: the preview label returns to preview, and
	 * any other label takes a picture whose result arrives later through AfterTakePicture.
	 */
	final boolean _OnCameraBtnClick() {
		if (mCameraView != null && mCameraBtn != null) {
			mCameraBtn.setClickable(false);
			if (mCameraBtn.getText().equals(
					this.getResources().getString(
							MResource.getIdByName(getApplicationContext(),
									"string", "camera_preview_btn")))) {
				if (SDK_CONSTS.isDebug) {
					Log.i("CameraPreview", "预览");
				}
				_IsNextOperationAbled(false);
			} else {
				mCameraView.takePicture();
				if (SDK_CONSTS.isDebug) {
					Log.i("CameraPreview", "拍照");
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Opens AuthActivity with a request code; its result is handled in onActivityResult. Returns
	 * true even when no camera view exists.
	 */
	final boolean _OnNextBtnClick() {
		if (mCameraView != null) {

			Intent intent = new Intent();
			intent.setClass(this, AuthActivity.class);
			startActivityForResult(intent, FileUtil.PICTUREACTIVITY);

		}

		return true;
	}

	/**
	 * Centres a rectangle of the given size inside the view, or inside the screen when the view is
	 * null or not yet laid out. For a 1080x1920 screen and 720x960: x = 540 - 360 = 180, y = 960 -
	 * 480 = 480, giving (180, 480, 900, 1440).
	 */
	private Rect _createCenterScreenRect(int width, int height, View view) {
		if (SDK_CONSTS.isDebug) {
			Log.i("CameraPreview", "目标矩形宽高 w：" + width + " h:" + height);
		}

		int x = 0;
		int y = 0;

		if (view != null && view.getHeight() > 0 && view.getWidth() > 0) {
			x = view.getLeft() + view.getWidth() / 2 - width / 2;
			y = view.getTop() + view.getHeight() / 2 - height / 2;
		} else {
			x = DisplayUtil.getScreenMetrics(this).x / 2 - width / 2;
			y = DisplayUtil.getScreenMetrics(this).y / 2 - height / 2;
		}

		int right = x + width;
		int bottom = y + height;

		Rect rect = new Rect(x, y, right, bottom);
		if (SDK_CONSTS.isDebug) {
			Log.i("CameraPreview", "目标矩形：" + x + ":" + y + ":" + right + ":" + bottom);
		}
		return rect;
	}

	/**
	 * Called by the camera view after a capture. An accepted frame enables the next step. A
	 * rejected frame increments the counter: at the limit the next step is enabled anyway,
	 * otherwise preview restarts for a retake. Always returns true.
	 */
	@Override
	public boolean AfterTakePicture() {

		if (_CheckSelfPhoto()) {
			_IsNextOperationAbled(true);
		} else {
			iCheckPhotoCount++;

			if (iCheckPhotoCount >= iTotalCheckCount) {
				if (SDK_CONSTS.isDebug) {
					Log.i("CameraPreview", "自动重拍次数到达上限");
				}
				_IsNextOperationAbled(true);
			} else {
				if (SDK_CONSTS.isDebug) {
					Log.i("CameraPreview", "自动重拍");
				}
				_IsNextOperationAbled(false);
			}
		}
		return true;
	}

	/**
	 * Only RESULT_OK is handled. The returned data becomes this activity's result only when it
	 * holds a non-null EntityBean, and the activity finishes even when data is null. Other result
	 * codes leave this screen open.
	 */
	@Override
	protected void onActivityResult(int requestCode, final int resultCode,
			Intent data) {
		switch (resultCode) {
		case Activity.RESULT_OK: {
			EntityBean entityBean = null;
			if (data != null) {
				// Covers a failed cast of the serializable extra; the exception is only logged in
				// debug builds.
				try {
					entityBean = (EntityBean) data
							.getSerializableExtra(FileUtil.APP_RESULT);
					if (entityBean != null) {
						if (!TextUtils.isEmpty(entityBean
								.getStrDataPhotoBase64())) {
							if (SDK_CONSTS.isDebug) {
								Log.i(TAG, "" + entityBean.toString());
								Log.i(TAG, "" + entityBean.getStrDataPhotoBase64());
								FileUtil.writeLog(entityBean.getStrDataPhotoBase64());
							}
						}
						setResult(resultCode, data);
					} else {
						if (SDK_CONSTS.isDebug) {
							Log.i(TAG, TAG + " entitybean is null");
						}
					}
				} catch (Exception e) {
					if (SDK_CONSTS.isDebug) {
						e.printStackTrace();
						Log.e(TAG, "" + e.toString());
					}
				}

			}

			this.finish();
		}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// The light icons are looked up by drawable name in the app package on every click.
		int openLightIcon = this.getResources().getIdentifier("light_off",
				"drawable", this.getPackageName());
		int closeLightIcon = this.getResources().getIdentifier("light_on",
				"drawable", this.getPackageName());
		if (v.getId() == MResource.getIdByName(this.getApplicationContext(),
				"id", "picture_changeCamrea")) {
			int cameraFacing;
			int newCameraFacing;

			if (changeCamera) {
				cameraFacing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
				newCameraFacing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
				mCameraView.changeCamera(cameraFacing, newCameraFacing);
				mOpenLightTv.setBackgroundResource(closeLightIcon);
				mOpenLightTv.setVisibility(View.VISIBLE);
				changeCamera = false;
			} else {
				cameraFacing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
				newCameraFacing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
				mCameraView.changeCamera(cameraFacing, newCameraFacing);
				mOpenLightTv.setVisibility(View.GONE);
				changeCamera = true;
			}
		} else if (v.getId() == MResource.getIdByName(this.getApplicationContext(),
				"id", "picture_openLite")) {
			if (this.openLight) {
				mOpenLightTv.setBackgroundResource(closeLightIcon);
				// The torch is switched off with "off" or on with "torch"; the flag is flipped
				// after either call.
				mCameraView.openLight("off");
			} else {
				mOpenLightTv.setBackgroundResource(openLightIcon);
				mCameraView.openLight("torch");
			}
			this.openLight = !this.openLight;
		} else if(v.getId() == MResource.getIdByName(this.getApplicationContext(),
				"id", "canel_btn")){
			// Cancel behaves exactly like the back key.
			onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// View and resource ids are resolved by name through MResource rather than through
		// generated R fields.
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(getApplicationContext(), "layout",
				"activity_picture"));
		mOpenLightTv = (TextView) findViewById(MResource.getIdByName(
				this.getApplicationContext(), "id", "picture_openLite"));
		mOpenLightTv.setOnClickListener(this);
		mOpenLightTv.setVisibility(View.GONE);

		findViewById(
				MResource.getIdByName(this.getApplicationContext(), "id",
						"picture_changeCamrea")).setOnClickListener(this);
		
		findViewById(
				MResource.getIdByName(this.getApplicationContext(), "id",
						"canel_btn")).setOnClickListener(this);
				
		// The target height is half the screen height but at least 320 dp, and the width is three
		// quarters of it. On a 1920 px screen at density 3, 960 px equals 320 dp, so the height is
		// 960 and the width 720.
		DST_CENTER_RECT_HEIGHT = DisplayUtil.getScreenMetrics(this).y / 2;
		if (DST_CENTER_RECT_HEIGHT < DisplayUtil.dip2px(this, 320)) {
			DST_CENTER_RECT_HEIGHT = DisplayUtil.dip2px(this, 320);
		}
		DST_CENTER_RECT_WIDTH = DST_CENTER_RECT_HEIGHT * 3 / 4;

		mCameraBtn = (Button) findViewById(MResource.getIdByName(
				this.getApplicationContext(), "id", "camera_btn"));
		mCameraBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				_OnCameraBtnClick();
			}
		});

		mNextBtn = (TextView) findViewById(MResource.getIdByName(
				this.getApplicationContext(), "id", "login_btn_next"));
		mNextBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				_OnNextBtnClick();
			}
		});

	}

	/**
	 * Resets the buttons to the capture state and embeds the camera view on every resume, exiting
	 * the app if that fails. The native library is then initialised when an instance exists.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onResume() {
		super.onResume();
		if (mCameraBtn != null) {
			mCameraBtn.setText(MResource.getIdByName(getApplicationContext(),
					"string", "camera_capture_btn"));
		}
		if (mNextBtn != null) {
			mNextBtn.setAlpha(ALPHA_HALF);
			mNextBtn.setClickable(false);
		}
		if (!this._CreateCameraView()) {
			App.ExitApp();
		}
		if (InvokeSoLib.getInstance() != null) {
			InvokeSoLib.getInstance().Init();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

}
