package com.app.res;

import com.britevel.hrt.R;

/**
 * View ids of the wallet's picture-taking screen (LayoutRes.takePicture).
 */
public final class IdRes
{
	public IdRes()
	{
	}

	public static final int contentLayout = R.id.contentLayout;
	public static final int topBarContainer = R.id.topBarContainer;
	public static final int titleText = R.id.titleText;
	public static final int flashButton = R.id.flashButton;
	public static final int switchCameraButton = R.id.switchCameraButton;
	public static final int surfaceView = R.id.surfaceView;
	public static final int guideImage = R.id.guideImage;
	public static final int hintImage = R.id.hintImage;
	public static final int thumbnailImage = R.id.thumbnailImage;
	public static final int loadingView = R.id.loadingView;
	public static final int captureControls = R.id.captureControls;
	public static final int cancelButton = R.id.cancelButton;
	public static final int captureButton = R.id.captureButton;
	public static final int confirmControls = R.id.confirmControls;
	public static final int retakeButton = R.id.retakeButton;
	public static final int saveButton = R.id.saveButton;
	public static final int sideControls = R.id.sideControls;
	public static final int sideLayoutView = R.id.sideLayoutView;
}
