package com.britevel.sdk;

/**
 * Drawable ids of the library's wait dialog, from the generated R.
 */
public final class DrawableRes
{
	public DrawableRes()
	{
	}

	public static final int loadingAnimation = R.drawable.sdk_loading_animation;
}
