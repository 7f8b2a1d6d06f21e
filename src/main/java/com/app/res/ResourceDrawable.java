package com.app.res;

import com.britevel.hrt.R;

/**
 * Drawables of the wallet's dialogs: the spinner, its still frame and the lone-button background.
 */
public final class ResourceDrawable
{
	public ResourceDrawable()
	{
	}

	public static final int loadingAnimation = R.drawable.sdk_loading_animation;
	public static final int loadingStopped = R.mipmap.loading_white_000;
	public static final int singleButtonBackground = R.drawable.wallet_single_button_bg;
}
