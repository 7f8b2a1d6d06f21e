/*
 * Runs a camera capture screen for a caller that passes a save path in the intent. The camera is
 * opened in onResume, sized and previewed once the SurfaceView reports its size, and released in
 * onPause. The capture button hands the shot to pictureCallback; the retake, save and cancel
 * buttons then delete, watermark or keep the file at savePath. The camera, previewing, cameraId
 * and the surface size are shared by the lifecycle callbacks, the click handler and the helper
 * listener classes, and preview start, stop and autofocus lock on the activity. Extras from
 * RealAuthActivity switch the screen to a forced-landscape side layout or a front-camera portrait
 * layout.
 */
package com.renlavik.activitys;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.res.ColorRes;
import com.app.res.DrawableRes;
import com.app.res.IdRes;
import com.app.res.LayoutRes;
import com.app.res.StringRes;
import com.renlavik.base.activitys.BaseActivity;
import com.renlavik.base.analytics.DialogUtils;
import com.renlavik.view.TopBarView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

// 自拍或者拍摄照片
public class TakePictureActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener {
    // 日志标签
    private static final String logTag = TakePictureActivity.class.getSimpleName();
    // surfaceview
    private SurfaceHolder previewHolder = null;
    /**
     * Null until openCamera succeeds and again after releaseCamera, so the methods here check it
     * before each use.
     */
    Camera camera = null;
    // 需要设置的图片保存地址
    String savePath = null;
    // 1 前摄像头 // 0 后摄像头
    int cameraId = 0;
    /**
     * Flash state wanted by the user; configureCamera applies it through setFlashMode only for the
     * back camera, and false turns the flash off.
     */
    boolean flashEnabled = false;
    //true 保存时添加水印  false 直接返回
    boolean photoAddFlag = true;
    // 闪光灯和切换摄像头按钮
    private Button flashButton;
    private Button switchCameraButton;
    // 控制拍摄还是重拍
    View controlPanel;
    /**
     * Set to the confirmControls view; startPreview hides it while showing controlPanel, so the
     * capture and confirm panels take turns.
     */
    View alternatePanel;
    // 相机当前状态
    private boolean previewing;
    // 是否需要自定义横向布局
    boolean sideLayoutActive = false;
    // 启动当前界面的来源
    String activityName = "";
    // 拍摄照片类型
    int takePictureType = -1;
    // 标题
    private TextView titleView;
    // 缩略图图片
    ImageView thumbnailView;
    private ImageView headerImage;
    View loadingView;
    // 只有在刷脸认证的情况下，需要显示一张图片
    private ImageView hintImage;
    // surface 是否已就绪
    private boolean surfaceReady;
    /**
     * Last size reported by surfaceChanged; configureCamera swaps the two when the display
     * rotation calls for it before choosing preview and picture sizes.
     */
    private int surfaceWidth;
    private int surfaceHeight;
    // 解决对焦
    Handler handler = new Handler();
    /**
     * A single instance, so scheduleResetFocus can remove a pending post before queuing it again.
     */
    Runnable resetFocusTask = new DelayedFocusRunnable(this);

    /**
     * Both callbacks are created once and bound to this activity; requestAutoFocus and the capture
     * click hand them to the camera.
     */
    private Camera.PictureCallback pictureCallback = new PictureTakenCallback(this);
    private Camera.AutoFocusCallback autoFocusCallback = new AutoFocusListener(this);

    // 横向的图片旋转为竖向
    static Bitmap rotateToPortrait(TakePictureActivity activity, Bitmap bitmap) {
        // Only landscape bitmaps (width greater than height) are rotated: the front camera
        // (cameraId 1) turns -90 degrees and the back camera 90. A 1600x1200 shot comes back as
        // 1200x1600, while square or portrait bitmaps are returned unchanged.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width > height) {
            Matrix matrix = new Matrix();
            if (activity.cameraId == 1) {
                matrix.postRotate(-90.0F);
            } else {
                matrix.postRotate(90.0F);
            }
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
        return bitmap;
    }

