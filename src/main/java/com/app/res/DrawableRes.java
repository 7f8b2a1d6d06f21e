package com.app.res;

import com.britevel.hrt.R;

/**
 * Drawables of the picture-taking screen.
 */
public final class DrawableRes
{
	public DrawableRes()
	{
	}

	public static final int backButton = R.drawable.top_bar_back;
	public static final int hint = R.drawable.wallet_take_picture_hint;
	public static final int portraitGuide = R.drawable.wallet_portrait_guide;
	public static final int sideCaptureBackground = R.drawable.wallet_side_capture_bg;
	public static final int typeOneGuide = R.drawable.wallet_type_one_guide;
	public static final int typeTwoGuide = R.drawable.wallet_type_two_guide;
	public static final int watermark = R.drawable.wallet_watermark;
}
