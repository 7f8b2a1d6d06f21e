/*
 * Runs a camera preview screen on a SurfaceView and hands every preview frame to
 * BodyCheckFlowInstance, with the preview size held in mSize so the consumer knows the frame
 * dimensions. onResume calls creatCamera, which opens the camera and picks the picture size,
 * preview size, orientation and flash mode; the surface callbacks then attach the preview and
 * mPreviewCallback. takePicture triggers mJpegCallback, which decodes and scales the JPEG, saves
 * it, rotates it, stops the preview and notifies afterPictureCallback. The isPreviewing flag gates
 * autofocus, capture and restart, and onPause, onStop and onDestroy each release the camera.
 */
package com.dalvavex.szt.activity.pic;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.ShutterCallback;
import android.hardware.Camera.Size;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.dalvavex.szt.instance.AfterPictureInterfaceCallBack;
import com.dalvavex.szt.instance.BodyCheckFlowInstance;
import com.dalvavex.szt.util.CameraUtil;
import com.dalvavex.szt.util.Frame;
import com.dalvavex.szt.util.ImageUtil;
import com.dalvavex.szt.util.MResource;
import com.dalvavex.szt.util.gCount;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <b>功能描述：</b>照相界面</br>
 *
 */
public class CameraViewActivity extends Activity implements SurfaceHolder.Callback {

	/**
	 * 照片尺寸
	 */
	private int PHOTO_SIZE = 2000;
	/**
	 * 是否正在预览
	 */
	private boolean isPreviewing;
	/**
	 * 当前摄像头的ID（后置：0，前置：1）
	 */
	@SuppressWarnings("unused")
	private int mCurrentCameraId = 0;
	/**
	 * 当前的图片帧
	 */
	Bitmap mCurFrame = null;
	/**
	 * 当前的图片帧（自动检测）
	 */
	private Bitmap mAutoCurFrame = null;
	/**
	 * 照相的参数（主要设置图片大小）
	 */
	Size mSize = null;
	/**
	 * 当前的Camera实例
	 */
	Camera mCamera;
	/**
	 * 当前摄像头
	 */
	int mDefaultCameraId = 0;
	/**
	 * 照相界面所属的SurfaceHolder
	 */
	private SurfaceHolder mSurfaceHolder;
	/**
	 * SurfaceView
	 */
	SurfaceView mSurfaceView;
	/**
	 * 摄像头的数量
	 */
	private int mNumberOfCameras = 0;
	/**
	 * 图片的最大尺寸
	 */
	public static final float MAX_SO_PHOTO_SUPPORT_SIZE = 1000.0F;
	/**
	 * 预览的分辩率
	 */
	public static final float IMG_SCALE = 240.0F;

	/** 照片回调接口（主要传递回图片帧数据） **/
	public CameraCallBack mCameraCallback;
	/**
	 * getOutputMediaFile uses these to choose the file prefix and extension; any other value makes
	 * it return null.
	 */
	public static final int MEDIA_TYPE_IMAGE = 1;
	public static final int MEDIA_TYPE_VIDEO = 2;

	/**
	 * 当前镜头的显示角度
	 */
	public static int iDisplayOrientation;

	/**
	 * Intent extra read in creatCamera; when present, its value replaces the facing argument
	 * passed to getCameraInstance.
	 */
	public static final String CAMERA_FRONT_BACK_KEY = "CAMERA_FRONT_BACK";// 前镜头还是后镜头
	/**
	 * Read with a default of true; false replaces the screen size with a fixed 240x320 when the
	 * picture size is chosen.
	 */
	public static final String SURFACE_SIZE_RATE_KEY = "SURFACE_SIZE_RATE_FULL";// 是否按屏幕尺寸预览，默认按屏幕尺寸
	protected static final String TAG = "CameraPreview";
	public static final String CAMERAACTIVITYNAME = "CameraViewActivity_TakeInfo";
	/**
	 * 外部照片回调接口
	 */
	AfterPictureInterfaceCallBack afterPictureCallback = null;

