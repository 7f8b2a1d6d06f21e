package com.app.res;

import com.britevel.hrt.R;

/**
 * Strings of the picture-taking screen.
 */
public final class StringRes
{
	public StringRes()
	{
	}

	public static final int dialogTitle = R.string.dialog_title_info;
	public static final int dialogConfirm = R.string.dialog_confirm;
	public static final int noCamera = R.string.wallet_no_camera;
	public static final int openCameraFailed = R.string.wallet_open_camera_failed;
	public static final int previewFailed = R.string.wallet_preview_failed;
	public static final int portraitTitle = R.string.wallet_portrait_title;
	public static final int sideCancel = R.string.cancel;
	public static final int typeOneTitle = R.string.wallet_type_one_title;
	public static final int typeOneSideTitle = R.string.wallet_type_one_side_title;
	public static final int typeTwoTitle = R.string.wallet_type_two_title;
	public static final int typeTwoSideTitle = R.string.wallet_type_two_side_title;
}