    private static Camera.Size chooseOptimalSize(List<Camera.Size> sizes, int w, int h) {
        // Orders the list with SizeDistanceComparator for w and h, keeps at most its first three
        // entries, reorders those with AspectRatioComparator against w/h and returns the first. A
        // null or empty list gives null; for w=1920 and h=1080 the target ratio is about 1.778.
        double targetRatio = (double) w / h;

        Camera.Size optimalSize = null;

        // Try to find an size match aspect ratio and size
        if (sizes != null && sizes.size() != 0) {
            Comparator<Camera.Size> distanceComparator = new SizeDistanceComparator(w, h);
            Comparator<Camera.Size> ratioComparator = new AspectRatioComparator(targetRatio);
            // The sort is done in place on the list passed in.
            Collections.sort(sizes, distanceComparator);

            List<Camera.Size> tempSize = new ArrayList<>();
            for (int i = 0; i < 3 && i < sizes.size(); i++) {
                tempSize.add(sizes.get(i));
            }
            Collections.sort(tempSize, ratioComparator);
            if (tempSize.size() > 0) {
                optimalSize = tempSize.get(0);
            } else {
                optimalSize = chooseClosestHeightSize(sizes, w, h);
            }
        }
        return optimalSize;
    }

    /**
     * Locks on the activity like startPreview and stopPreview, so focus is asked for only while
     * previewing is true on an open camera; autoFocusCallback gets the result, and any exception
     * from the camera is printed and dropped.
     */
    private void requestAutoFocus() {
        synchronized (this) {
            if (camera != null && previewing) {
                try {
                    camera.autoFocus(autoFocusCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Used when there is no camera, when opening fails and when the preview display cannot be set;
     * the confirm button gets an ExitDialogClickListener bound to this activity.
     */
    private void showErrorDialog(int resId) {
        DialogUtils.showDialog(this, StringRes.dialogTitle,
                resId, false,
                StringRes.dialogConfirm,
                new ExitDialogClickListener(this));
    }

    /**
     * Forces landscape and rebuilds the screen for types 1 and 2. The capture and confirm panels
     * are taken out of contentLayout and both added to sideControls, which becomes a column 80dp
     * wide (160 px at density 2.0). Setting sideLayoutActive makes onCreate and startPreview keep
     * the switch button gone and configureCamera hide the flash button.
     */
    private void switchToSideLayout(int textId, int drawableId) {
        // 强制设置横向
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        titleView.setText(textId);
        headerImage.setImageResource(drawableId);
        sideLayoutActive = true;
        // 竖向布局切换为横向布局
        ViewGroup mainPanel = (ViewGroup) findViewById(IdRes.contentLayout);
        mainPanel.setBackgroundDrawable(new ColorDrawable(this.getResources().getColor(android.R.color.black)));
        findViewById(IdRes.sideLayoutView).setVisibility(View.VISIBLE);
        // 底部 拍摄和重新拍摄的按钮
        RelativeLayout controlPanel = (RelativeLayout) findViewById(IdRes.captureControls);
        // Each panel is removed from its parent before addView below, because a view can have only
        // one parent.
        mainPanel.removeView(controlPanel);
        // 此处说文字居中
        controlPanel.setGravity(Gravity.CENTER_HORIZONTAL);
        Button cancelButton = (Button) controlPanel.findViewById(IdRes.cancelButton);
        cancelButton.setText(StringRes.sideCancel);
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) cancelButton.getLayoutParams();
        // Cancel and retake are pinned to the top of their panels and save to the bottom, so in
        // the narrow column capture and cancel share one panel and retake and save the other.
        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        // 布局设置为靠顶部
        cancelButton.setLayoutParams(layoutParam);
        controlPanel.findViewById(IdRes.captureButton).setBackgroundDrawable(getResources().getDrawable(DrawableRes.sideCaptureBackground));
        // 获取顶部  重新拍摄和保存
        RelativeLayout saveButtonPanel = (RelativeLayout) this.findViewById(IdRes.confirmControls);
        mainPanel.removeView(saveButtonPanel);
        saveButtonPanel.setGravity(Gravity.CENTER_HORIZONTAL);
        // 删除
        Button retakeButton = (Button) saveButtonPanel.findViewById(IdRes.retakeButton);
        layoutParam = (RelativeLayout.LayoutParams) retakeButton.getLayoutParams();
        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        // 添加到顶部
        retakeButton.setLayoutParams(layoutParam);
        // 保存
        Button saveButton = (Button) saveButtonPanel.findViewById(IdRes.saveButton);
        layoutParam = (RelativeLayout.LayoutParams) saveButton.getLayoutParams();
        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        // 添加到底部
        saveButton.setLayoutParams(layoutParam);
        // 重新组织底部的控制按钮
        RelativeLayout controlWrapper = (RelativeLayout) findViewById(IdRes.sideControls);
        controlWrapper.addView(controlPanel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        controlWrapper.addView(saveButtonPanel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layoutParam = (RelativeLayout.LayoutParams) controlWrapper.getLayoutParams();
        layoutParam.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
        layoutParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
        controlWrapper.setLayoutParams(layoutParam);
        //最后调整按钮的高度
        int buttonHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        ((Button) findViewById(IdRes.cancelButton)).setHeight(buttonHeight);
        ((Button) findViewById(IdRes.retakeButton)).setHeight(buttonHeight);
        ((Button) findViewById(IdRes.saveButton)).setHeight(buttonHeight);
    }

    static void saveBitmapToUri(Bitmap bitmap, Uri uri) {
        saveCompressedBitmap(bitmap, uri, 150);
    }

    /**
     * Returns null for an empty path, a missing file or data BitmapFactory cannot decode. RGB_565
     * takes 2 bytes per pixel against the 4 of ARGB_8888, so a 1200x1600 image needs about 3.8 MB
     * instead of 7.7 MB. The stream is closed in finally whether or not decoding works.
     */
    static Bitmap decodeBitmapFile(String imagePath) {

        Bitmap bitmap = null;
        if (TextUtils.isEmpty(imagePath)) {
            return bitmap;
        }
        File imageFile = new File(imagePath);
        if (!imageFile.exists()) {
            return bitmap;
        }
        FileInputStream imageStream = null;
        try {

            imageStream = new FileInputStream(imageFile);

            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
            opt.inPurgeable = true;
            opt.inInputShareable = true;
            bitmap = BitmapFactory.decodeStream(imageStream, null, opt);
        } catch (FileNotFoundException ignored) {
        } finally {
            if (imageStream != null) {
                try {
                    imageStream.close();
                } catch (IOException ignored) {
                }

            }
        }
        return bitmap;
    }

    /**
     * The first pass keeps only sizes whose width/height ratio is within 0.1 of w/h and picks the
     * one whose height is nearest h; if none passes, the second pass ignores the ratio. For
     * 1280x720 (1.778), 1920x1080 passes with a height gap of 360, while 1280x960 (1.333) and
     * 800x480 (1.667, off by 0.111) are skipped. Ties keep the earlier size, and a null or empty
     * list gives null.
     */
    private static Camera.Size chooseClosestHeightSize(List<Camera.Size> sizes, int w, int h) {
        final double ASPECT_TOLERANCE = 0.1;
        double targetRatio = (double) w / h;
        if (sizes == null) return null;

        Camera.Size optimalSize = null;
        double minHeightDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
            if (Math.abs(size.height - h) < minHeightDiff) {
                optimalSize = size;
                minHeightDiff = Math.abs(size.height - h);
            }
        }

        if (optimalSize == null) {
            minHeightDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - h) < minHeightDiff) {
                    optimalSize = size;
                    minHeightDiff = Math.abs(size.height - h);
                }
            }
        }
        return optimalSize;
    }

    /**
     * Opens the camera chosen by cameraId on API 9 and later, or the default camera before that.
     * If opening throws, camera is not assigned and the error dialog is shown.
     */
    private void openCamera() {
        try {
            // API 9 以上可以处理前后摄像头切换
            // 默认情况下都是后摄像头，只有用户选择前摄像头的时候才会使用前置摄像头
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                camera = Camera.open(cameraId);
            } else {
                camera = Camera.open();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 摄像头打开失败
            showErrorDialog(StringRes.openCameraFailed);
        }
    }

    /**
     * With state true, torch mode is preferred over on, and if the device lists neither the mode
     * is left as it was. With state false, or when the device reports no flash modes, the mode is
     * set to off. All of it is written back in one setParameters call, and a null camera does
     * nothing.
     */
    static void setFlashMode(Camera camera, boolean state) {
        if (camera != null) {
            Camera.Parameters parameter = camera.getParameters();
            // 获取当前手机支持的闪光模式
            List<String> supportedFlashModes = parameter.getSupportedFlashModes();
            if (state && supportedFlashModes != null) {
                // 判断要设置的闪光模式在当前手机是否支持
                if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                    // 设置手机的闪光模式
                    parameter.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                } else if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_ON)) {
                    // 设置手机的闪光模式
                    parameter.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                }
            } else {
                parameter.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            }
            // 重新设置摄像头
            camera.setParameters(parameter);
        }
    }

    // 配置相机设备参数
    private void configureCamera() {
        // Needs an open camera and the surface size from surfaceChanged. It sets display
        // orientation and width/height order from the screen rotation, then applies preview size,
        // picture size, JPEG format, zoom 0 and flash, attaches previewHolder and starts the
        // preview. Each setting is read, changed and written back in its own setParameters call.
        // It runs from surfaceChanged, from onResume when the surface already exists, and from
        // restartCamera.
        if (camera != null) {
            boolean swapSides = false;
            if (camera != null) {
                Camera.Parameters cameraParameter = camera.getParameters();
                Display display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                // Rotation 0 (portrait) turns the preview 90 degrees and swaps width and height;
                // rotation 270 turns it 180; rotations 90 and 180 leave the display orientation
                // alone, with 180 still swapping the sides.
                if (display.getRotation() == Surface.ROTATION_0) {
                    // 优先设置的相机显示旋转角度
                    swapSides = true;
                    camera.setDisplayOrientation(90);
                } else if (display.getRotation() == Surface.ROTATION_90) {
                    swapSides = false;
                } else if (display.getRotation() == Surface.ROTATION_180) {
                    swapSides = true;
                } else if (display.getRotation() == Surface.ROTATION_270) {
                    swapSides = false;
                    camera.setDisplayOrientation(180);
                }
                camera.setParameters(cameraParameter);
            }

            // 摄像头宽高设置
            int width;
            // Example: a 1080x1920 surface at rotation 0 gives width 1920 and height 1080, so both
            // size searches aim at a ratio of about 1.778.
            int height;
            // 屏幕为 0 或 180 度时宽高互换
            if (swapSides) {
                // 分别获取SurfaceView的宽和高
                width = surfaceHeight;
                height = surfaceWidth;
            } else {
                width = surfaceWidth;
                height = surfaceHeight;
            }
            if (camera != null) {
                Camera.Parameters cameraParameter = camera.getParameters();
                // 获取当前平台支持的预览尺寸
                List<Camera.Size> list = cameraParameter.getSupportedPreviewSizes();
                // 根据计算查找预览最优大小
                Camera.Size bestPreviewSize = chooseOptimalSize(list, width, height);
                // When no size is found, the preview keeps the camera's current size.
                if (bestPreviewSize != null) {
                    cameraParameter.setPreviewSize(bestPreviewSize.width, bestPreviewSize.height);
                    camera.setParameters(cameraParameter);
                }

            }
            // 设置相机输出照片的大小
            if (camera != null) {
                Camera.Parameters cameraParameter = camera.getParameters();
                List<Camera.Size> list = cameraParameter.getSupportedPictureSizes();
                // 根据计算查找照片最优大小
                Camera.Size bestPictureSize = chooseOptimalSize(list, width, height);
                // A square best match is not applied, and the camera then keeps its current
                // picture size.
                if (bestPictureSize != null && bestPictureSize.height != bestPictureSize.width) {
                    cameraParameter.setPictureSize(bestPictureSize.width, bestPictureSize.height);
                    camera.setParameters(cameraParameter);
                }
            }
            // 支持时设置拍摄照片为 JPEG 格式
            if (camera != null) {
                Camera.Parameters cameraParameter = camera.getParameters();
                if (cameraParameter.getSupportedPictureFormats().contains(ImageFormat.JPEG)) {
                    cameraParameter.setPictureFormat(ImageFormat.JPEG);
                    camera.setParameters(cameraParameter);
                }
            }
            // 设置缩放
            if (camera != null) {
                Camera.Parameters cameraParameter = camera.getParameters();
                if (cameraParameter.isZoomSupported()) {
                    cameraParameter.setZoom(0);
                    camera.setParameters(cameraParameter);
                }
            }
            // 闪光灯实现
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1 && TakePictureActivity.this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH) && !sideLayoutActive) {
                // The flash button needs API 7 or later, a flash feature and the normal layout.
                // Only the back camera (cameraId 0) shows it and gets flashEnabled applied; for
                // the front camera it is INVISIBLE, keeping its space, while GONE below removes it
                // from the layout.
                if (cameraId == 0) {
                    flashButton.setVisibility(View.VISIBLE);
                    setFlashMode(camera, flashEnabled);
                } else {
                    flashButton.setVisibility(View.INVISIBLE);
                }
            } else {
                // 隐藏闪关灯的控制
                flashButton.setVisibility(View.GONE);
            }
            // The preview display must be set before startPreview. If attaching throws, the error
            // dialog is shown and the method goes on to startPreview.
            try {
                camera.setPreviewDisplay(previewHolder);
            } catch (IOException e) {
                e.printStackTrace();
                // 打开相机设置失败
                showErrorDialog(StringRes.previewFailed);
            }
            startPreview();

        }
    }

    // 停止预览相机
    final void stopPreview() {
        // previewing is cleared under the same lock that startPreview and requestAutoFocus use, so
        // no new focus request starts after this; pending autofocus is cancelled before the
        // preview stops.
        synchronized (this) {

            previewing = false;
            if (camera != null) {
                camera.cancelAutoFocus();
                camera.stopPreview();
            }
        }
    }

    // 开始预览相机
    private void startPreview() {
        synchronized (this) {

            // previewing stops a second start. Besides starting the camera this resets the
            // controls: confirm panel hidden, capture panel shown, switch button shown outside the
            // side layout, flash shown only for the back camera outside it. Focus is then
            // requested at once.
            if (camera != null && !previewing) {
                // 当前拍摄还是重新拍摄的保存底部按钮切换
                alternatePanel.setVisibility(View.INVISIBLE);
                controlPanel.setVisibility(View.VISIBLE);
                switchCameraButton.setVisibility(sideLayoutActive ? View.GONE : View.VISIBLE);
                if (cameraId == 0 && !sideLayoutActive) {
                    flashButton.setVisibility(View.VISIBLE);
                }
                loadingView.setVisibility(View.INVISIBLE);
                camera.startPreview();
                previewing = true;
                requestAutoFocus(); // 重新设置对焦
            }
        }
    }

    // 释放照相机
    final void releaseCamera() {
        // Stops the preview first, then releases and nulls camera so later clicks, touches and
        // focus requests skip it; with no camera open it only clears previewing.
        stopPreview();
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    // 重新对焦（DelayedFocusRunnable 调用）
    static void resetFocus(TakePictureActivity activity) {
        // Static access from outside classes to the private requestAutoFocus.
        activity.requestAutoFocus();
    }

    // 3 秒后重新对焦
    static void scheduleResetFocus(TakePictureActivity activity) {
        // Removing the pending task first keeps at most one queued, so repeated calls push the
        // refocus to 3000 ms after the latest call.
        activity.handler.removeCallbacks(activity.resetFocusTask);
        activity.handler.postDelayed(activity.resetFocusTask, 3000L);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private boolean hasFrontCamera() {
        // True only on API 9 and later when the device declares a front camera; onCreate and the
        // switch click keep cameraId at 0 otherwise.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }

    // 重新启动相机
    private void restartCamera() {
        // Order matters: the old camera is released before Camera.open claims the device again,
        // and configureCamera reuses the last surface size instead of waiting for surfaceChanged.
        releaseCamera();
        openCamera();
        configureCamera();
    }

    @Override
    public void onClick(View view) {
        // Declared at the top so closeQuietly in the save branch's finally can reach whatever was
        // opened or decoded before a failure.
        Bitmap photo = null;
        Bitmap watermark = null;
        Bitmap markedPhoto = null;
        FileInputStream photoIn = null;
        FileOutputStream fileOutputStream = null;
        final int id = view.getId();
        if (id == IdRes.captureButton) { // 拍摄照片按钮开始
            synchronized (this) {
                if (camera != null) {
                    try {
                        this.showProgress();
                        // 取消对焦
                        camera.cancelAutoFocus();
                        // takePicture returns at once and delivers the image to pictureCallback
                        // later. The camera stops its preview after a capture, so previewing is
                        // cleared and the capture controls hidden. The progress shown above is
                        // hidden in finally as soon as the call returns; if the call throws, the
                        // controls stay as they were.
                        camera.takePicture(null, null, this.pictureCallback);
                        controlPanel.setVisibility(View.INVISIBLE);
                        switchCameraButton.setVisibility(View.INVISIBLE);
                        flashButton.setVisibility(View.INVISIBLE);
                        previewing = false;
                    } catch (Exception e) {
                        // 拍照失败时忽略
                    } finally {
                        this.hideProgress();
                    }
                }
            }

        } else if (id == IdRes.retakeButton) { // 重新拍摄
            // Needs the savePath extra, since new File(null) throws NullPointerException; the
            // captured file is deleted before the preview and camera are restarted.
            new File(savePath).delete();
            startPreview();
            restartCamera();
        } else if (id == IdRes.saveButton) { // 保存照片
            // 保存照片之前，根据设置决定是否添加水印
            if (photoAddFlag) {
                try {
                    // Reads the saved photo from savePath, copies it onto a new bitmap of the same
                    // size and config, and draws the watermark in its top-right corner. For a
                    // 1200-pixel-wide photo and a 200-pixel-wide watermark, that is x = 1000, y =
                    // 0. The result is written back to savePath as JPEG at quality 100.
                    photoIn = new FileInputStream(savePath);
                    photo = BitmapFactory.decodeStream(photoIn);
                    // 设置水印
                    watermark = BitmapFactory.decodeResource(getResources(), DrawableRes.watermark);
                    markedPhoto = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), photo.getConfig());
                    Canvas canvas = new Canvas(markedPhoto);
                    canvas.drawBitmap(photo, new Matrix(), null);
                    // 把水印信息放入
                    canvas.drawBitmap(watermark, photo.getWidth() - watermark.getWidth(), 0, null);
                    fileOutputStream = new FileOutputStream(savePath);
                    markedPhoto.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    saveBitmap(markedPhoto, savePath);
                } catch (Exception e) {
                    // Failures are only printed; the branch still ends with RESULT_OK below.
                    e.printStackTrace();
                } finally {
                    closeQuietly(photoIn, fileOutputStream, photo, watermark, markedPhoto);
                }
            }
            // The result intent carries no extras; the photo stays at savePath.
            setResult(RESULT_OK, new Intent());
            finish();
        } else if (id == IdRes.switchCameraButton) { // 摄像头  前置   后置   之间的转换
            if (!hasFrontCamera()) {
                cameraId = 0;
            } else {
                // Toggles 0 to 1 and 1 to 0, then reopens the camera with the new id; without a
                // front camera the id is pinned to 0 and nothing restarts.
                cameraId = (++cameraId) % 2;
                restartCamera();
            }
        } else if (id == IdRes.cancelButton) { // 取消拍摄
            // Cancel deletes the file and finishes without setResult, so the caller gets the
            // default RESULT_CANCELED.
            new File(savePath).delete();
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without FEATURE_CAMERA it shows the error dialog and returns before setContentView,
        // leaving every view field unassigned.
        super.onCreate(savedInstanceState);
        SurfaceView previewSurface;
        // 1. 首先判断是否支持相机,无相机不开启显示(设备不支持)
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // 不支持相机
            showErrorDialog(StringRes.noCamera);
            return;
        }
        setContentView(LayoutRes.takePicture);
        // 2. 初始化相机显示surfaceview
        previewSurface = (SurfaceView) findViewById(IdRes.surfaceView);
        previewSurface.setKeepScreenOn(true);
        previewHolder = previewSurface.getHolder();
        previewHolder.setFormat(PixelFormat.TRANSLUCENT);
        // The first surfaceChanged delivered to this callback triggers configureCamera.
        previewHolder.addCallback(this);
        // 该属性已过期，为兼容旧版本仍然设置
        previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Starting false makes onResume open the camera but leave configuration to surfaceChanged.
        surfaceReady = false;
        // 3. 设置底部4个按钮代码  a.重新拍摄 b.照相 c.保存 d.返回
        findViewById(IdRes.retakeButton).setOnClickListener(this);
        findViewById(IdRes.captureButton).setOnClickListener(this);
        findViewById(IdRes.saveButton).setOnClickListener(this);
        findViewById(IdRes.cancelButton).setOnClickListener(this);
        flashButton = (Button) findViewById(IdRes.flashButton);
        switchCameraButton = (Button) findViewById(IdRes.switchCameraButton);
        switchCameraButton.setOnClickListener(this);
        titleView = (TextView) findViewById(IdRes.titleText);
        headerImage = (ImageView) findViewById(IdRes.guideImage);
        controlPanel = findViewById(IdRes.captureControls);
        alternatePanel = findViewById(IdRes.confirmControls);
        loadingView = findViewById(IdRes.loadingView);
        thumbnailView = (ImageView) findViewById(IdRes.thumbnailImage);
        hintImage = (ImageView) findViewById(IdRes.hintImage);
        // 4. 获取调用方传递的拍摄保存文件路径
        savePath = getIntent().getStringExtra("savePath");
        // activityName is null when the extra is absent; the constant-first equals below is simply
        // false then. TakePictureType defaults to 0, which matches none of the branches.
        activityName = getIntent().getStringExtra("activityName");
        takePictureType = getIntent().getIntExtra("TakePictureType", 0);
        // 拍摄照片的为刷脸或者扫描身份证 权限申请界面
        if ("RealAuthActivity".equals(activityName)) {
            // Types 1 and 2 differ only in strings and guide image and both use the landscape side
            // layout; type 3 stays portrait, selects the front camera and reworks the top bar and
            // capture panel.
            if (takePictureType == 1) {
                // 设置标题
                titleView.setText(getString(StringRes.typeOneTitle));
                // 底部按钮的切换 和布局切换
                switchToSideLayout(StringRes.typeOneSideTitle, DrawableRes.typeOneGuide);
            } else if (takePictureType == 2) {
                // 设置标题
                titleView.setText(getString(StringRes.typeTwoTitle));
                switchToSideLayout(StringRes.typeTwoSideTitle, DrawableRes.typeTwoGuide);
            } else if (takePictureType == 3) {
                // 设置摄像头为前置
                cameraId = 1;
                // 替换顶部栏
                TopBarView topBarView;
                // The existing top bar is replaced by a TopBarView whose back button is given a
                // drawable, made visible and enabled.
                RelativeLayout topPanel = (RelativeLayout) findViewById(IdRes.topBarContainer);
                topPanel.removeAllViews();
                topBarView = new TopBarView(this);
                topBarView.backButton.setBackgroundDrawable(getResources().getDrawable(DrawableRes.backButton));
                topBarView.backButton.setVisibility(View.VISIBLE);
                topBarView.enableBackButton();
                topBarView.titleText.setText(StringRes.portraitTitle);
                topPanel.addView(topBarView);
                // 设置提示图片
                headerImage.setImageResource(DrawableRes.portraitGuide);
                View mainPanel = findViewById(IdRes.contentLayout);
                mainPanel.setBackgroundDrawable(new ColorDrawable(this.getResources().getColor(android.R.color.white)));
                RelativeLayout controlPanel = (RelativeLayout) findViewById(IdRes.captureControls);
                // Cancel is dropped from the capture panel; the flash button goes to its left with
                // 15dp margins, and the switch button, 45x30dp, to its right and vertically
                // centred.
                controlPanel.removeView(findViewById(IdRes.cancelButton));
                RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, metrics);
                layoutParam.topMargin = margin;
                layoutParam.bottomMargin = margin;
                layoutParam.leftMargin = margin;
                controlPanel.addView(flashButton, layoutParam);
                layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                layoutParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                layoutParam.rightMargin = margin;
                layoutParam.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, metrics);
                layoutParam.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, metrics);
                controlPanel.addView(switchCameraButton, layoutParam);
                Button reCaptureButton = (Button) findViewById(IdRes.retakeButton);
                reCaptureButton.setTextColor(getResources().getColor(android.R.color.black));
                Button saveButton = (Button) findViewById(IdRes.saveButton);
                saveButton.setTextColor(getResources().getColor(android.R.color.black));
            }
            // Runs for every RealAuthActivity launch, including type values outside 1 to 3.
            findViewById(IdRes.topBarContainer).setBackgroundColor(getResources().getColor(ColorRes.topBarBackground));
            titleView.setTextColor(getResources().getColor(ColorRes.titleText));
            hintImage.setImageResource(DrawableRes.hint);
        }
        //判断相机个数,若无则切换的控件不显示
        if (hasFrontCamera()) {
            // With a front camera the switch button is shown unless the side layout is active;
            // without one cameraId is forced to the back camera, even after type 3 chose 1.
            switchCameraButton.setVisibility(sideLayoutActive ? View.GONE : View.VISIBLE);
        } else {
            cameraId = 0;// 后置
        }
        //开启闪光
        flashButton.setOnClickListener(new FlashToggleListener(this));
        Bundle bundle = getIntent().getExtras();
        // Watermarking stays on unless photo_add_flag_status is present, in which case its value
        // replaces the default true.
        if (bundle != null && !bundle.isEmpty()) {
            //是否需要添加水印
            if (bundle.containsKey("photo_add_flag_status")) {
                photoAddFlag = bundle.getBoolean("photo_add_flag_status");
            }
        }

    }

    @Override
    protected void onPause() {
        // Releasing here frees the camera while the screen is in the background; onResume opens it
        // again.
        releaseCamera();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Always reopens the camera, but configures it only when the surface is already ready;
        // otherwise surfaceChanged does it once the surface reports its size.
        openCamera();
        if (surfaceReady) {
            configureCamera();
        }
        super.onResume();
    }

    // 处理屏幕触摸事件，进行对焦
    @Override
    public boolean onTouchEvent(MotionEvent motionevent) {
        // Only ACTION_DOWN asks for focus; every touch event is reported as handled by returning
        // true.
        switch (motionevent.getAction()) {
            default:
                break;
            case MotionEvent.ACTION_DOWN:
                requestAutoFocus();
                break;
        }
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder) {

    }

    /**
     * 同时横屏和竖屏都会调用
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int format, int w, int h) {
        // The size is stored on every change, but configuration runs only on the first change
        // after the surface became ready; later changes just update the fields used by the next
        // restartCamera.
        surfaceHeight = h;
        surfaceWidth = w;
        if (!surfaceReady) {
            surfaceReady = true;
            configureCamera();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {
        // Clearing the flag makes the next surfaceChanged configure again and keeps onResume from
        // configuring against a destroyed surface.
        surfaceReady = false;
    }

}