	/** 预览帧数据处理回调 **/
	long mLastTime = 0;
	/**
	 * Installed whenever a preview is started and removed before every stop or release; mLastTime
	 * only feeds the debug log of the gap between frames.
	 */
	protected PreviewCallback mPreviewCallback = new PreviewCallback() {
		@Override
		public void onPreviewFrame(byte[] data, Camera camera) {

			if (SDK_CONSTS.isDebug) {
				Log.d(CameraViewActivity.TAG, "预览间隔" + (System.currentTimeMillis() - mLastTime));
			}
			mLastTime = System.currentTimeMillis();
			// Counts every callback, including ones with null data.
			gCount.IDECameraFrameCount();

			if (null != data) {

				if ((BodyCheckFlowInstance.getInstance() != null)) {
					// mSize holds the preview size chosen in creatCamera, which is the size of the
					// raw frame in data.
					BodyCheckFlowInstance.getInstance().PutImgFrame(data, mSize);
				}
			}
		}

	};
	/**
	 * 快门回调
	 */
	private ShutterCallback mShutterCallback = new ShutterCallback() {
		public void onShutter() {

		}
	};

	/**
	 * /回调方法处理照片结果
	 */
	private PictureCallback mJpegCallback = new PictureCallback() {

		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			// Only the JPEG format is handled; creatCamera always requests JPEG, and any other
			// format leaves the bitmap and preview state untouched.
			Camera.Parameters parameters = camera.getParameters();
			int format = parameters.getPictureFormat();
			if (format == ImageFormat.JPEG) {
				if (SDK_CONSTS.isDebug) {
					Log.i("CameraViewActivity", "系统总内存：" + getTotalMemory() + "可用内存：" + getAvailMemory());
				}

				// The result is already scaled to a height of 1000 pixels.
				mCurFrame = CameraViewActivity.byteToBitmap(data);

				ImageUtil iu_Img = new ImageUtil(getApplicationContext());
				// The file is written before the rotation below, so the saved image keeps the
				// camera's orientation.
				File pictureName = getOutputMediaFile(CameraViewActivity.MEDIA_TYPE_IMAGE);
				if (pictureName != null) {
					iu_Img.saveBitmap(mCurFrame, pictureName.getPath());
				}

				Matrix matrix = new Matrix(); // 矩阵
				// Rotation applies only in portrait (90). A portrait-shaped frame is turned 180
				// for the front camera and left as is for the back; a landscape-shaped frame is
				// turned 270 for the front and 90 for the back. Example: a back-camera 4:3 shot
				// decodes to 1333x1000, and a 90-degree turn gives 1000x1333.
				if (iDisplayOrientation == 90) {
					// 如果当前屏幕属于竖屏，则对其进行旋转
					if (mCurFrame.getWidth() <= mCurFrame.getHeight()) {
						if (mDefaultCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
							matrix.postRotate(180);
						}
					} else {
						if (mDefaultCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
							matrix.postRotate(270);
						} else {
							matrix.postRotate(90);
						}
					}
				}
				// With an identity matrix this just copies the bitmap; the result is what
				// getCurFrame returns.
				mCurFrame = Bitmap.createBitmap(mCurFrame, 0, 0, mCurFrame.getWidth(), mCurFrame.getHeight(), matrix,
						true);

				// Preview is off after capture; startPreview can restart it because it checks that
				// this flag is false.
				setPreviewing(false);

				mCamera.stopPreview();
				if (SDK_CONSTS.isDebug) {
					Log.i(CameraViewActivity.TAG, "拍照完w:" + mCurFrame.getWidth() + " H:" + mCurFrame.getHeight());
				}
				// Called only after mCurFrame holds the rotated image, so the callback can read it
				// through getCurFrame.
				if (afterPictureCallback != null) {
					afterPictureCallback.AfterTakePicture();
				}
				return;
			}

		}

	};

	/**
	 * 按下时自动对焦
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN is acted on; every event returns true, so the activity consumes all
		// touches.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (mSurfaceView != null) {
				if (View.VISIBLE == mSurfaceView.getVisibility()) {
					if (mCamera != null && isPreviewing()) {
						mCamera.autoFocus(null);
					}
				}
			}
			break;
		default:
			break;
		}

		return true;
	}

	/**
	 * 可用内存
	 * 
	 */
	final String getAvailMemory() {// 获取android当前可用内存大小
		// availMem is in bytes; Formatter turns it into a readable size for the debug log.
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		MemoryInfo mi = new MemoryInfo();
		am.getMemoryInfo(mi);
		long availSize = mi.availMem;

		return Formatter.formatFileSize(getApplicationContext(), availSize);// 将获取的内存大小规格化
	}

	/**
	 * /按下照相的回调接口
	 */
	public void takePicture() {
		// The flag is cleared before capturing, so repeated calls and touch autofocus are ignored
		// until the preview restarts.
		if (mCamera != null && isPreviewing()) {
			setPreviewing(false);
			mCamera.takePicture(mShutterCallback, null, mJpegCallback);
		}
	}

	/**
	 * 当前是否还在预览
	 * 
	 */
	public boolean isPreviewing() {
		return isPreviewing;
	}

	/**
	 * 切换摄像头
	 * 
	 */
	public void changeCamera(int mCurrentCameraId, int newCameraFacing) {
		// Nothing happens when no camera is open. In creatCamera the intent extra, if set, still
		// takes precedence over this id.
		this.mCurrentCameraId = mCurrentCameraId;
		if (mCamera != null) {
			Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
			int numberOfCameras = Camera.getNumberOfCameras();// 得到摄像头的个数
			// The camera is reopened once for every camera facing the other way from newCameraFacing.
			// The facing actually opened comes from the intent extra if present, else mCurrentCameraId.
			for (int cameraId = 0; cameraId < numberOfCameras; cameraId++) {
				Camera.getCameraInfo(cameraId, cameraInfo);// 得到每一个摄像头的信息
				// When no camera of the opposite facing exists, the loop never reopens and the
				// current camera stays.
				if (newCameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
						mCamera.stopPreview();// 停掉原来摄像头的预览
						mCamera.setPreviewCallback(null);
						mCamera.release();// 释放资源
						mCamera = null;// 取消原来摄像头
						creatCamera(mCurrentCameraId, Camera.Parameters.FLASH_MODE_OFF);
						try {
							mCamera.setPreviewDisplay(mSurfaceHolder);// 通过surfaceview显示取景画面
							mCamera.setPreviewCallback(mPreviewCallback);
							mCamera.startPreview();// 开始预览
							setPreviewing(true);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				} else {
					if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
						mCamera.stopPreview();// 停掉原来摄像头的预览
						mCamera.setPreviewCallback(null);
						mCamera.release();// 释放资源
						mCamera = null;// 取消原来摄像头
						creatCamera(mCurrentCameraId, Camera.Parameters.FLASH_MODE_OFF);
						try {
							mCamera.setPreviewDisplay(mSurfaceHolder);// 通过surfaceview显示取景画面
							mCamera.setPreviewCallback(mPreviewCallback);
							mCamera.startPreview();// 开始预览
							setPreviewing(true);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

	/**
	 * /创建照相预览区并做一系列赋值
	 */
	@SuppressWarnings("deprecation")
	public void creatCamera(final int CameraProperty, String strFlashMode) {
		// Camera setup runs first; exceptions from it are printed and swallowed, and the surface
		// setup below still runs.
		try {
			boolean cameraExists = CameraUtil.checkCameraHardware(this);
			if (cameraExists) {

				// getCameraInstance also sets mDefaultCameraId, which the orientation calculation
				// below depends on.
				mCamera = getCameraInstance(getIntent().getIntExtra(CAMERA_FRONT_BACK_KEY, CameraProperty));

				if (mCamera == null) {
					Frame.getInstence().showToast(getApplicationContext(), "摄像头不可用！程序退出！");
					finish();
					return;
				} else {

					DisplayMetrics dm = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(dm);
					// 获取屏幕的分辨率
					int width = dm.widthPixels;
					int height = dm.heightPixels;
					if (SDK_CONSTS.isDebug) {
						Log.i(CameraViewActivity.TAG, "h1:" + height + " w1:" + width);
					}

					boolean isFullWindow = getIntent().getBooleanExtra(SURFACE_SIZE_RATE_KEY, true);

					// Only the screen-size input changes; the picture and preview sizes still come
					// from the camera's supported lists.
					if (!isFullWindow) {
						width = 240;
						height = 320;
					}

					Camera.Parameters parameters = mCamera.getParameters();
					List<Size> pictureSizes = parameters.getSupportedPictureSizes();
					List<Size> previewSizes = parameters.getSupportedPreviewSizes();

					// The picture size is matched against the screen height then width; the
					// preview size is then matched against the chosen picture size, and mSize ends
					// holding the preview size.
					mSize = CameraUtil.getOptimalPreviewSize(pictureSizes, height, width);
					parameters.setPictureSize(mSize.width, mSize.height);
					if (SDK_CONSTS.isDebug) {
						Log.i(CameraViewActivity.TAG, " h2:" + mSize.height + " w2:" + mSize.width);
					}
					mSize = CameraUtil.getOptimalPreviewSize(previewSizes, mSize.width, mSize.height);
					parameters.setPreviewSize(mSize.width, mSize.height);

					if (SDK_CONSTS.isDebug) {
						Log.i(CameraViewActivity.TAG, " h3:" + mSize.height + " w3:" + mSize.width);
					}
					// The orientation comes from the current display rotation and the camera id
					// just opened.
					iDisplayOrientation = CameraUtil.getDisplayOrientation(CameraUtil.getDisplayRotation(this),
							mDefaultCameraId);// 当前屏幕的旋转角度
					if (SDK_CONSTS.isDebug) {
						Log.i(CameraViewActivity.TAG, "iDisplayOrientation:" + iDisplayOrientation);
					}
					// Only exactly 90 counts as portrait; every other value sets a 0 display
					// rotation and landscape.
					if (iDisplayOrientation == 90) {
						if (SDK_CONSTS.isDebug) {
							Log.i(CameraViewActivity.TAG, "画布90度旋转");
						}
						mCamera.setDisplayOrientation(90);

						parameters.setRotation(90);
						parameters.set("orientation", "portrait");

					} else {
						if (SDK_CONSTS.isDebug) {
							Log.i(CameraViewActivity.TAG, "画布不旋转");
						}
						mCamera.setDisplayOrientation(0);
						parameters.setRotation(0);
						parameters.set("orientation", "landscape");
					}

					parameters.setPictureFormat(ImageFormat.JPEG);

					// 获取到当前摄像头支持的闪光模式
					List<String> flashModes = parameters.getSupportedFlashModes();
					// A camera without flash may report no list, so an empty one keeps the
					// contains checks below working.
					if (flashModes == null) {
						flashModes = new ArrayList<String>();
					}
					// If torch is supported but not active, the requested mode is applied even
					// when the camera does not list it; the second check applies it when it is
					// listed. Example: OFF on a camera listing torch and off is set twice.
					if (!(Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode()))
							&& flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
						parameters.setFlashMode(strFlashMode);

					}
					if (flashModes.contains(strFlashMode)) {
						parameters.setFlashMode(strFlashMode);
					}

					// All parameter changes take effect only here; a rejection throws into the
					// catch below.
					mCamera.setParameters(parameters);
				}
			} else {
				// 当手机不存在摄像头或者不可用时，直接关掉程序
				Frame.getInstence().showToast(getApplicationContext(), "摄像头不存在，请先安装！");
				finish();
				return;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		// The view id is resolved by name at runtime, as is the layout in onCreate.
		mSurfaceView = (SurfaceView) findViewById(MResource.getIdByName(getApplicationContext(), "id", "SurfaceView1"));
		mSurfaceView.setZOrderOnTop(false);
		// 添加窗口布局树监听事件
		mSurfaceView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					// Runs after the first layout only. It copies the measured size into the
					// layout params, then CameraUtil adjusts them from the preview size. The width
					// and height are swapped in portrait because the preview is turned 90 degrees.
					public void onGlobalLayout() {
						// 取消窗口布局树监听事件，否则会一直执行
						mSurfaceView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mSurfaceView
								.getLayoutParams();
						layoutParams.height = mSurfaceView.getHeight();
						layoutParams.width = mSurfaceView.getWidth();
						if (SDK_CONSTS.isDebug) {
							Log.i(CameraViewActivity.TAG, " h4:" + layoutParams.height + " w4:" + layoutParams.width);
						}
						if (iDisplayOrientation == 90) {

							CameraUtil.getOptimalSurfaceSize(layoutParams, mSize.height, mSize.width);

						} else {
							CameraUtil.getOptimalSurfaceSize(layoutParams, mSize.width, mSize.height);

						}
						if (SDK_CONSTS.isDebug) {
							Log.i(CameraViewActivity.TAG, " h5:" + layoutParams.height + " w5:" + layoutParams.width);
						}
					}
				});

		// Registering this activity routes surfaceCreated and surfaceChanged here, which attach
		// and start the preview.
		mSurfaceHolder = mSurfaceView.getHolder();
		mSurfaceHolder.setFormat(PixelFormat.TRANSPARENT);
		mSurfaceHolder.addCallback(this);
		// Push buffers are needed for camera preview on older Android versions; newer ones set
		// this automatically.
		mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The camera is not opened here; onResume does that.
		setContentView(MResource.getIdByName(getApplicationContext(), "layout", "childactivity_camera_view"));

	}

	@Override
	protected void onStop() {
		super.onStop();
		// releaseCamera does nothing once mCamera is null, so onPause, onStop and onDestroy can
		// all call it in turn.
		releaseCamera();
	}

	/**
	 * 销毁时释放摄像头
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseCamera();
	}

	/**
	 * 暂停时释放摄像头
	 */
	@Override
	protected void onPause() {
		super.onPause();
		releaseCamera();
	}

	/**
	 * 恢复时重新创建摄像头
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// The front camera is requested unless the intent extra says otherwise. When the surface
		// is already valid, the preview is started here directly instead of waiting for a surface
		// callback.
		creatCamera(Camera.CameraInfo.CAMERA_FACING_FRONT, Camera.Parameters.FLASH_MODE_OFF);
		if (mCamera != null && mSurfaceHolder != null && mSurfaceHolder.getSurface() != null
				&& mSurfaceHolder.getSurface().isValid()) {
			surfaceChanged(mSurfaceHolder, 0, 0, 0);
		}
	}

	/**
	 * 释放当前的摄像头
	 */
	private void releaseCamera() {
		// 使用完后要释放camera，否则不能在其他activity中使用
		if (mCamera != null) {
			// The frame callback is removed first, so no frame reaches it once the camera is
			// released.
			mCamera.setPreviewCallback(null);
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
	}

	/**
	 * Decodes as RGB_565 at 2 bytes per pixel, then scales to a height of 1000 and a width of
	 * 1000*w/h. Example: 4000x3000 gives 1333x1000 and 3000x4000 gives 750x1000. 720x1230 would
	 * give 585 but is forced to 0.75, giving 750x1000. Any exception, including a failed decode,
	 * returns null.
	 */
	static Bitmap byteToBitmap(byte[] imgByte) {
		InputStream input = null;
		Bitmap bitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inInputShareable = true;
		options.inPurgeable = true;
		try {
			input = new ByteArrayInputStream(imgByte);

			// get() is called at once, so bitmap holds a strong reference from here on.
			SoftReference softRef = new SoftReference(BitmapFactory.decodeStream(input, null, options));
			bitmap = (Bitmap) softRef.get();
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();
			double scaleRate = (double) w / h;
			// 1230*720 的照片按固定比例处理
			if ((w == 720) && (h == 1230)) {
				// 矫正比例
				scaleRate = 0.75;
			}
			Bitmap bMapScale;
			bMapScale = Bitmap.createScaledBitmap(bitmap, (int) (MAX_SO_PHOTO_SUPPORT_SIZE * scaleRate),
					(int) MAX_SO_PHOTO_SUPPORT_SIZE, false);
			// The full-size decode is recycled once the scaled copy exists.
			bitmap.recycle();
			input.close();
			System.gc();
			return bMapScale;
		} catch (Exception e) {

			e.printStackTrace();
			return null;

		}
	}

	/**
	 * 关闭资源流
	 * 
	 */
	private void closeStream(Closeable clo) {
		// Accepts null and ignores close failures.
		try {
			if (clo != null) {
				clo.close();
			}
		} catch (IOException e) {

		}
	}

	/**
	 * 总的内存
	 * 
	 * @return
	 */
	final String getTotalMemory() {// 获取android系统总内存大小
		// Reads the first line of /proc/meminfo, e.g. "MemTotal: 3809304 kB". Splitting on
		// whitespace gives ["MemTotal:", "3809304", "kB"], and index 1 times 1024 gives bytes. On
		// any failure the formatted result is 0.
		String firstLine;
		long initial_memory = 0;

		try {
			FileReader localFileReader = new FileReader("/proc/meminfo");// 系统内存信息文件
			BufferedReader localBufferedReader = new BufferedReader(localFileReader, 8192);
			firstLine = localBufferedReader.readLine();// 读取meminfo第一行，系统总内存大小

			String[] arrayOfString = firstLine.split("\\s+");
			for (String num : arrayOfString) {
				if (SDK_CONSTS.isDebug) {
					Log.i(firstLine, num + "\t");
				}
			}

			// 获得系统总内存，单位是KB，乘以1024转换为Byte
			initial_memory = Integer.valueOf(arrayOfString[1]).intValue() * 1024L;
			localBufferedReader.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return Formatter.formatFileSize(getApplicationContext(), initial_memory);// Byte转换为KB或者MB，内存大小规格化
	}

	/**
	 * /调用摄像头获取一个camera实例
	 */
	public Camera getCameraInstance(int iInitCameraProperty) {
		// Scans every camera, so the last id with the wanted facing wins. With no match,
		// mDefaultCameraId keeps its previous value, initially 0. Any failure to open yields null.
		Camera c = null;
		try {
			mNumberOfCameras = Camera.getNumberOfCameras();
			CameraInfo cameraInfo = new CameraInfo();
			for (int i = 0; i < mNumberOfCameras; i++) {
				Camera.getCameraInfo(i, cameraInfo);
				if (cameraInfo.facing == iInitCameraProperty) {
					mDefaultCameraId = i;// 与所需朝向一致的摄像头id
				}
			}
			c = Camera.open(mDefaultCameraId);

		}

		catch (Exception e) {
			// 打摄像头程序一般会捕获异常
			if (SDK_CONSTS.isDebug) {
				Log.i(CameraViewActivity.TAG, " 摄像头不可用（正被占用或不存在): " + e.getMessage());
			}
		}
		return c; // returns null if camera is unavailable
	}

	/**
	 * /Create a File for saving an image or video
	 */
	static File getOutputMediaFile(int type) {

		// Files go in a subfolder of the public Pictures directory; null is returned when it
		// cannot be created.
		File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"MyCameraApp");
		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				if (SDK_CONSTS.isDebug) {
					Log.d("MyCameraApp", "failed to create directory");
				}

				return null;
			}
		}

		File mediaFile = null;
		// The timestamp has one-second resolution, so two captures in the same second get the same
		// name.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		if (type == MEDIA_TYPE_IMAGE) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
		} else if (type == MEDIA_TYPE_VIDEO) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
		} else {
			return null;
		}

		return mediaFile;
	}

	/**
	 * 预览
	 * 
	 */
	public void startPreview() {
		// Only restarts a preview stopped by a capture; nothing happens without a camera or while
		// already previewing.
		if (mCamera != null && !isPreviewing()) {
			mCamera.startPreview();
			setPreviewing(true);
		}
	}

	public void setPreviewing(boolean isPreviewing) {

		this.isPreviewing = isPreviewing;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (SDK_CONSTS.isDebug) {
			Log.i(CameraViewActivity.TAG, "surfaceChanged");
		}
		// Make sure to stop the preview before resizing or reformatting it.
		if (mSurfaceHolder.getSurface() == null) {
			// preview surface does not exist
			return;
		}

		// Stop failures, including those from a null camera, are ignored so that the restart below
		// is still attempted.
		try {
			mCamera.setPreviewCallback(null);
			mCamera.stopPreview();// 停止预览
		} catch (Exception e) {
		}

		// The stored mSurfaceHolder is used rather than the holder argument; onResume calls this
		// with zero sizes, which are unused.
		try {
			mCamera.setPreviewDisplay(mSurfaceHolder);
			mCamera.setPreviewCallback(mPreviewCallback);
			mCamera.startPreview();
			setPreviewing(true);

		} catch (Exception e) {
			if (SDK_CONSTS.isDebug) {
				Log.d(CameraViewActivity.TAG, "Error starting camera preview: " + e.getMessage());
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (SDK_CONSTS.isDebug) {
			Log.i(CameraViewActivity.TAG, "surfaceCreated");
		}
		// isPreviewing is left unchanged here; surfaceChanged, which follows surface creation,
		// sets it.
		try {
			mCamera.setPreviewDisplay(mSurfaceHolder);
			mCamera.setPreviewCallback(mPreviewCallback);
			mCamera.startPreview();

		} catch (Exception e) {
			if (SDK_CONSTS.isDebug) {
				Log.d(CameraViewActivity.TAG, "Error setting camera preview: " + e.getMessage());
			}
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (SDK_CONSTS.isDebug) {
			Log.i(CameraViewActivity.TAG, "surfaceDestroyed");
		}
	}

	/**
	 * Holds the latest rotated capture from mJpegCallback, or null before any capture.
	 */
	public Bitmap getCurFrame() {
		return mCurFrame;
	}

	public void setmCurFrame(Bitmap mCurFrame) {
		this.mCurFrame = mCurFrame;
	}

	/**
	 * This frame is only ever set through setmAutoCurFrame.
	 */
	public Bitmap getmAutoCurFrame() {
		return mAutoCurFrame;
	}

	public void setmAutoCurFrame(Bitmap mAutoCurFrame) {
		this.mAutoCurFrame = mAutoCurFrame;
	}

	public AfterPictureInterfaceCallBack getAfterPictureCallback() {
		return afterPictureCallback;
	}

	public void setAfterPictureCallback(AfterPictureInterfaceCallBack afterPictureCallback) {
		this.afterPictureCallback = afterPictureCallback;
	}

	/**
	 * 开灯
	 * 
	 * @param strFlashMode
	 */
	public void openLight(String strFlashMode) {
		// The flash mode is applied only when the camera is created, so changing it closes and
		// reopens the camera. Nothing happens when no camera is open.
		if (mCamera != null) {
			mCamera.stopPreview();// 停掉原来摄像头的预览
			mCamera.setPreviewCallback(null);
			mCamera.release();// 释放资源
			mCamera = null;// 取消原来摄像头
			// Flash mode is applied only while the camera is being created, so changing it means a
			// full release and reopen. The back camera is asked for unless the intent says
			// otherwise.
			creatCamera(Camera.CameraInfo.CAMERA_FACING_BACK, strFlashMode);
			try {
				mCamera.setPreviewDisplay(mSurfaceHolder);// 通过surfaceview显示取景画面
				mCamera.setPreviewCallback(mPreviewCallback);
				mCamera.startPreview();// 开始预览
				setPreviewing(true);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
