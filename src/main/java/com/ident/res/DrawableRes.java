package com.ident.res;

import com.britevel.hrt.R;

/**
 * Dot of the guide pages' page indicator.
 */
public final class DrawableRes
{
	public DrawableRes()
	{
	}

	public static final int dot_indicator = R.drawable.iv_circle_gray;
}
